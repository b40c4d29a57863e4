/*
 * Derives a progress fraction from start, end and current values for the two recognised goal
 * labels, 0 for any other label, and animates the holder to it over 500 ms.
 */
package app.progress.widgets

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlin.math.abs

class AnimateProgressLambda(
    private val startValue: Double,
    private val endValue: Double,
    private val currentValue: Double,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val goal: String
) {
    suspend operator fun invoke() {
        try {
            val progress = when (goal) {
                "Ganar Peso" -> {
                    val range = abs(startValue - endValue).toFloat()
                    // E.g. start 70, end 60, current 65: range 10, (65 - 60) / 10 = 0.5; equal
                    // start and end give 0, avoiding division by zero.
                    if (range == 0f) 0f else (currentValue.toFloat() - endValue.toFloat()) / range
                }
                "Perder Peso" -> {
                    val range = abs(startValue - endValue).toFloat()
                    if (range == 0f) 0f else (endValue.toFloat() - currentValue.toFloat()) / range
                }
                else -> 0f
            }
            // NaN or infinity falls back to 0.
            animatable.animateTo(
                targetValue = progress.takeIf { !it.isNaN() && !it.isInfinite() } ?: 0f,
                animationSpec = tween(durationMillis = 500)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
