package app.meal.ui2

/**
 * Plan screen event carrying the day's nutrition score (null when there is none) and whether the
 * score card shows.
 */
data class NutritionScoreChanged(val score: Int?, val isVisible: Boolean) : NavigationEvent
