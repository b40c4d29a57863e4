package app.calendar.pager

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private class AnimateAlphaLambda(
    private val targetValue: Float,
    private val animatable: Animatable<Float, AnimationVector1D>
) {
    /**
     * Same 1000 ms tween as AnimateFloatLambda so both animations end together.
     */
    suspend operator fun invoke() {
        animatable.animateTo(targetValue, tween(1000))
    }
}
