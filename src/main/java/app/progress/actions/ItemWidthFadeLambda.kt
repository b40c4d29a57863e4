/*
 * Slides the offset animation left by one item width over 150 ms with fast-out-linear-in easing,
 * then marks the item visible once that animation finishes.
 */
package app.progress.actions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.compose.animation.core.FastOutLinearInEasing

internal suspend fun itemWidthFadeLambda(offsetAnimatable: Animatable<Float, AnimationVector1D>, itemWidthState: FloatState, visibleState: MutableState<Boolean>) {
    println("itemWidthPx ${itemWidthState.floatValue}")
    // Negated so the target lies left of zero: a width of 120 px gives -120.
    val f = -itemWidthState.floatValue
    offsetAnimatable.animateTo(f, tween(durationMillis = 150, easing = FastOutLinearInEasing))
    visibleState.value = true
}
