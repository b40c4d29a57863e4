/*
 * Compose restart callback that re-invokes BottomSheetFactory.AsyncImageCard with the ten values
 * captured at construction and the current Composer. The incoming flags integer is unboxed and
 * discarded, and the flags passed on always come from the same constant.
 */
package app.segmented;

import androidx.compose.runtime.Composer;
import coach.CoachChatState;
import vision.detector.BottomSheetFactory;
import theme.ThemeConfig;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StyledLambda implements Function2 {
    public final Modifier f$0;
    public final ThemeConfig f$1;
    public final String f$2;
    public final boolean f$3;
    public final float f$4;
    public final float f$5;
    public final float f$6;
    public final SwitchLambda f$7;
    public final CoachChatState f$8;
    public final boolean f$9;

    /**
     * The final enabled argument is not stored; the other ten map in order onto f$0 to f$9.
     */
    public StyledLambda(Modifier i, ThemeConfig action, String pagerState, boolean dialog, float constraints, float padding, float topCenter, SwitchLambda primaryColor, CoachChatState x, boolean flags, int enabled) {
        this.f$0 = i;
        this.f$1 = action;
        this.f$2 = pagerState;
        this.f$3 = dialog;
        this.f$4 = constraints;
        this.f$5 = padding;
        this.f$6 = topCenter;
        this.f$7 = primaryColor;
        this.f$8 = x;
        this.f$9 = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The constant is run through updateChangedFlags on each call, so every restart passes
        // identical flags regardless of obj2.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(805306817);
        ThemeConfig themeConfig = this.f$1;
        CoachChatState coachChatState = this.f$8;
        boolean z = this.f$9;
        // Captured values are passed in capture order, followed by the Composer and the computed
        // flags.
        BottomSheetFactory.AsyncImageCard(this.f$0, themeConfig, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, coachChatState, z, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
