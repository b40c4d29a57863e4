/*
 * Returns a suspend block that stops any running animation on the progress Animatable. When
 * isOverGoal is true and differs from previousProgress, it fires a confirm haptic and plays a 1 →
 * 1.2 → 1 pulse; otherwise it only rests the value at 1.
 */
package app.plan2

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

fun ProgressAnimationEffect(
    progressAnimatable: Animatable<Float, AnimationVector1D>,
    isOverGoal: Boolean,
    hapticFeedback: HapticFeedback,
    previousProgress: State<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    progressAnimatable.stop()

    if (isOverGoal && previousProgress.value != isOverGoal) {
        hapticFeedback.performHapticFeedback(HapticFeedbackType.Confirm)
        // Snapping to 1 first makes the pulse start from rest even if the stopped animation left
        // the value partway.
        progressAnimatable.snapTo(1f)
        progressAnimatable.animateTo(
            targetValue = 1.2f,
            animationSpec = tween(durationMillis = 110),
        )
        progressAnimatable.animateTo(
            targetValue = 1f,
            animationSpec = spring(),
        )
    } else {
        progressAnimatable.snapTo(1f)
    }
}
