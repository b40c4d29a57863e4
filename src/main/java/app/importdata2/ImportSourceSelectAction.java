package app.importdata2;

import app.importdata.ImportDataViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Selection of an import source on the import screen ([ImportScreensKt#ImportScreen]): every row
 * (index 0 to 4) hands the chosen source key to the view model, then continues, as ItemIdCallback
 * does for the same view model.
 */
public final class ImportSourceSelectAction implements Function1 {
    public final ImportDataViewModel viewModel;
    public final Function0 onContinue;
    public final int index;

    public ImportSourceSelectAction(ImportDataViewModel viewModel, Function0 onContinue, int index) {
        this.viewModel = viewModel;
        this.onContinue = onContinue;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String sourceKey = (String) obj;
        // Every index does the same thing.
        this.viewModel.importFromFile(sourceKey);
        this.onContinue.invoke();
        return Unit.INSTANCE;
    }
}
