/*
 * Emits a new servings count, mirrors it into the UI state, and may request a refresh.
 */
package app.food

import kotlinx.coroutines.flow.update

suspend fun FoodValueUpdate(viewModel: FoodViewModel, newValue: String, shouldRefresh: Boolean){
    viewModel.valueState.emit(newValue)
    viewModel.uiState.update { it.copy(selectedNumberOfServingsText = newValue) }
    // A false argument leaves an earlier true flag in place.
    if (shouldRefresh) {
        viewModel.shouldRefresh = true
    }
}
