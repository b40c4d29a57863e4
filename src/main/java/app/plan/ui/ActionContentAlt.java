/*
 * Calls a phase-completed composable with a captured modifier, PhaseCompletedUIState and int.
 * Variant 0 calls showWeightChart, while variant 1 and every other value call showPhaseContent
 * with the same arguments. The stored modifier is passed through, and the int, ORed with 1,
 * becomes the changed mask.
 */
package app.plan.ui;

import androidx.compose.runtime.Composer;

import app.ui.models.PhaseCompletedUIState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ActionContentAlt implements Function2 {
    public final PhaseCompletedUIState $$this$RenderAction;
    /**
     * Holds the Modifier handed to the composable.
     */
    public final Modifier $backgroundResId;
    /**
     * Holds the flag bits for the changed mask; it is not a UI state.
     */
    public final int $uiState;
    public final int variant;

    public ActionContentAlt(Modifier modifier, PhaseCompletedUIState phaseCompletedUIState, int i, int i2) {
        this.variant = i2;
        this.$backgroundResId = modifier;
        this.$$this$RenderAction = phaseCompletedUIState;
        this.$uiState = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // For a stored 6 the value passed to updateChangedFlags is 7.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$uiState | 1);
                PhaseCompletedContent.showWeightChart(this.$backgroundResId, this.$$this$RenderAction, composer, changed);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.$uiState | 1);
                PhaseCompletedContent.showPhaseContent(this.$backgroundResId, this.$$this$RenderAction, composer2, changed2);
                return Unit.INSTANCE;
            // Reached for any variant other than 0 and 1, and behaves exactly like case 1.
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.$uiState | 1);
                PhaseCompletedContent.showPhaseContent(this.$backgroundResId, this.$$this$RenderAction, composer3, changed3);
                return Unit.INSTANCE;
        }
    }
}
