package animation

import androidx.compose.runtime.MutableState

class UpdateSheetStateCoroutine(
    private val sheetController: S0.b3,
    private val stateFlow: MutableState<GroupViewModel?>?
) {

    suspend operator fun invoke() {
        // A null state, or a null value, counts as not open and takes the second branch.
        val currentStatus = stateFlow?.value?.status
        if (currentStatus == ParentViewModelGetter.OPEN) {
            sheetController.f()
        } else {
            sheetController.c()
        }
    }
}
