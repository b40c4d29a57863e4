package app.importdata2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of [ImportScreensKt#ImportSourceRow]: recomposes the row with the arguments it was
 * given, its changed flags and its defaults.
 */
public final class ImportSourceRowRestart implements Function2 {
    public final int iconRes;
    public final int titleRes;
    public final boolean showDivider;
    public final String sourceKey;
    public final Function1 onClick;
    public final int changed;
    public final int defaults;

    public ImportSourceRowRestart(int iconRes, int titleRes, boolean showDivider, String sourceKey, Function1 onClick, int changed, int defaults) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.showDivider = showDivider;
        this.sourceKey = sourceKey;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ImportScreensKt.ImportSourceRow(this.iconRes, this.titleRes, this.showDivider, this.sourceKey, this.onClick, composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
