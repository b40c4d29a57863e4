/*
 * Shows or hides the bottom sheet to match the UI state's main-sheet flag, suspending while the
 * sheet animates to that position.
 */
package app.recipe.editor

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState

suspend fun autoSaveCoroutine(
    state: MutableState<CreateRecipeUiState>,
    sheetState: SheetState
) {
    val isMainBottomSheetOpen = state.value.isMainBottomSheetOpen
    if (isMainBottomSheetOpen) {
        sheetState.show()
    } else {
        sheetState.hide()
    }
}
