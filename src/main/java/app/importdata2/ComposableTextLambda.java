/*
 * Deferred composable call that renders LinkifiedText from values captured at construction. When
 * Compose invokes it with its Composer, it passes the same modifier, text, color and bold and
 * italic flags every time.
 */
package app.importdata2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableTextLambda implements Function2 {
    public final int kind;
    public final long color;
    public final boolean isBold;
    public final boolean isItalic;
    public final Modifier modifier;
    public final String text;

    /**
     * Arguments map in order to modifier, text, color, bold and italic, and the last int becomes
     * kind.
     */
    public ComposableTextLambda(Modifier modifier, String str, long j, boolean z, boolean z2, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier;
        this.text = str;
        this.color = j;
        this.isBold = z;
        this.isItalic = z2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Each value of kind leads to an identical LinkifiedText call, so kind does not change
        // what is drawn.
        switch (this.kind) {
            case 0:
                // A changed mask of 1 sets the bit Compose reads as "force recomposition", so the
                // callee runs instead of skipping when this restart fires.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                Modifier modifier = this.modifier;
                String str = this.text;
                long j = this.color;
                boolean z = this.isBold;
                boolean z2 = this.isItalic;
                ImportDataComposables.LinkifiedText(modifier, str, j, z, z2, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                Modifier modifier2 = this.modifier;
                String str2 = this.text;
                long j2 = this.color;
                boolean z3 = this.isBold;
                boolean z4 = this.isItalic;
                ImportDataComposables.LinkifiedText(modifier2, str2, j2, z3, z4, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
