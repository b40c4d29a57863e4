/*
 * Emits a new description, then copies it into the UI state.
 */
package app.food

import kotlinx.coroutines.flow.update

suspend fun FoodDescriptionUpdate(viewModel: FoodViewModel, newValue: String){
    viewModel.descriptionState.emit(newValue)
    viewModel.uiState.update { it.copy(descriptionInput = newValue) }
}
