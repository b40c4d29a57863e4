/*
 * Restart lambda that re-invokes macroDetailRow with the twelve arguments captured when the row
 * was first composed, so Compose can recompose that row on its own.
 */
package app.calorie.macros;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class RecipeCardContent implements Function2 {
    public final boolean enabled;
    public final float weight;
    public final long timestamp;
    public final boolean selected;
    public final Function0 onClick;
    public final Function2 content;
    public final String title;
    public final String subtitle;
    public final String imageUrl;
    public final String caption;
    public final TextStyle shape;
    /**
     * Two changed-flag words are kept because macroDetailRow has more parameters than one flag int
     * can describe; both are replayed on restart.
     */
    public final int changed;
    public final int changedTwo;
    public final int colorIndex;

    /**
     * The constructor takes the float, the int and the long before the TextStyle and the two
     * booleans, which is the order macroDetailRow expects, not the field order.
     */
    public RecipeCardContent(String title, String subtitle, String imageUrl, String caption, float f, int i, long j,
            TextStyle textStyle, boolean enabled, boolean selected,
            Function0 onClick, Function2 content, int i2, int i3) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.caption = caption;
        this.weight = f;
        this.colorIndex = i;
        this.timestamp = j;
        this.shape = textStyle;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.content = content;
        this.changed = i2;
        this.changedTwo = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        String str = this.title;
        String str2 = this.subtitle;
        String str3 = this.imageUrl;
        String str4 = this.caption;
        float f = this.weight;
        int i2 = this.colorIndex;
        long j = this.timestamp;
        TextStyle TextStyle = this.shape;
        boolean z = this.enabled;
        boolean z2 = this.selected;
        Function0 Function0 = this.onClick;
        Function2 Function2 = this.content;
        int i3 = this.changed;
        // Only the first word gets the forced bit; changed 0 enters updateChangedFlags as 1, while
        // changedTwo 0 enters as 0.
        int x = RecomposeScopeImplKt.updateChangedFlags(i3 | 1);
        int x2 = RecomposeScopeImplKt.updateChangedFlags(this.changedTwo);
        MacroBreakdownKt.macroDetailRow(str, str2, str3, str4, f, i2, j, TextStyle, z, z2, Function0, Function2, composer, x, x2);
        return Unit.INSTANCE;
    }
}
