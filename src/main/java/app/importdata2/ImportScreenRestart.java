package app.importdata2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.importdata.ImportDataViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of [ImportScreensKt#ImportScreen]: recomposes the screen with the view model it
 * resolved and its changed flags. The screen has no default arguments, so [defaults] is kept only
 * as the compiled form passes it (0).
 */
public final class ImportScreenRestart implements Function2 {
    public final ImportDataViewModel viewModel;
    public final Function0 onBack;
    public final Function0 onContinue;
    public final int changed;
    public final int defaults;

    public ImportScreenRestart(ImportDataViewModel viewModel, Function0 onBack, Function0 onContinue, int changed, int defaults) {
        this.viewModel = viewModel;
        this.onBack = onBack;
        this.onContinue = onContinue;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ImportScreensKt.ImportScreen(this.viewModel, this.onBack, this.onContinue, composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
