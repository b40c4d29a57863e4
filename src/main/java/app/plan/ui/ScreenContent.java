/*
 * Draws one of two pieces of UI chosen by variant. Variants 0 and 1, set through the first
 * constructor, behave the same: they draw the phase weight summary, faded by the float when the
 * state is not loading. Variant 2, set by the second constructor, draws an image sized by the
 * float, with a click handler made from a y_2 over the stored coroutine scope and tooltip state.
 * The two Object fields hold different types per variant, and each branch casts them back.
 */
package app.plan.ui;

import androidx.compose.material3.TooltipState;
import layout.SizeModifiers;

import T0.y_2;

import androidx.compose.runtime.Composer;

import app.notifications4.ViewExtensions;

import app.ui.models.PhaseCompletedUIState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.graphics.painter.Painter;

public final class ScreenContent implements Function2 {
    public final int variant;
    /**
     * Holds a PhaseCompletedUIState for variants 0 and 1 and a CoroutineScope for variant 2.
     */
    public final Object $uiState;
    /**
     * Used as an alpha value in variants 0 and 1 and as a size in variant 2.
     */
    public final float $strokeWidth;
    /**
     * Holds a Function0 for variants 0 and 1 and a TooltipState for variant 2.
     */
    public final Object $writeLog;

    /**
     * Any variant other than 0 or 1 given here reaches the default branch, whose casts to
     * CoroutineScope and TooltipState need the values set by the second constructor.
     */
    public ScreenContent(PhaseCompletedUIState phaseCompletedUIState, Function0 function0, float f, int i) {
        this.variant = i;
        this.$uiState = phaseCompletedUIState;
        this.$writeLog = function0;
        this.$strokeWidth = f;
    }

    public ScreenContent(float f, CoroutineScope coroutineScope, TooltipState readyCheck) {
        this.variant = 2;
        this.$strokeWidth = f;
        this.$uiState = coroutineScope;
        this.$writeLog = readyCheck;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // Draws unless the changed bits masked by 11 equal 2 while the composer may skip.
                if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
                    Modifier modifier2 = Modifier.Companion;
                    PhaseCompletedUIState phaseCompletedUIState = (PhaseCompletedUIState) this.$uiState;
                    // Fades only when not loading. With isLoading false and a float of 0.4 the
                    // summary gets alpha 0.4, while a loading state passes the bare Modifier.
                    Modifier alphaModifier = !phaseCompletedUIState.isLoading ? AlphaKt.alpha(modifier2, this.$strokeWidth) : modifier2;
                    Function0 function0 = (Function0) this.$writeLog;
                    PhaseCompletedContent.showWeightSummary(phaseCompletedUIState, alphaModifier, function0, composer, 0, 0);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer2).getSkipping()) {
                    Modifier modifier22 = Modifier.Companion;
                    PhaseCompletedUIState phaseCompletedUIState2 = (PhaseCompletedUIState) this.$uiState;
                    Modifier alphaModifier2 = !phaseCompletedUIState2.isLoading ? AlphaKt.alpha(modifier22, this.$strokeWidth) : modifier22;
                    Function0 function02 = (Function0) this.$writeLog;
                    PhaseCompletedContent.showWeightSummary(phaseCompletedUIState2, alphaModifier2, function02, composer2, 0, 0);
                } else {
                    ((Composer) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer3).getSkipping()) {
                    Modifier modifier = Modifier.Companion;
                    Modifier sizeModifier = SizeModifiers.size(this.$strokeWidth, modifier);
                    TooltipState readyCheck = (TooltipState) this.$writeLog;
                    // The handler is rebuilt on each composition from the scope, the tooltip state
                    // and the int 1.
                    y_2 onClick = new y_2((CoroutineScope) this.$uiState, readyCheck, 1);
                    Modifier clickModifier = ViewExtensions.onClickModifier(sizeModifier, onClick);
                    Painter painter = PainterResources_androidKt.painterResource(2131232298, composer3, 0);
                    ImageKt.Image(painter, null, clickModifier, null, null, 0.0f, null, composer3, 8, 120);
                } else {
                    ((Composer) composer3).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
