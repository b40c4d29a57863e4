/*
 * Plays a single pulse on the animatable: it grows to 1.2 and then returns to 1 over 300 ms each,
 * so the whole pulse takes about 600 ms.
 */
package animation

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

class PulseScaleCoroutine(
    private val enabled: Boolean,
    private val animatable: Animatable<Float, AnimationVector1D>
) {

    suspend operator fun invoke() {
        // When disabled, the animatable is left at whatever value it already has.
        if (!enabled) return
        animatable.animateTo(
            targetValue = 1.2f,
            animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing)
        )
        // Starts only after the first animateTo returns, because each call suspends until its
        // animation ends.
        animatable.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing)
        )
    }
}
