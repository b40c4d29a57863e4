/*
 * Animates the progress Animatable to the target date's epoch day, as a float, over 800 ms with
 * FastOutSlowIn easing, as a suspend block that can be launched.
 */
package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

class AnimateEndDateAction(
    private val progressAnimatable: Animatable<Float, *>,
    private val targetDate: LocalDate
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the animation finishes, and is cancelled along with its coroutine.
        progressAnimatable.animateTo(
            targetDate.toEpochDay().toFloat(),
            tween(durationMillis = 800, easing = FastOutSlowInEasing)
        )
    }
}
