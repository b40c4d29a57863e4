/*
 * Publishes fats text on fatsFlow, then copies it into the UI state's fatsMacroText.
 */
package app.food

import kotlinx.coroutines.flow.update

suspend fun FoodViewModel.setTertiaryStringAction(value: String) {
    this@setTertiaryStringAction.fatsFlow.emit(value)
    _uiState.update {
        it.copy(
            fatsMacroText = value,
        )
    }
}
