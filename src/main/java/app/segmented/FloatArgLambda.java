/*
 * Compose restart callback that redraws UiHelpers.showDirectionalIndicator with the Modifier,
 * long, ParentViewModelGetter and float captured at construction, plus the current Composer.
 */
package app.segmented;

import androidx.compose.runtime.Composer;
import app.time.UiHelpers;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FloatArgLambda implements Function2 {
    public final Modifier f$0;
    public final long f$1;
    public final ParentViewModelGetter f$2;
    public final float f$3;

    /**
     * Only the first four arguments are stored, in order, as f$0 to f$3.
     */
    public FloatArgLambda(Modifier color, long navigation, ParentViewModelGetter shape, float modifier, int elevation) {
        this.f$0 = color;
        this.f$1 = navigation;
        this.f$2 = shape;
        this.f$3 = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Flags are rebuilt from the fixed constant 3463 on each call rather than taken from obj2,
        // so every recomposition passes identical flags.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(3463);
        ParentViewModelGetter parentViewModelGetter = this.f$2;
        float f = this.f$3;
        UiHelpers.showDirectionalIndicator(this.f$0, this.f$1, parentViewModelGetter, f, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
