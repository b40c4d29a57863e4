/*
 * Springs a 2D offset back to Offset.Zero and suspends until it settles or is cancelled.
 */
package app.progress.actions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.spring
import androidx.compose.ui.geometry.Offset

private suspend fun ResetOffsetLambda2(offsetAnimatable: Animatable<Offset, AnimationVector2D>) {
    offsetAnimatable.animateTo(
        targetValue = Offset.Zero,
        animationSpec = spring(
            stiffness = 400f
        ),
    )


}
