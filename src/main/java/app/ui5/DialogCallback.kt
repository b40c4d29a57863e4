package app.ui5

import androidx.compose.runtime.MutableFloatState

/**
 * The frame block of the sheet offset animations (AnimatedValueLambda kind 0,
 * AnimatedValueCallbackLambda kind 1): each animated value is written into [animatable]; the
 * velocity is not used. Both kinds write the value the same way.
 */
class DialogCallback(
    private val animatable: MutableFloatState,
    private val kind: Int,
) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        animatable.floatValue = value
    }
}
