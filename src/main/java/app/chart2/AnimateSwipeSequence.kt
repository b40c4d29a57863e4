/*
 * Restarts a 0-to-1 progress animation: it snaps to 0, waits 50 ms, then runs to 1 over 800 ms on
 * a curve that starts slowly and accelerates.
 */
package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

suspend fun animateSwipeSequence(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.snapTo(0f)
    delay(50)
    animatable.animateTo(1f, tween(800, easing = CubicBezierEasing(0.6f, 0f, 1f, 1f)))
}
