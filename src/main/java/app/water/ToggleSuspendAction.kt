package app.water

import androidx.compose.material3.SheetState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * Calls f when the edit-water sheet is visible and c otherwise, based on state read when the block
 * runs.
 */
internal fun toggleSheetAction(
    waterController: SheetState,
    waterUiState: State<WaterUIState>
): suspend CoroutineScope.() -> Unit = {
        if (waterUiState.value.isEditWaterVisible) {
            waterController.show()
        } else {
            waterController.hide()
        }
    }
