/*
 * Drives the progress Animatable to a date's epoch day as a float, using an 800 ms FastOutSlowIn
 * tween, as a block that can be launched.
 */
package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

class AnimateToDateAction(
    private val progressAnimatable: Animatable<Float, *>,
    private val targetDate: LocalDate
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the value arrives, and stops early if the coroutine running it is
        // cancelled.
        progressAnimatable.animateTo(
            targetDate.toEpochDay().toFloat(),
            tween(durationMillis = 800, easing = FastOutSlowInEasing)
        )
    }
}
