/*
 * Applies a newly chosen serving to a food. It multiplies the stored servings count by the
 * serving's size, publishes the serving text and the count to the UI state, then runs the shared
 * recalculation without dividing the count back.
 */
package app.food

import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.notifications4.parseServing
import kotlinx.coroutines.flow.update

suspend fun ServingApply(
    value: Serving?, selectedFood: Food, viewModel: FoodViewModel, newValue: String, shouldSave: Boolean, user: User?) {
    value?.let {
        // Only the parsed size is used; the description and unit are ignored here.
        val (servingDescription, servingSize, servingUnit) = parseServing(value)
        servingSize?.let {
            val selectedNumberOfServing = selectedFood.selectedNumberOfServing
            // For example, a size of 30 and 2 servings gives 60, which replaces the raw servings
            // text.
            val result = it * selectedNumberOfServing
            if (result.isNaN().not()) {
                selectedFood.selectedNumberOfServingsRaw = UnitConverter.formatNumber(result, 3)
            }
        } ?: run {
            // This path runs when parsing finds no size. It uses the serving's own size only for
            // default servings larger than one.
            if (value.validateIfItIsServingsDefault() && value.size > 1.0) {
                val selectedNumberOfServing = selectedFood.selectedNumberOfServing
                val result = value.size * selectedNumberOfServing
                if (result.isNaN().not()) {
                    selectedFood.selectedNumberOfServingsRaw = UnitConverter.formatNumber(result, 3)
                }
            }
        }

    }
    // The serving text is emitted even when no serving was given.
    viewModel.servingValueState.emit(newValue)
    value?.let {
        viewModel.uiState.update {
            it.copy(
                selectedServingText = newValue,
                selectedNumberOfServingsText = selectedFood.selectedNumberOfServingsRaw
            )
        }
    } ?: run {
        viewModel.uiState.update { it.copy(selectedServingText = newValue) }
    }
    // Passing false stops the count that was just multiplied from being divided straight back.
    servingRecalculation(
        shouldUpdateServings = false,
        viewModel = viewModel,
        user = user,
        selectedFood = selectedFood,
        shouldSave = shouldSave,
        addingData = false,
    )

}
