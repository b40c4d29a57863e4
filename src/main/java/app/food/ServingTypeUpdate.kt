/*
 * Sets the selected food's servings type and turns quantity focus on for any type except
 * "fraction".
 */
package app.food

import kotlinx.coroutines.flow.update

suspend fun ServingTypeUpdate(viewModel: FoodViewModel, newValue: String){
    // If no food is selected, only the UI focus changes.
    viewModel.selectedFoodState.value?.selectedNumberOfServingType = newValue
    viewModel.uiState.update {
        it.copy(
            isQuantityFocused = !newValue.equals("fraction")
        )
    }
}
