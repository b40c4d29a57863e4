/*
 * Animates a progress value over 500 ms to a fraction computed from the goal text and three
 * weights. Goal texts other than the two handled give 0.
 */
package app.swipe

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlin.math.abs

suspend fun WeightProgressAnimation2(
    goal: String,
    initialWeight: Double,
    finalWeight: Double,
    currentWeight: Double,
    animatedLayoutWeightProgress: Animatable<Float, AnimationVector1D>,
) {
    try {
        var progress = when (goal) {
            "Ganar Peso" -> {
                val totalWeightChange = abs(initialWeight - finalWeight).toFloat()
                // Example: initial 60, final 70 and current 65 give a change of 10 and a progress
                // of (65 - 70) / 10 = -0.5. Equal initial and final weights give 0.
                if (totalWeightChange == 0f) 0f else (currentWeight.toFloat() - finalWeight.toFloat()) / totalWeightChange
            }
            "Perder Peso" -> {
                val totalWeightChange = abs(initialWeight - finalWeight).toFloat()
                if (totalWeightChange == 0f) 0f else (finalWeight.toFloat() - currentWeight.toFloat()) / totalWeightChange
            }
            else -> 0f
        }

        // NaN or infinite inputs can still produce a non-finite value, which is replaced by 0
        // before animating.
        if (progress.isNaN() || progress.isInfinite()) progress = 0f

        animatedLayoutWeightProgress.animateTo(progress, animationSpec = tween(durationMillis = 500))
    }catch (e: Exception){
        e.printStackTrace()
    }
}
