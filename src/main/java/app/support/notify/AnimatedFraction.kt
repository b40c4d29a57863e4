package app.support.notify

import androidx.compose.animation.core.Animatable

/**
 * A fraction from 0 to 1 that animates (the progress ResetSuspendLambda resets). Guess: [reset]
 * snaps it back to 0 without animating.
 */
class AnimatedFraction(initial: Float = 0f) {
    private val animatable = Animatable(initial)

    /** The fraction now. */
    val value: Float get() = animatable.value

    /** Puts the fraction back to 0 at once. */
    suspend fun reset() {
        animatable.snapTo(0f)
    }
}
