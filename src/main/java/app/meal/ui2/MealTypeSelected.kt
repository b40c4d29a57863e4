package app.meal.ui2

import app.planner.MealWithItems

/**
 * Plan screen event carrying the meal type added to the day's meal types.
 */
data class MealTypeSelected(val data: MealWithItems) : NavigationEvent
