/*
 * Optionally turns a food's stored servings count into units of its selected serving. It then
 * publishes the food and, if the food has calculated nutrition labels, formats them on an IO
 * coroutine. The division is the inverse of the multiplication done when a serving is applied.
 * Callers pass shouldUpdateServings false to keep the count as it is.
 */
package app.food

import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import androidx.lifecycle.viewModelScope
import app.notifications4.parseServing
import app.notifications4.toFractionString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun servingRecalculation(
    shouldUpdateServings: Boolean,
    selectedFood: Food,
    viewModel: FoodViewModel,
    user: User?,
    shouldSave: Boolean,
    addingData: Boolean,
) {
    if (shouldUpdateServings) {
        val (servingDescription, servingSize, servingUnit) = parseServing(selectedFood.selectedServing)

        servingSize?.let {
            val numberOfServingsRaw = selectedFood.selectedNumberOfServing
            // For example, 60 divided by a parsed size of 30 gives 2 servings.
            val numberOfServings = numberOfServingsRaw / it
            // A NaN result, such as 0 divided by 0, leaves the previous raw text unchanged.
            if (numberOfServings.isNaN().not()) {
                val roundNumberOfServings = UnitConverter.formatNumber(numberOfServings, 6)
                selectedFood.selectedNumberOfServingsRaw = when {
                    // Only the exact type "fraction" rewrites the rounded number as a fraction
                    // string. Any other type keeps the decimal text.
                    selectedFood.selectedNumberOfServingType == "fraction" -> roundNumberOfServings.toFractionString()
                    else -> roundNumberOfServings
                }
            }
        } ?: run {
            // Default servings with a size above one are counted in units of that size
            if (selectedFood.selectedServing.validateIfItIsServingsDefault() && selectedFood.selectedServing.size > 1.0) {
                val numberOfServingsRaw = selectedFood.selectedNumberOfServing
                val numberOfServings = numberOfServingsRaw / selectedFood.selectedServing.size
                if (numberOfServings.isNaN().not()) {
                    val roundNumberOfServings = UnitConverter.formatNumber(numberOfServings, 6)
                    selectedFood.selectedNumberOfServingsRaw = when {
                        selectedFood.selectedNumberOfServingType == "fraction" -> roundNumberOfServings.toFractionString()
                        else -> roundNumberOfServings
                    }
                }
            }

        }

    }
    // The food is emitted on every call, before label formatting starts, so observers see it
    // before the labels are ready.
    viewModel.foodState.emit(selectedFood)
    // A null label result skips formatting entirely.
    selectedFood.fetchNutritionLabelCalculated()?.let { labels ->
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            FormatNutritionLabelsAction(
                user,
                shouldSave,
                labels,
                viewModel,
                addingData,
                selectedFood
            )
        }
    }


}
