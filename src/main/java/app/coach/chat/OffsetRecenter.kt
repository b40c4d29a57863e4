/*
 * Animates the shared offset back to zero with a default spring and suspends until the animation
 * ends or is cancelled.
 */
package app.coach.chat

class OffsetRecenter(animatable: androidx.compose.animation.core.Animatable<kotlin.Float, androidx.compose.animation.core.AnimationVector1D>) {
    val animatable: androidx.compose.animation.core.Animatable<kotlin.Float, androidx.compose.animation.core.AnimationVector1D> = animatable
    suspend fun recenter() {
        this.animatable.animateTo(0f, androidx.compose.animation.core.spring())
    }
}
