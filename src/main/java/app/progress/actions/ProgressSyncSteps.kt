package app.progress.actions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableFloatState

/**
 * Moves [animatable] to the value [target] holds when it runs, with the spring [FloatAnimationLambda] uses
 * (ProgressSyncLambda launches it as HeightAnimationEffect launches that lambda).
 */
internal suspend fun SyncRepetitiveBlock(animatable: Animatable<Float, AnimationVector1D>, target: MutableFloatState) {
    animatable.animateTo(target.floatValue, spring(stiffness = 400.0f))
}
