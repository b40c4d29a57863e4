package app.meal.ui2

/**
 * Plan screen event carrying a servings count (null when none is set) and the flag sent with it.
 */
data class SetServings(val servings: Int?, val flag: Boolean) : NavigationEvent
