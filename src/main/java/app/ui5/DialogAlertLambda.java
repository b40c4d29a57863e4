/*
 * A restart lambda shared by three dialog composables. The last constructor argument picks which
 * one is called again with the captured modifier, enabled flag, dismiss callback, changed flags
 * and defaults mask.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import com.dalrivo.technologies.Draleto.refactor.core.bases.compose.DialogAlertFirebaseFunctionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DialogAlertLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onDismiss;
    public final int changed;
    public final int defaults;

    /**
     * Parameter order differs from field order: i is changed, i2 is defaults and i3 is kind.
     */
    public DialogAlertLambda(Modifier modifier2, boolean z, Function0 function0, int i, int i2, int i3) {
        this.kind = i3;
        this.modifier = modifier2;
        this.enabled = z;
        this.onDismiss = function0;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                Function0 function0 = this.onDismiss;
                // Kind 0 ORs 1 into the captured flags before updateChangedFlags, so 4 becomes 5,
                // and it ignores obj2.
                int x = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean z = this.enabled;
                int defaults = this.defaults;
                com.google.common.reflect.v_2.o(this.modifier, z, function0, composer, x, defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                // Kind 1 and any kind other than 0 or 1 pass the captured flags unadjusted plus
                // obj2 unboxed, so obj2 must be an Integer there.
                int intValue = (Integer) obj2;
                return DialogAlertFirebaseFunctionKt.restartFirebaseFunctionDialog(this.modifier, this.enabled, this.onDismiss, this.changed, this.defaults, composer, intValue);
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                return DialogAlertFirebaseFunctionKt.restartDialogAlert(this.modifier, this.enabled, this.onDismiss, this.changed, this.defaults, composer, intValue);
            }
        }
    }
}
