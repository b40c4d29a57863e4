package app.goal

/**
 * The weight-goal state kind 0 of [WeightGoalAction] reads: the calorie deficit as a percentage (15 for 15 %),
 * which the action turns into the fraction the calorie-goal coroutine saves. Guess: no writer in the tree yet.
 */
data class WeightGoalUiState(
    @JvmField val deficitPercentage: Double,
)
