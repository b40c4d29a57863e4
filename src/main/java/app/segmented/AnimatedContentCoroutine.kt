/*
 * Grows the animatable from its current value to the measured height plus extraHeight at a
 * constant speed, then reports completion through onFinished. While the animation runs, a
 * VibrateCoroutine is launched in the given scope. That job is cancelled once animateTo returns,
 * so the two cover the same span.
 */
package app.segmented

import android.os.Vibrator
import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AnimatedContentCoroutine(
    val onFinished: () -> Unit,
    val extraHeight: Float,
    val referenceHeight: Float,
    val scope: CoroutineScope,
    val animatable: Animatable<Float, AnimationVector1D>,
    val sizeState: MutableState<IntSize?>,
    val vibrator: Vibrator,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // With no measured size yet, nothing happens and onFinished is not called.
        val size = sizeState.value ?: return
        val height = size.height.toFloat()
        if (height <= 0f) {
            onFinished()
            return
        }
        val target = height + extraHeight
        // Duration scales with the target height, 850 ms per reference height
        var durationMillis = (target / referenceHeight * 850).toInt()
        // Example: height 400, extraHeight 100 and referenceHeight 1000 give 500 / 1000 * 850 =
        // 425 ms. The floor keeps tiny targets at no less than 1 ms.
        if (durationMillis < 1) {
            durationMillis = 1
        }
        val vibrationJob = scope.launch(block = VibrateCoroutine(durationMillis, vibrator))
        Log.d("ANIMATED_CONTENT", "durationMillis $durationMillis")
        animatable.animateTo(target, tween(durationMillis, easing = LinearEasing))
        vibrationJob.cancel()
        onFinished()
    }
}
