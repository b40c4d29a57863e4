package app.recipe.editor

import androidx.compose.runtime.MutableState
import app.flow.SheetState

/**
 * Keeps the sheet in step with isMainBottomSheetOpen. show and hide suspend until their animation
 * ends.
 */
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
