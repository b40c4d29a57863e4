/*
 * Callbacks for the import screen that read the current ImportDataUiState and ask
 * ImportDataViewModel for work, chosen by kind. Kinds 0 and 1 request a start-date or end-date
 * import only when no calendar type is visible yet. Kind 2 launches UpdateFlagOne on the IO
 * dispatcher with the opposite of the body-measure import value.
 */
package app.importdata2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import androidx.lifecycle.ViewModelKt;

import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportDataUiState;
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportUiData;

import app.importdata.ImportDataViewModel;
import app.importdata.UpdateFlagOne;

import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class ImportValidationAction implements Function0 {
    public final int kind;
    public final ImportDataViewModel viewModel;
    public final MutableState state;

    /**
     * kind 0 targets the start date, 1 the end date, and any other value the body-measure update.
     */
    public ImportValidationAction(int i, ImportDataViewModel importDataViewModel, MutableState mutableState) {
        this.kind = i;
        this.viewModel = importDataViewModel;
        this.state = mutableState;
    }

    /**
     * Shorthand for the body-measure update, setting kind to 2.
     */
    public ImportValidationAction(ImportDataViewModel importDataViewModel, MutableState mutableState) {
        this.kind = 2;
        this.state = mutableState;
        this.viewModel = importDataViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String str = null;
        ImportDataViewModel importDataViewModel = this.viewModel;
        State state = this.state;
        switch (this.kind) {
            case 0:
                float f = ImportDataScreenKt2.padding;
                // state must hold an ImportDataUiState; any other value fails this cast.
                ImportUiData uiData = ((ImportDataUiState) state.getValue()).getUiData();
                if (uiData != null) {
                    str = uiData.getCalendarVisibleType();
                }
                // A null uiData, a null type or an empty string all count as no visible calendar.
                // A non-empty type makes this call do nothing.
                if (str == null || str.length() == 0) {
                    importDataViewModel.importFromText("startDate");
                }
                return Unit.INSTANCE;
            case 1:
                float f2 = ImportDataScreenKt2.padding;
                ImportUiData uiData2 = ((ImportDataUiState) state.getValue()).getUiData();
                if (uiData2 != null) {
                    str = uiData2.getCalendarVisibleType();
                }
                if (str == null || str.length() == 0) {
                    importDataViewModel.importFromText("endDate");
                }
                return Unit.INSTANCE;
            default:
                float f3 = ImportDataScreenKt2.padding;
                ImportUiData uiData3 = ((ImportDataUiState) state.getValue()).getUiData();
                if (uiData3 != null) {
                    // Sends the opposite of the current value: canImportBodyMeasures true sends
                    // false, and false sends true.
                    boolean z = !uiData3.getCanImportBodyMeasures();
                    CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(importDataViewModel);
                    kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                    // Launched in viewModelScope on IO, so the work is not tied to the composable
                    // and is cancelled when the view model is cleared. With uiData null, nothing
                    // is launched.
                    BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateFlagOne(importDataViewModel, z, null));
                }
                return Unit.INSTANCE;
        }
    }
}
