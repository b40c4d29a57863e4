/*
 * Jumps offsetAnim to 0 at once, cancelling any animation it is running.
 */
package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun resetOffsetAnimation(
offsetAnim: Animatable<Float, AnimationVector1D>
) {
    offsetAnim.snapTo(0f)
}
