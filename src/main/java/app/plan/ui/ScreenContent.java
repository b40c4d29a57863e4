package app.plan.ui;

import S0.J4_2;

import T0.y_2;

import X0.q_2;
import X0.v_2;

import app.notifications4.ViewExtensions;

import app.ui.models.PhaseCompletedUIState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import n1.o;
import n1.r_2;

import s0.N0_2;

public final class ScreenContent implements Function2 {
    public final int variant;
    public final Object $uiState;
    public final float $strokeWidth;
    public final Object $writeLog;

    /**
     * variant here should be 0 or 1; both render the same weight summary, while 2 would cast the
     * fields as a coroutine scope and fail.
     */
    public ScreenContent(PhaseCompletedUIState phaseCompletedUIState, Function0 function0, float f, int i) {
        this.variant = i;
        this.$uiState = phaseCompletedUIState;
        this.$writeLog = function0;
        this.$strokeWidth = f;
    }

    /**
     * This constructor always selects variant 2, storing the scope in $uiState and the check in
     * $writeLog.
     */
    public ScreenContent(float f, CoroutineScope coroutineScope, J4_2 readyCheck) {
        this.variant = 2;
        this.$strokeWidth = f;
        this.$uiState = coroutineScope;
        this.$writeLog = readyCheck;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                q_2 composer = (q_2) obj;
                // Skips the body only when the flags mark the call as unchanged and the composer
                // can skip; otherwise it renders.
                if ((((Number) obj2).intValue() & 11) != 2 || !((v_2) composer).J()) {
                    r_2 modifier2 = o.a;
                    PhaseCompletedUIState phaseCompletedUIState = (PhaseCompletedUIState) this.$uiState;
                    // The alpha of $strokeWidth applies only once loading has finished; while
                    // loading the plain modifier is used.
                    r_2 alphaModifier = !phaseCompletedUIState.isLoading ? r1.i_2.a(this.$strokeWidth, modifier2) : modifier2;
                    Function0 function0 = (Function0) this.$writeLog;
                    PhaseCompletedContent.showWeightSummary(phaseCompletedUIState, alphaModifier, function0, composer, 0, 0);
                } else {
                    ((v_2) composer).d0();
                }
                return Unit.INSTANCE;
            case 1:
                q_2 composer2 = (q_2) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !((v_2) composer2).J()) {
                    r_2 modifier22 = o.a;
                    PhaseCompletedUIState phaseCompletedUIState2 = (PhaseCompletedUIState) this.$uiState;
                    r_2 alphaModifier2 = !phaseCompletedUIState2.isLoading ? r1.i_2.a(this.$strokeWidth, modifier22) : modifier22;
                    Function0 function02 = (Function0) this.$writeLog;
                    PhaseCompletedContent.showWeightSummary(phaseCompletedUIState2, alphaModifier2, function02, composer2, 0, 0);
                } else {
                    ((v_2) composer2).d0();
                }
                return Unit.INSTANCE;
            default:
                q_2 composer3 = (q_2) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !((v_2) composer3).J()) {
                    o modifier = o.a;
                    // In this variant $strokeWidth is the icon size, not a stroke width.
                    r_2 sizeModifier = N0_2.q(this.$strokeWidth, modifier);
                    J4_2 readyCheck = (J4_2) this.$writeLog;
                    // The click handler captures the scope and check stored in the mismatched
                    // field names.
                    y_2 onClick = new y_2((CoroutineScope) this.$uiState, readyCheck, 1);
                    r_2 clickModifier = ViewExtensions.onClickModifier(sizeModifier, onClick);
                    y1.b painter = Xk.b.v0(2131232298, composer3, 0);
                    k0.y_2.c(painter, null, clickModifier, null, null, 0.0f, null, composer3, 8, 120);
                } else {
                    ((v_2) composer3).d0();
                }
                return Unit.INSTANCE;
        }
    }
}
