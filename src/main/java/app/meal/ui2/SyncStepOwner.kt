package app.meal.ui2

import app.planner.MealWithItems

/**
 * Plan screen event carrying the meal type removed from the day (removeMealType reloads the day's
 * meals and drops every meal of that type).
 */
data class SyncStepOwner(val data: MealWithItems) : NavigationEvent
