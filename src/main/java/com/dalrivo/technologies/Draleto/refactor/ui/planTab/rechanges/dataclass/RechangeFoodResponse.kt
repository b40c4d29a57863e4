package com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/** The food suggestions that the planner sent for a meal, each as a meal of planner foods. */
data class RechangeFoodResponse(
    val meals: List<Meal>
)

/** The food suggestions shown on the replacement pages, and the page to open at. */
data class FoodRechangeResponse(
    val meals: List<Meal>,
    val pagePosition: Int? = null
)
