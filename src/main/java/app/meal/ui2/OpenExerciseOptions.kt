package app.meal.ui2

/**
 * Plan screen event that opens the exercise options sheet; it carries no data.
 */
class OpenExerciseOptions : NavigationEvent
