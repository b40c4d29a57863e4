/*
 * Animates the offset back to zero with a default spring, undoing any drag or slide.
 */
package app.progress.actions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

internal suspend fun resetOffsetLambda(offsetAnimatable: Animatable<Float, AnimationVector1D>) {
    val f = 0f
    offsetAnimatable.animateTo(f, spring())
}
