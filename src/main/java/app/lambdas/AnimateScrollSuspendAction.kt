/*
 * Animates the float value to the target offset over 600 milliseconds with no delay.
 */
package app.lambdas

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun animateScrollSuspendAction(scrollState: Animatable<Float, AnimationVector1D>, targetOffset: Double) {
    scrollState.animateTo(targetOffset.toFloat(), tween(600, 0))
}
