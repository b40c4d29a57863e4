package app.meal.ui2

/**
 * Plan screen event carrying the index of the tapped meal.
 */
data class MealClicked(val index: Int) : NavigationEvent
