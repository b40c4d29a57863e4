package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

/**
 * For one meal, the entries that could not be matched to a food.
 */
data class MealItemNotFound(
    val mealID: Int,
    val mealItemsNotFound: List<String>
) {
    companion object {
        /** The results list's builders name the meal [mealTypeID] and the unmatched texts [mealItemsThatIsNotFound]. */
        operator fun invoke(mealTypeID: Int, mealItemsThatIsNotFound: List<String>): MealItemNotFound =
            MealItemNotFound(mealTypeID, mealItemsThatIsNotFound)
    }
}
