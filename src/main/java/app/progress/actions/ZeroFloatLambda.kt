/*
 * Animates the given progress value back to 0 with the caller's spring, and suspends until it
 * settles or is cancelled.
 */
package app.progress.actions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec

internal suspend fun ZeroFloatLambda(
    graduationProgress: Animatable<Float, AnimationVector1D>,
    spring: SpringSpec<Float>
) {
    graduationProgress.animateTo(0f, spring)
}
