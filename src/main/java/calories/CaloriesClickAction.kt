package calories

/**
 * The calories box's click (GoalScreensKt.showCaloriesEditor): hands the amount it was built with,
 * [targetCalories], to [onCaloriesUpdated]; the editor rebuilds it whenever the amount changes.
 * Guess: the click reports the current amount rather than opening an editor itself. [kind] is the
 * compiled lambda's case number (1 at its only call).
 */
class CaloriesClickAction(
    private val onCaloriesUpdated: (Double) -> Unit,
    private val targetCalories: Double,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        onCaloriesUpdated(targetCalories)
    }
}
