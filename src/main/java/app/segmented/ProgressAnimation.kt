/*
 * Animates a progress value toward 1 in step with wall-clock time over durationSeconds, counted
 * from the loader's startTime or from now. Each pass animates toward the elapsed share and then
 * pauses for a random time. On finishing, it sets the shared controller to 3, moves to 1 and calls
 * onFinished.
 */
package app.segmented

import android.text.format.DateUtils
import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import app.chat.items.GeminiRecipeLoader
import kotlin.random.Random
import kotlinx.coroutines.delay

class ProgressAnimation(
    private val timing: GeminiRecipeLoader?,
    private val durationSeconds: Int,
    private val progressState: Animatable<Float, AnimationVector1D>,
    private val onFinished: () -> Unit,
    private val controller: MutableIntState
) {
    suspend operator fun invoke() {
        val d = durationSeconds * DateUtils.SECOND_IN_MILLIS
        // startTime is scaled like the duration, so it is read as seconds.
        val a = timing?.startTime?.times(DateUtils.SECOND_IN_MILLIS) ?: System.currentTimeMillis()
        val e = d + a
        // diff always equals d, the total duration in milliseconds.
        val diff = e - a
        Log.d("totalDurationMs", "starttime $a endTime $e  totalDurationMs $diff")
        while (progressState.value < 1.0f) {
            val currentTime = System.currentTimeMillis()
            val elapsedTime = currentTime - a

            Log.d(
                "totalDurationMs",
                "currentTime $currentTime \n${elapsedTime} elapsedTime \nstarttime $a endTime $e  totalDurationMs $diff"
            )

            // Example: diff 60000 with 15000 ms elapsed gives 0.25; clamping keeps early or late
            // clocks within 0 to 1.
            val targetProgress = (elapsedTime.toFloat() / diff).coerceIn(0.0f, 1.0f)
            // Move toward the share of the total duration that has already elapsed
            progressState.animateTo(
                targetValue = targetProgress,
                animationSpec = tween(
                    durationMillis = 500,
                    easing = LinearEasing
                )
            )
            // The deadline check also ends the loop when the animated value stops short of 1.
            if (progressState.value >= 1.0f || currentTime >= e) {
                controller.intValue = 3
                progressState.animateTo(1.0f)
                onFinished()
                return
            }
            // Waits 600 to 1999 ms, since the upper bound is exclusive.
            delay(Random.nextLong(600, 2000))
        }
    }
}
