/*
 * Deferred composable call that holds two strings and a callback, and forwards them to one of two
 * row composables picked by kind when Compose invokes it with its Composer.
 */
package app.importdata2;

import app.ui3.AppComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ImportActionLambda implements Function2 {
    public final int kind;
    public final String title;
    public final String message;
    public final Function0 onClick;

    /**
     * The second int becomes kind. The two strings keep their order as the first and second text
     * arguments of whichever composable is chosen.
     */
    public ImportActionLambda(int i, int i2, String str, String str2, Function0 function0) {
        this.kind = i2;
        this.title = str;
        this.message = str2;
        this.onClick = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // kind 0 draws DateField, and every other value draws showMacroRow with the same three
        // values. Both use a changed mask of 1, which forces the callee to recompose.
        switch (i) {
            case 0:
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                String str = this.message;
                Function0 function0 = this.onClick;
                ImportDataScreenKt2.DateField(this.title, str, function0, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                String str2 = this.message;
                Function0 function02 = this.onClick;
                AppComposablesKt.showMacroRow(this.title, str2, function02, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
