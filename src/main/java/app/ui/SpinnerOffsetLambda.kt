package app.ui

/**
 * Progress provider of the messages screen's pull indicator (kind 2, the only kind built): returns
 * the pull fraction captured when the indicator last recomposed, so the arc follows the pull.
 */
class SpinnerOffsetLambda(private val fraction: Float, private val kind: Int) : () -> Float {
    override fun invoke(): Float = fraction
}
