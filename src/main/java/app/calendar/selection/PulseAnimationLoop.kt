/*
 * Runs one pulse on the given Animatable: the value eases up to 1.05 over 150 ms, holds for 100
 * ms, then eases back to 1 over 150 ms.
 */
package app.calendar.selection

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PulseAnimationLoop(
    private val animatable: Animatable<Float, AnimationVector1D>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        animatable.animateTo(
            targetValue = 1.05F,
            animationSpec = tween(
                durationMillis = 150,
                easing = FastOutSlowInEasing
            )
        )

        // animateTo suspends until its target is reached, so this pause starts only after the rise
        // ends, holding the value at 1.05.
        delay(100)

        animatable.animateTo(
            targetValue = 1F,
            animationSpec = tween(
                durationMillis = 150,
                easing = FastOutSlowInEasing
            )
        )
    }
}
