/*
 * Drives a notification's animation sequence from shared Compose state, taking one of two paths
 * each time invoke runs. When showNotification is true it calls onShowing, waits 500 ms, runs the
 * show steps and then the hide steps, and returns without reaching onFinished. Otherwise, and only
 * if canApplyGoneAnimation is set, it marks the view visible, animates along the path toward the
 * end offset, then calls onFinished and clears canApplyGoneAnimation. The step helpers mostly call
 * scope extensions, and they suspend directly only on the scale spring and on animate.
 */
package app.meal.ui

import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import app.notifications4.dpToPx
import coroutines.SwitchLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class NotificationAnimator(
    private val showNotification: MutableState<Boolean>,
    private val onShowing: (BodyPart) -> Unit,
    private val isVisible: MutableState<Boolean>,
    private val highlightVisible: MutableState<Boolean>,
    private val scaleAnimatable: Animatable<Dp, AnimationVector1D>,
    private val targetScale: Float,
    private val doneState: MutableState<Boolean>,
    private val canApplyGoneAnimation: MutableState<Boolean>,
    private val size: Float,
    private val onFinished: () -> Unit,
    private val slideAnimatable: Animatable<Float, AnimationVector1D>,
    private val fadeAnimatable: Animatable<Float, AnimationVector1D>,
    private val startX: Float,
    private val rotationAnimatable: Animatable<Float, AnimationVector1D>,
    private val sizeAnimatable: Animatable<Float, AnimationVector1D>,
    private val yAnimatable: Animatable<Float, AnimationVector1D>,
    private val yOffset: Float,
    private val xAnimatable: Animatable<Float, AnimationVector1D>,
    private val radius: Float,
    private val pathAnimatable: Animatable<Float, AnimationVector1D>,
    private val startOffsetState: MutableState<Offset>,
    private val endOffsetState: State<Offset>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        Log.d("Animation", "estado showNotification ${showNotification.value}")
        if (showNotification.value) {
            onShowing(BodyPart())
            delay(500)
            runShowSteps(scope)
            runHideSteps(scope)
            // Returning here skips onFinished and the flag reset below, so those apply only to the
            // gone path.
            return
        } else {
            Log.d("Animation", "not show animation, ${showNotification.value},canApplyGoneAnimation ${canApplyGoneAnimation.value}")
            // The gone path needs this flag, and it is cleared after the path finishes, so a
            // repeat invoke does nothing until the flag is set true again.
            if (!canApplyGoneAnimation.value) {
                return
            }
            isVisible.value = true
            delay(50)
            runPathSteps(scope)
        }
        Log.d("SeetingStreak", "oculta la animacion despues de 6s")
        onFinished()
        canApplyGoneAnimation.value = false
        Log.d("Animation", "the animaniton parabolic end")
    }

    private suspend fun runShowSteps(scope: CoroutineScope) {
        with(scope) {
            launchSizeChangeJob(size, isVisible, slideAnimatable)
            launchFadeJob(startX, isVisible, fadeAnimatable)
            // The highlight turns on only if isVisible is still true after the size and fade
            // helpers have been called.
            if (isVisible.value) {
                highlightVisible.value = true
            }
            launchRotateJob(isVisible, rotationAnimatable)
            if (isVisible.value) {
                // A damping ratio of 1 reaches Dp(targetScale) without overshoot, and this call
                // suspends until it settles, so runHideSteps starts only afterwards.
                scaleAnimatable.animateTo(Dp(targetScale), spring(dampingRatio = 1f, stiffness = 300f))
            }
        }
    }

    private suspend fun runHideSteps(scope: CoroutineScope) {
        scope.launchDelaySetVisibilityJob(isVisible, onShowing)
        scope.launchSizeRecoverJob(isVisible, sizeAnimatable)
        scope.launchSlideOutJob(yOffset, isVisible, yAnimatable)
        scope.launchFadeOutJob(radius, isVisible, showNotification, canApplyGoneAnimation, xAnimatable)
        // doneState is set only when isVisible is still true after all four hide helpers have been
        // called.
        if (isVisible.value) {
            doneState.value = true
        }
    }

    // Animates from the start offset to the end offset shifted back by half the size.
    private suspend fun runPathSteps(scope: CoroutineScope) {
        with(scope) {
            launchScalePathJob(pathAnimatable)
            // Both offsets are read once here, so later changes to endOffsetState do not retarget
            // this run.
            val start = startOffsetState.value
            val end = endOffsetState.value
            // For example, with size 48 each end coordinate loses dpToPx(24).
            val endX = end.x - dpToPx(size / 2)
            val endY = end.y - dpToPx(size / 2)
            // Progress runs from 0 to 1 on a spring that does not overshoot, and SwitchLambda gets
            // each frame's value along with the start, the adjusted target and startOffsetState.
            animate(0f, 1f, animationSpec = spring(dampingRatio = 1f, stiffness = 250f), block = SwitchLambda(start, Offset(endX, endY), startOffsetState))
        }
    }
}
