/*
 * Plays a 300 ms 0-to-1 tween for the pending LifestyleNextListener, after first zeroing
 * progressState and animatable, and clears the holder when the tween finishes. With nothing
 * pending it returns at once.
 */
package app.feed3

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.ui.lambdas.ComposeLambda

class ProgressAnimationCoroutine(
    private val stateHolder: MutableState<LifestyleNextListener?>,
    private val progressState: MutableState<Offset>,
    private val animatable: MutableFloatState,
    private val alphaAnimatable: MutableFloatState,
    private val offsetState: MutableState<Any?>
) {
    suspend fun run() {
        val caption = stateHolder.value ?: return
        progressState.value = Offset.Zero
        animatable.floatValue = 0f
        animate(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = tween(durationMillis = 300),
            block = ComposeLambda(27, caption, alphaAnimatable, offsetState)
        )
        // This line is not reached if the coroutine is cancelled mid-animation, because animate
        // then throws, so the listener stays pending.
        stateHolder.value = null
    }
}
