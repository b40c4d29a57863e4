/*
 * Restart callback that redraws AppHelpers.ExpandableSection with the captured strings, list,
 * long, Modifier and two Function1 callbacks. The flags passed on come from a constant, and a
 * stored second integer is forwarded alongside them.
 */
package app.segmented;

import java.util.List;

import androidx.compose.runtime.Composer;
import app.dailyrecord2.AppHelpers;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TextLambda implements Function2 {
    public final String f$0;
    public final String f$1;
    public final List f$2;
    public final long f$3;
    public final Modifier f$4;
    public final Function1 f$5;
    public final Function1 f$6;
    /**
     * There is no f$7: the constructor's i argument is not kept, and only i2 is stored here.
     */
    public final int f$8;

    public TextLambda(String text, String style, List color, long j, Modifier typography, Function1 onCheckedChange, Function1 direction, int i, int i2) {
        this.f$0 = text;
        this.f$1 = style;
        this.f$2 = color;
        this.f$3 = j;
        this.f$4 = typography;
        this.f$5 = onCheckedChange;
        this.f$6 = direction;
        this.f$8 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(197121);
        // The stored integer is passed unchanged as the last argument of ExpandableSection, after
        // the flags built from the constant.
        int $dirty1 = this.f$8;
        AppHelpers.ExpandableSection(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, composer, iUpdateChangedFlags, $dirty1);
        return Unit.INSTANCE;
    }
}
