package app.meal.ui2

/**
 * A navigation event that carries a nullable visible meal id and an at-top flag.
 */
data class ScreenshotShareTargetChange(
    val visibleMealId: Int?,
    val isAtTop: Boolean,
) : NavigationEvent
