/*
 * Moves a float offset by a fixed delta without animating and keeps it at or below zero, doing
 * nothing while enabled is false. Being a suspend function of CoroutineScope, it can be passed
 * directly to a builder such as launch.
 */
package app.coach.chat

import kotlinx.coroutines.CoroutineScope
class OffsetAdjuster(delta: kotlin.Float, enabled: androidx.compose.runtime.MutableState<kotlin.Boolean>, animatable: androidx.compose.animation.core.Animatable<kotlin.Float, androidx.compose.animation.core.AnimationVector1D>) : suspend (CoroutineScope) -> Unit {
    val delta: kotlin.Float = delta
    val enabled: androidx.compose.runtime.MutableState<kotlin.Boolean> = enabled
    val animatable: androidx.compose.animation.core.Animatable<kotlin.Float, androidx.compose.animation.core.AnimationVector1D> = animatable
    override suspend fun invoke(scope: CoroutineScope) {
        if (!this.enabled.value) {
            return
        }
        val newOffset = this.animatable.value + this.delta
        android.util.Log.d("OFFESET", "newOffset " + newOffset)
        // Clamps to zero: from -30, a delta of 50 gives 20, which snaps to 0, while a delta of -10
        // gives -40.
        val clampedOffset = if (newOffset > 0f) 0f else newOffset
        this.animatable.snapTo(clampedOffset)
    }
}
