/*
 * Animates an Animatable linearly to the measured text height plus offset, with a feedback
 * coroutine running for the same duration. The duration is target / scale * 850 ms. For example,
 * height 100, offset 20 and scale 120 give 850 ms.
 */
package app.segmented

import android.os.Vibrator
import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import app.migrations.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TextVibrationAnimator(
    private val onFinished: () -> Unit,
    private val offset: Float,
    private val scale: Float,
    private val scope: CoroutineScope,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val valueState: MutableState<TextLayoutResult?>,
    private val haptic: AppPreferences,
    private val vibrator: Vibrator?
){
    suspend fun animate(){
        // With no text layout yet, the method returns without calling onFinished.
        val height = valueState.value?.size?.height?.toFloat() ?: return
        if (height <= 0f) {
            onFinished()
            return
        }

        val target = height + offset
        var durationMilis = (target / scale * 850).toInt()
        // Clamped so tween never gets a zero or negative duration, as when a negative offset
        // exceeds the height.
        if(durationMilis < 1) durationMilis = 1

        val feedbackCoroutine = FeedbackVibrationCoroutine(haptic,durationMilis,vibrator)
        // Launched in the given scope, so it runs concurrently while this method suspends in
        // animateTo.
        val vibrationJob = scope.launch(block = feedbackCoroutine)

        Log.d("ANIMATATION_TEXT", "durationMilis $durationMilis")
        try {
            animatable.animateTo(
                targetValue = target,
                animationSpec = tween(durationMillis = durationMilis, easing = LinearEasing)
            )
        } finally {
            // finally stops the feedback job even when animateTo is cancelled; in that case the
            // exception propagates and onFinished is skipped.
            vibrationJob.cancel()
        }
        onFinished()
    }
}
