package app.importdata2

import androidx.lifecycle.viewModelScope
import app.importdata.ImportDataViewModel
import app.importdata.SetBooleanState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The import screen's actions (ImportDataScreenKt2) handed on to the view model's own work, each
 * launched on the IO dispatcher as its other actions are:
 * - [ImportDataScreenActions.OnBack] raises the loading flag, on which ImportDataFlowFragment leaves
 *   the screen (ImportEventCollector branch 0);
 * - [ImportDataScreenActions.OnSetDialogVisibilityType] is the calendarVisibleType that the date
 *   sheet shows for ("" hides it);
 * - the conflict-dates alert: dismissing clears it ([ImportDataViewModel.setImporting] false), "keep
 *   all logs" and "replace" clear it and import with the conflict resolution "keep" or "replace"
 *   that ImportCheckInSaver reads ([ImportDataViewModel.deleteItem] runs that import).
 * Guess: the info icon's help dialog is the screen's own state (isDialogShown), so
 * [ImportDataScreenActions.OnDialogImportQuestion] changes nothing here.
 */
internal fun ImportDataViewModel.onAction(action: ImportDataScreenActions) {
    when (action) {
        ImportDataScreenActions.OnBack ->
            viewModelScope.launch(Dispatchers.IO) { SetBooleanState(this@onAction, true)() }

        is ImportDataScreenActions.OnDialogImportQuestion -> Unit

        is ImportDataScreenActions.OnSetDialogVisibilityType ->
            viewModelScope.launch(Dispatchers.IO) {
                messageState.update { it?.copy(calendarVisibleType = action.type) }
            }

        ImportDataScreenActions.OnDimissFromConflictDatesAlert -> setImporting(false)

        ImportDataScreenActions.OnImportOtherSectionsWithOutLogs -> {
            setImporting(false)
            deleteItem("keep")
        }

        ImportDataScreenActions.OnImportAllWithLogs -> {
            setImporting(false)
            deleteItem("replace")
        }
    }
}
