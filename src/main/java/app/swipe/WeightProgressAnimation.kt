package app.swipe

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope

class WeightProgressAnimation(
    private val startWeight: Double,
    private val endWeight: Double,
    private val weight: Double,
    private val progress: Animatable<Float, *>,
    private val goal: String
) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Example for "Ganar Peso" with start 60, end 70, weight 65: difference 10, progress (65 - 70)
     * / 10 = -0.5. For "Perder Peso" with start 80, end 70, weight 75: (70 - 75) / 10 = -0.5.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val difference = abs(startWeight - endWeight).toFloat()
        // Evita la división por cero cuando ambos pesos coinciden
        val payloadProgress =
            if (difference != 0f) {
                // Calcula el progreso basado en el objetivo
                when (goal) {
                    "Ganar Peso" -> (weight.toFloat() - endWeight.toFloat()) / difference
                    "Perder Peso" -> (endWeight.toFloat() - weight.toFloat()) / difference
                    else -> 0f
                }
            } else if (startWeight > 0) {
                1f // Si el peso inicial es > 0, progreso es 100%
            } else {
                0f // Si el peso inicial es 0, progreso es 0%
            }

        // Maneja casos donde el valor puede ser NaN o infinito
        val target = if (payloadProgress.isNaN() || payloadProgress.isInfinite()) 0f else payloadProgress

        // Anima el progreso a lo largo del tiempo
        progress.animateTo(target, tween(durationMillis = 500))
    }
}
