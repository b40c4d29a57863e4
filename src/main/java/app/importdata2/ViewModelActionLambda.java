/*
 * Maps a step number to one ImportDataViewModel action, so each action can be passed as a
 * no-argument callback. Steps 0 to 7 call view model methods directly on the calling thread. Steps
 * 8, 9 and every other value launch a coroutine in viewModelScope on the IO dispatcher.
 */
package app.importdata2;

import app.importdata.ApplyImportCsvData;
import app.importdata.ImportDataViewModel;
import app.importdata.SetBooleanState;
import app.importdata.SetImportFlag;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;

public final class ViewModelActionLambda implements Function0 {
    public final int step;
    public final ImportDataViewModel viewModel;

    /**
     * step selects the action in invoke; values outside 0 to 9 fall through to the
     * ImportSyncLambda launch.
     */
    public ViewModelActionLambda(ImportDataViewModel importDataViewModel, int i) {
        this.step = i;
        this.viewModel = importDataViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ImportDataViewModel importDataViewModel = this.viewModel;
        switch (this.step) {
            // Steps 0 and 1 perform the same clearImport call.
            case 0:
                importDataViewModel.clearImport();
                return Unit.INSTANCE;
            case 1:
                importDataViewModel.clearImport();
                return Unit.INSTANCE;
            // Steps 2 and 4 only set the importing flag to false.
            case 2:
                importDataViewModel.setImporting(false);
                return Unit.INSTANCE;
            case 3:
                importDataViewModel.importFromText(null);
                return Unit.INSTANCE;
            case 4:
                importDataViewModel.setImporting(false);
                return Unit.INSTANCE;
            // For steps 5 and 6, the importing flag is set to false before deleteItem runs with
            // the replace or keep choice.
            case 5:
                importDataViewModel.setImporting(false);
                importDataViewModel.deleteItem("replace");
                return Unit.INSTANCE;
            case 6:
                importDataViewModel.setImporting(false);
                importDataViewModel.deleteItem("keep");
                return Unit.INSTANCE;
            // deleteItem gets null here, so neither replace nor keep is passed.
            case 7:
                importDataViewModel.deleteItem(null);
                return Unit.INSTANCE;
            // Steps 8 and 9 pass true to SetBooleanState and SetImportFlag respectively. The work
            // runs on IO and is cancelled with viewModelScope when the view model is cleared.
            case 8:
                CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(importDataViewModel);
                kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SetBooleanState(importDataViewModel, true, null));
                return Unit.INSTANCE;
            case 9:
                importDataViewModel.getClass();
                CoroutineScope viewModelScope2 = ViewModelKt.getViewModelScope(importDataViewModel);
                kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher2 = Dispatchers.getMain();
                BuildersKt.launch(viewModelScope2, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SetImportFlag(importDataViewModel, true, null));
                return Unit.INSTANCE;
            default:
                // Only this branch checks for a null view model; with null it returns without
                // launching ImportSyncLambda.
                if (importDataViewModel != null) {
                    CoroutineScope viewModelScope3 = ViewModelKt.getViewModelScope(importDataViewModel);
                    kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher3 = Dispatchers.getMain();
                    BuildersKt.launch(viewModelScope3, Dispatchers.getIO(), CoroutineStart.DEFAULT, new app.importdata.ImportSyncLambda(importDataViewModel, null));
                }
                return Unit.INSTANCE;
        }
    }
}
