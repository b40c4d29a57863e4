/*
 * Shows the sheet when the state's status equals ParentViewModelGetter.OPEN and hides it
 * otherwise.
 */
package animation

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState

class UpdateSheetStateCoroutine(
    private val sheetController: SheetState,
    private val stateFlow: MutableState<GroupViewModel?>?
) {

    suspend operator fun invoke() {
        // A null holder or null value gives a null status, which takes the hide branch.
        val currentStatus = stateFlow?.value?.status
        if (currentStatus == ParentViewModelGetter.OPEN) {
            sheetController.show()
        } else {
            sheetController.hide()
        }
    }
}
