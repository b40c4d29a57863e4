package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal

import app.permission.ExchangeFoodHelper

/**
 * The type every meal of the day implements.
 */
interface MealFunctions {
    /**
     * Fills the meal with the items the planner picks for it through [plannerManagerParameter].
     */
    suspend fun addMealItems(plannerManagerParameter: ExchangeFoodHelper)
}
