/*
 * Deferred composable call that stores eleven values and hands all of them to ConflictDatesDialog
 * in constructor order when Compose invokes it. The order is a back callback, loading and enabled
 * flags, five strings, then next, skip and done callbacks.
 */
package app.importdata2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ImportStepsLambda implements Function2 {
    public final String buttonText;
    public final String hint;
    public final boolean isEnabled;
    public final boolean isLoading;
    public final String label;
    public final Function0 onBack;
    public final String title;
    public final String subtitle;
    public final Function0 onNext;
    public final Function0 onSkip;
    public final Function0 onDone;

    /**
     * Field names follow parameter position only. The dialog receives the values in exactly this
     * order, so swapping two string arguments here swaps which text lands where in the dialog.
     */
    public ImportStepsLambda(Function0 function0, boolean z, boolean z2, String str, String str2, String str3, String str4, String str5, Function0 function02, Function0 function03, Function0 function04, int i) {
        this.onBack = function0;
        this.isLoading = z;
        this.isEnabled = z2;
        this.title = str;
        this.subtitle = str2;
        this.label = str3;
        this.buttonText = str4;
        this.hint = str5;
        this.onNext = function02;
        this.onSkip = function03;
        this.onDone = function04;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The fixed mask 433 is passed through updateChangedFlags on each invocation. The Integer
        // that Compose supplies has no effect on it.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(433);
        Function0 function0 = this.onBack;
        Function0 function02 = this.onNext;
        Function0 function03 = this.onSkip;
        Function0 function04 = this.onDone;
        ImportDataScreenKt2.ConflictDatesDialog(function0, this.isLoading, this.isEnabled, this.title, this.subtitle, this.label, this.buttonText, this.hint, function02, function03, function04, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
