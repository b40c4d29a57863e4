/*
 * Runs the same one-second tween toward targetValue, but it is called through a no-argument
 * suspend invoke instead of a scope-taking function type.
 */
package app.calendar.pager

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal class AnimateFloatLambda(
    private val targetValue: Float,
    private val animatable: Animatable<Float, AnimationVector1D>
) {
    suspend operator fun invoke() {
        animatable.animateTo(targetValue, tween(1000))
    }
}
