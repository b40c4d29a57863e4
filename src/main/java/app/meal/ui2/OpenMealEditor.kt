package app.meal.ui2

import app.planner.MealWithItems

/**
 * Plan screen event carrying the meal, with its items, to open in the editor.
 */
data class OpenMealEditor(val data: MealWithItems) : NavigationEvent
