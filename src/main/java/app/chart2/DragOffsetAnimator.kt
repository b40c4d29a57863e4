package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset

/**
 * Moves the offset by half of the horizontal drag amount.
 */
internal suspend fun DragOffsetAnimator(
    animatable: Animatable<Float, AnimationVector1D>,
    dragAmount: Offset,
) {
    val current = animatable.value
    // The offset moves at half the finger speed. For example, a 40 px drag moves it 20.
    animatable.snapTo(current + dragAmount.x * 0.5f)
}
