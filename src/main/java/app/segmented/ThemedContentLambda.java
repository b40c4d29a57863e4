/*
 * Restart callback that redraws PremiumComposables.VibrateOnClick with a captured Modifier, two
 * booleans, two floats, a Function1, a Function0, a ComposableLambda and two ints. Both switch
 * branches run the same code, so kind does not change behavior. Unlike sibling callbacks that use
 * a constant, the flags are derived from the captured f$8.
 */
package app.segmented;

import app.chat.PremiumComposables;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ThemedContentLambda implements Function2 {
    public final int kind;
    public final Modifier f$0;
    public final boolean f$1;
    public final boolean f$2;
    public final float f$3;
    public final float f$4;
    public final Function1 f$5;
    public final Function0 f$6;
    public final ComposableLambda f$7;
    /**
     * f$8 feeds the flags with its low bit forced on before updateChangedFlags: 6 becomes 7, and 7
     * stays 7. f$9 is passed through untouched.
     */
    public final int f$8;
    public final int f$9;

    /**
     * The last parameter becomes kind; i and i2 are kept as f$8 and f$9.
     */
    public ThemedContentLambda(Modifier tag, boolean haze, boolean spacing, float sepColor, float distinctTransformations, Function1 showFilterDialog, Function0 snackbarHostState, ComposableLambda currentPage, int i, int i2, int kind) {
        this.kind = kind;
        this.f$0 = tag;
        this.f$1 = haze;
        this.f$2 = spacing;
        this.f$3 = sepColor;
        this.f$4 = distinctTransformations;
        this.f$5 = showFilterDialog;
        this.f$6 = snackbarHostState;
        this.f$7 = currentPage;
        this.f$8 = i;
        this.f$9 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$8 | 1);
                ComposableLambda composableLambda = this.f$7;
                int i = this.f$9;
                // Captured values go out in capture order, followed by the Composer, the computed
                // flags and f$9.
                PremiumComposables.VibrateOnClick(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, composableLambda, composer, iUpdateChangedFlags, i);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$8 | 1);
                ComposableLambda composableLambda = this.f$7;
                int i = this.f$9;
                PremiumComposables.VibrateOnClick(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, composableLambda, composer, iUpdateChangedFlags, i);
                return Unit.INSTANCE;
            }
        }
    }
}
