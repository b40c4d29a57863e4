/*
 * Calls one of three phase-completed composables with a captured PhaseCompletedUIState and int,
 * chosen by variant. Variant 0 draws the calories header, 1 draws the weight chart, and any other
 * value draws the phase summary. In each branch the stored int, with its lowest bit set, becomes
 * the changed mask.
 */
package app.plan.ui;

import androidx.compose.runtime.Composer;

import app.ui.models.PhaseCompletedUIState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;


public final class ActionContent implements Function2 {
    public final int $backgroundResId;
    public final int variant;
    public final PhaseCompletedUIState $uiState;

    /**
     * This constructor always picks variant 1, so the weight chart is drawn.
     */
    public ActionContent(PhaseCompletedUIState phaseCompletedUIState, int i) {
        this.variant = 1;
        this.$uiState = phaseCompletedUIState;
        this.$backgroundResId = i;
    }

    public ActionContent(PhaseCompletedUIState phaseCompletedUIState, int i, int i2) {
        this.variant = i2;
        this.$uiState = phaseCompletedUIState;
        this.$backgroundResId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        // A null second argument throws in every branch before anything is drawn. A variant of 2
        // or 5, for example, reaches the default branch.
        switch (i) {
            case 0:
                num.getClass();
                // A stored 4 becomes 5 here, setting Compose's force bit before the flags are
                // mapped.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$backgroundResId | 1);
                PhaseCompletedContent.showCaloriesHeader(this.$uiState, composer, changed);
                return Unit.INSTANCE;
            case 1:
                num.getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.$backgroundResId | 1);
                // The modifier is always the empty Modifier.Companion in this branch, unlike ActionContentAlt.
                PhaseCompletedContent.showWeightChart(Modifier.Companion, this.$uiState, composer, changed2);
                return Unit.INSTANCE;
            default:
                num.intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.$backgroundResId | 1);
                PhaseCompletedContent.showPhaseSummary(this.$uiState, composer, changed3);
                return Unit.INSTANCE;
        }
    }
}
