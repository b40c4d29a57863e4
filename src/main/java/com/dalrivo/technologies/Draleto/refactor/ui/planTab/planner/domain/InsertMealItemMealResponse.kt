package com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.domain

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem

/** The day after items were added to one of its meals, and the added items as saved. */
data class InsertMealItemMealResponse(
    val dailyrecord: DailyRecord,
    val mealItems: List<MealItem>
)
