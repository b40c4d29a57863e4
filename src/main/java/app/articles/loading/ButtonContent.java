/*
 * Calls CircularIconButton with values captured at construction. The constructor stores a
 * modifier, two floats, a callback and an int. invoke hands them, with the composer from its first
 * argument, straight to CircularIconButton. The second argument must be a non-null Integer, but
 * its value is not read.
 */
package app.articles.loading;

import androidx.compose.runtime.Composer;

import app.ui.button.CircularIconButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ButtonContent implements Function2 {
    public final Modifier $backgroundPainter;
    public final float $color;
    public final int $iconSize;
    public final Function0 $model;
    public final float $progress;

    public ButtonContent(Modifier modifier, float f, float f2, Function0 function0, int i, int i2) {
        this.$backgroundPainter = modifier;
        this.$color = f;
        this.$progress = f2;
        this.$model = function0;
        this.$iconSize = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        Modifier modifier = this.$backgroundPainter;
        float f = this.$color;
        float f2 = this.$progress;
        Function0 function0 = this.$model;
        // The changed mask comes from the fixed value 7, not from the caller's flags, so every
        // call passes the same mask.
        int changed = RecomposeScopeImplKt.updateChangedFlags(7);
        int i = this.$iconSize;
        CircularIconButtonKt.CircularIconButton(modifier, f, f2, function0, composer, changed, i);
        return Unit.INSTANCE;
    }
}
