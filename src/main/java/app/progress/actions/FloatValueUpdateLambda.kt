/*
 * Animates the given value to progress with the caller's spec. The call suspends until the
 * animation finishes, or until a newer animateTo on the same Animatable cancels it.
 */
package app.progress.actions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun FloatValueUpdateLambda(
    graduationProgress: Animatable<Float, AnimationVector1D>,
    progress: Float,
    tween: AnimationSpec<Float>
) {
    graduationProgress.animateTo(progress, animationSpec = tween)
}
