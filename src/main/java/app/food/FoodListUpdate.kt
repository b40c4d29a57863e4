/*
 * Emits a new item list, then stores that same list in the UI state.
 */
package app.food

import kotlinx.coroutines.flow.update

import java.util.ArrayList

suspend fun FoodListUpdate(viewModel: FoodViewModel, newValue: ArrayList<Any>) {
    viewModel.itemsState.emit(newValue)
    viewModel.uiState.update { it.copy(items = newValue) }
}
