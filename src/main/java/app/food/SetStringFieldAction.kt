/*
 * Emits the text on stringFlow, then stores it as the UI state's foodName.
 */
package app.food

import kotlinx.coroutines.flow.update

suspend fun FoodViewModel.setStringFieldAction(value: String) {
    this@setStringFieldAction.stringFlow.emit(value)
    _uiState.update {
        it.copy(
            foodName = value,
        )
    }
}
