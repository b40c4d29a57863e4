/*
 * Animates anim toward openTo while the calories state is OPEN and toward 0 otherwise, over 300
 * ms, and skips the call when anim already holds the target.
 */
package app.coach.chat

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

suspend fun AnimateOpenStateCoroutine(
    openTo: Float,
    anim: Animatable<Float, *>,
    openState: MutableState<CaloriesState>
) {
    val targetValue = if (openState.value == CaloriesState.OPEN) openTo else 0f
    if (anim.value != targetValue) {
        anim.animateTo(
            targetValue,
            tween(
                durationMillis = 300
            )
        )
    }
}
