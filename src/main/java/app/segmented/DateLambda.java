/*
 * Compose restart callback: when run with a Composer and a changed-flags integer, it forwards the
 * captured Modifier, Long and Function1 to d_2.H. Both branches of the kind switch make the same
 * call, so kind does not change what happens.
 */
package app.segmented;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DateLambda implements Function2 {
    public final int kind;
    public final Modifier f$0;
    public final Long f$1;
    public final Function1 f$2;

    /**
     * containerColor becomes kind, and the first three arguments are stored in order as f$0 to
     * f$2.
     */
    public DateLambda(Modifier milliseconds, Long disclosure, Function1 enabled, int icon, int containerColor) {
        this.kind = containerColor;
        this.f$0 = milliseconds;
        this.f$1 = disclosure;
        this.f$2 = enabled;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0: {
                // Flags come from a fixed constant run through updateChangedFlags rather than from
                // the incoming integer, so every call passes the same flags.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(385);
                com.bumptech.glide.d_2.H(this.f$0, this.f$1, this.f$2, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(385);
                com.bumptech.glide.d_2.H(this.f$0, this.f$1, this.f$2, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
