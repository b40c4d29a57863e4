/*
 * Calls ProgressComposables.showMacroSummary with three captured ints in the order fixedLabel,
 * showSuffix, colorFlags. It first checks that the second argument is a non-null Integer.
 */
package app.plan.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class IntEditorContent implements Function2 {
    public final int $colorFlags;
    public final int $fixedLabel;
    public final int $showSuffix;

    public IntEditorContent(int i, int i2, int i3, int i4) {
        this.$fixedLabel = i;
        this.$showSuffix = i2;
        this.$colorFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = this.$fixedLabel;
        int i2 = this.$colorFlags;
        // The mask comes from the constant 1, which is only the force bit, and not from any stored
        // field.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ProgressComposables.showMacroSummary(i, this.$showSuffix, i2, composer, changed);
        return Unit.INSTANCE;
    }
}
