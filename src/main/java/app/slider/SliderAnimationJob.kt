/*
 * Moves an Animatable to the integer target converted to Float, animating with the given spec when
 * the flag is true and jumping there otherwise.
 */
package app.slider

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

class SliderAnimationJob(
    private val value: Boolean,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val doubleValue: Int,
    private val showAnimator: AnimationSpec<Float>
) {

    /**
     * Suspends, so it must run in a coroutine; animateTo returns once the animation ends.
     */
    suspend fun animate() {
        val targetValue = doubleValue.toFloat()
        if (value) {
            animatable.animateTo(targetValue, showAnimator)
        } else {
            animatable.snapTo(targetValue)
        }
    }
}
