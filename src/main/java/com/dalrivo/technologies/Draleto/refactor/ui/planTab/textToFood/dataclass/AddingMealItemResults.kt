package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

/**
 * Carries only the id of the meal that items were added to.
 */
data class AddingMealItemResults(
    val mealID: Int
) {
    companion object {
        /** The results list's builders name the meal [mealTypeID]. */
        operator fun invoke(mealTypeID: Int): AddingMealItemResults = AddingMealItemResults(mealID = mealTypeID)
    }
}
