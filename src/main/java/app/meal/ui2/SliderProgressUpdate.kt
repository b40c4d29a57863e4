/*
 * Moves the Animatable to the value converted to Float with a 450 ms tween, and suspends until the
 * animation finishes or is interrupted.
 */
package app.meal.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween

class SliderProgressUpdate(
    private val sliderState: Animatable<Float, *>,
    private val value: Double,
) {
    suspend operator fun invoke() {
        val target = value.toFloat()
        sliderState.animateTo(
            targetValue = target,
            animationSpec = tween(durationMillis = 450),
        )
    }
}
