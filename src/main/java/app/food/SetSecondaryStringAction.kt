/*
 * Publishes carbs text on carbsFlow, then stores it as the UI state's carbsMacroText.
 */
package app.food

import kotlinx.coroutines.flow.update

suspend fun FoodViewModel.setSecondaryStringAction(value: String) {
    this@setSecondaryStringAction.carbsFlow.emit(value)
    _uiState.update {
        it.copy(
            carbsMacroText = value,
        )
    }
}
