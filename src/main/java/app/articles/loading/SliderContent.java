/*
 * Calls ComponentKt.SwipeCard with values captured at construction. The constructor stores fifteen
 * values, and invoke passes twelve of them with the composer, followed by two changed masks and a
 * final int. The second argument must be a non-null Integer; its value is not read.
 */
package app.articles.loading;

import androidx.compose.runtime.Composer;

import app.ui.card.ComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SliderContent implements Function2 {
    public final boolean $compose;
    public final Modifier $modifier;
    public final float $progress;
    public final float $color;
    public final androidx.compose.ui.unit.Dp $enterAction;
    public final Yi.c_2 $viewModel;
    public final boolean $zoomEnabled;
    public final boolean $enabled;
    public final Function0 $onConfirm;
    public final Function0 $theme;
    public final Function1 $onBackPress;
    public final Function1 $isAutoResult;
    /**
     * $compact and $expanded are not drawn; they supply the bits for SwipeCard's two changed
     * parameters.
     */
    public final int $compact;
    public final int $expanded;
    public final int $theY;

    public SliderContent(boolean z, Modifier modifier, float f, float f2, androidx.compose.ui.unit.Dp size, Yi.c_2 viewModel, boolean z2, boolean z3, Function0 function0, Function0 function02, Function1 function1, Function1 function12, int i, int i2, int i3) {
        this.$compose = z;
        this.$modifier = modifier;
        this.$progress = f;
        this.$color = f2;
        this.$enterAction = size;
        this.$viewModel = viewModel;
        this.$zoomEnabled = z2;
        this.$enabled = z3;
        this.$onConfirm = function0;
        this.$theme = function02;
        this.$onBackPress = function1;
        this.$isAutoResult = function12;
        this.$compact = i;
        this.$expanded = i2;
        this.$theY = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first mask has its lowest bit forced on, which Compose's restart convention
        // uses to run the call instead of skipping it; $expanded is mapped without that bit.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$compact | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$expanded);
        Yi.c_2 viewModel = this.$viewModel;
        Function1 function1 = this.$isAutoResult;
        // $theY goes through as the last int argument without any mapping.
        int i = this.$theY;
        ComponentKt.SwipeCard(this.$compose, this.$modifier, this.$progress, this.$color, this.$enterAction, viewModel, this.$zoomEnabled, this.$enabled, this.$onConfirm, this.$theme, this.$onBackPress, function1, composer, changed, changed1, i);
        return Unit.INSTANCE;
    }
}
