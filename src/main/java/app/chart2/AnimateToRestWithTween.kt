package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

/**
 * Animates back to zero with a default spring.
 */
internal suspend fun AnimateToRestWithTween(
    animatable: Animatable<Float, AnimationVector1D>,
) {
    animatable.animateTo(0f, animationSpec = spring())
}
