package app.meal.ui2

/**
 * Plan screen event carrying the meals picked in the selection mode.
 */
data class MealsSelected(val meals: ArrayList<*>) : NavigationEvent
