package app.water.actions

/**
 * The water card's minus (kind 23) and plus (kind 24) button action: hands a one-container step to
 * [onContainerChange]. Guess: the callback takes a serving delta, as PlanActionHandler.waterDelta does.
 */
class ContainerChangeLambda(
    val onContainerChange: (Int) -> Unit,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            23 -> onContainerChange(-1)
            else -> onContainerChange(1)
        }
    }
}
