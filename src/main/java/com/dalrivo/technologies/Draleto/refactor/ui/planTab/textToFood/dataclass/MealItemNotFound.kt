package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

/**
 * For one meal, the entries that could not be matched to a food.
 */
data class MealItemNotFound(
    val mealID: Int,
    val mealItemsNotFound: List<String>
)
