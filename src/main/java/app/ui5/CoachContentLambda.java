/*
 * A restart lambda that composes coachContent again with the captured modifiers, integer value and
 * defaults mask, deriving fresh changed flags from the captured ones.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import app.coroutines.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CoachContentLambda implements Function2 {
    public final Modifier modifier;
    public final Modifier contentModifier;
    public final int resId;
    public final int changed;
    public final int defaults;

    public CoachContentLambda(Modifier modifier2, Modifier modifier22, int i, int i2, int i3) {
        this.modifier = modifier2;
        this.contentModifier = modifier22;
        this.resId = i;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj2 must be an Integer or the cast throws; its value is then ignored by the typed
        // overload.
        return invoke((Composer) obj, ((Integer) obj2).intValue());
    }

    public final Unit invoke(Composer composer, int i) {
        Modifier modifier2 = this.modifier;
        Modifier modifier22 = this.contentModifier;
        int i2 = this.resId;
        // ORing in 1 sets bit 0 before updateChangedFlags; for example, captured changed 6 becomes
        // 7.
        UiHelpers.coachContent(modifier2, modifier22, i2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
