package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

/**
 * Animates the Animatable back to zero with a bouncy spring.
 */
internal suspend fun AnimateFromZeroSpring(
    animatable: Animatable<Float, AnimationVector1D>,
) {
    // A damping ratio of 0.5 lets the value overshoot zero and bounce before it settles.
    animatable.animateTo(0f, animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f))
}
