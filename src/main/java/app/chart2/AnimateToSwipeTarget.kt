/*
 * Drives the Animatable to its swipe state. With snapToEnd it launches animateSwipeSequence in
 * scope and returns without waiting; otherwise it snaps to 1 in place.
 */
package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches the swipe animation sequence or snaps straight to one.
 */
internal suspend fun AnimateToSwipeTarget(
    snapToEnd: Boolean,
    scope: CoroutineScope,
    animatable: Animatable<Float, AnimationVector1D>,
) {
    if (snapToEnd) {
        scope.launch { animateSwipeSequence(animatable) }
    } else {
        animatable.snapTo(1f)
    }
}
