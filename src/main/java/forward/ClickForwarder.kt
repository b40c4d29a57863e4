package forward

/**
 * A click handler that forwards the click to [action]. The tree builds it once, as kind 6: the
 * goal-weight box of showGoalWeightField (app.lambdas.GoalScreensKt, ComposeLambdaDispatcher
 * kind 28), whose click runs the screen's onGoalWeightChange. [kind] is kept as the caller passes it.
 */
class ClickForwarder(val kind: Int, private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
