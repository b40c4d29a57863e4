/*
 * Calls ExerciseSettingsScreen.SelectableRow again with its captured arguments, so the row can be
 * redrawn during recomposition. The flags passed in to invoke are not used; updateChangedFlags(9)
 * is computed instead, and the stored seed is sent as the final argument.
 */
package app.ui.callbacks3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ExerciseLevelScreenContent implements Function2 {
    public final Painter $painter;
    public final String $theme;
    public final String $description;
    public final long $title;
    public final boolean $enabled;
    public final Function0 $onClick;
    public final int $seed;

    public ExerciseLevelScreenContent(Painter painter, String str, String str2, long j, boolean z, Function0 function0, int i, int i2) {
        this.$painter = painter;
        this.$theme = str;
        this.$description = str2;
        this.$title = j;
        this.$enabled = z;
        this.$onClick = function0;
        this.$seed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags forwarded to the row come from this fixed call, not from obj2.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(9);
        int seed = this.$seed;
        ExerciseSettingsScreen.SelectableRow(this.$painter, this.$theme, this.$description, this.$title, this.$enabled, this.$onClick, composer, changedFlags, seed);
        return Unit.INSTANCE;
    }
}
