/*
 * Suspends while the Animatable animates to the Double target, narrowed to Float, using the given
 * spec.
 */
package lorvivia

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

suspend fun ValueUpdateCoroutine(
    sliderState: Animatable<Float, AnimationVector1D>,
    value: Double,
    animationSpec: AnimationSpec<Float>
) {
    // animateTo cancels any animation already running on this Animatable.
    sliderState.animateTo(value.toFloat(), animationSpec)
}
