/*
 * Runs a 200 ms 0-to-1 tween for the pending CaloriesState, passing each frame to a ComposeLambda
 * built with it, progressState and animatable, then clears the pending value. Without a pending
 * value it does nothing.
 */
package app.feed3

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.ui.lambdas.ComposeLambda

class ShareAnimationDismissCoroutine(
    private val pendingState: MutableState<CaloriesState?>,
    private val progressState: MutableState<Any?>,
    private val animatable: MutableFloatState
) {
    suspend fun run() {
        val pending = pendingState.value ?: return
        animate(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = tween(durationMillis = 200),
            block = ComposeLambda(26, pending, progressState, animatable)
        )
        pendingState.value = null
    }
}
