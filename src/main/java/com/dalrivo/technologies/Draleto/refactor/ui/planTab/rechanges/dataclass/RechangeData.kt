package com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * The replacements already loaded for one meal of the day: the recipe suggestions with the ids
 * they may use, the food suggestions, and the page the user had reached.
 */
data class RechangeData(
    val mealId: Int,
    var mealSuggestionResponse: MealSuggestionResponse? = null,
    val allowedIds: List<String> = emptyList(),
    val mealSuggestionsFoods: List<Meal> = emptyList(),
    val pagePosition: Int? = null
)
