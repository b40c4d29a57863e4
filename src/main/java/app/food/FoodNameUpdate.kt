/*
 * Emits a new name, then copies it into the UI state's name input.
 */
package app.food

import kotlinx.coroutines.flow.update

suspend fun FoodNameUpdate(viewModel: FoodViewModel, newValue: String){
    viewModel.nameState.emit(newValue)
    viewModel.uiState.update { it.copy(nameInput = newValue) }
}
