/*
 * Clears the open folder in the notes sheet state while keeping whether the sheet is open, then
 * sets the bottom navigation status to SCROLL_HIDDEN.
 */
package app.onboarding2

import app.menu.coroutines.UserDataViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.BottomNavigationBarStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import notesheet.NotesSheetState
import notesheet.NotesSheetStateHolder

class ResetStateCoroutine(val stateHolder: NotesSheetStateHolder, val viewModel: UserDataViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // update applies the lambda to the current value, so only openNotesSheet is carried over
        // from the previous state.
        stateHolder
            .uiState
            .update { NotesSheetState(folderIDOpen = null, openNotesSheet = it.openNotesSheet) }
        viewModel.setBottomNavigationStatus(BottomNavigationBarStatus.SCROLL_HIDDEN)
    }
}
