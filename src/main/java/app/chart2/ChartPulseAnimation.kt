package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

/**
 * Pulse animation for the selection halo.
 *
 * ## Logic:
 * - Snaps the value to 1
 * - Animates to 1 with an 800ms tween using FastOutSlowInEasing
 */
internal suspend fun chartPulseAnimation(pulseAnim: Animatable<Float, AnimationVector1D>) {

    // Snaps to 1 and then animates to 1, so the tween starts and ends at the same value and the
    // suspend call returns after about 800ms.
    pulseAnim.snapTo(1f)
    pulseAnim.animateTo(1f, animationSpec = tween(800, easing = FastOutSlowInEasing))

}
