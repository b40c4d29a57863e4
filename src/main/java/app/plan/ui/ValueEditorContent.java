/*
 * Calls ProgressComposables.showZalreTecStats with four captured doubles, a string and a flag, in
 * the order fullLabel, partialLabel, optionalInput, currentValue, equinoxSuffix, enabled. The
 * second argument must be a non-null Integer; its value is not read.
 */
package app.plan.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ValueEditorContent implements Function2 {
    public final double $currentValue;
    public final boolean $enabled;
    public final String $equinoxSuffix;
    public final double $fullLabel;
    public final double $optionalInput;
    public final double $partialLabel;

    public ValueEditorContent(double d, double d2, double d3, double d4, String str, boolean z, int i) {
        this.$fullLabel = d;
        this.$partialLabel = d2;
        this.$optionalInput = d3;
        this.$currentValue = d4;
        this.$equinoxSuffix = str;
        this.$enabled = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        String str = this.$equinoxSuffix;
        // The mask is always built from the constant 1, so the caller's changed bits are not
        // carried over.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ProgressComposables.showZalreTecStats(this.$fullLabel, this.$partialLabel, this.$optionalInput, this.$currentValue, str, this.$enabled, composer, changed);
        return Unit.INSTANCE;
    }
}
