package app.scrolling

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedAnimationSpec

/** The time this spec takes from [initialValue] to [targetValue]: [VectorizedAnimationSpec.getDurationNanos]. */
fun <V : AnimationVector> VectorizedAnimationSpec<V>.durationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long =
    getDurationNanos(initialValue, targetValue, initialVelocity)

/** The value after [playTimeNanos]: [VectorizedAnimationSpec.getValueFromNanos]. */
fun <V : AnimationVector> VectorizedAnimationSpec<V>.valueAt(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V =
    getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

/** The velocity after [playTimeNanos]: [VectorizedAnimationSpec.getVelocityFromNanos]. */
fun <V : AnimationVector> VectorizedAnimationSpec<V>.velocityAt(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V =
    getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
