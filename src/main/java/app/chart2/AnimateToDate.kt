/*
 * Animates offsetAnim to targetDate's epoch-day number over 800 ms with fast-out-slow-in easing,
 * so the animated value counts days since the Unix epoch.
 */
package app.chart2

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import java.time.LocalDate

suspend fun animateToDate(
offsetAnim: Animatable<Float, AnimationVector1D>,
targetDate: LocalDate
) {
    // For example, the day after the epoch gives 1f.
    val targetDay = targetDate.toEpochDay().toFloat()
    val animSpec = tween<Float>(
        durationMillis = 800,
        easing = FastOutSlowInEasing
    )
    offsetAnim.animateTo(targetDay, animSpec)
}
