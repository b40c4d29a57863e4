/*
 * Plays a one-shot pulse on a scale Animatable while a pressed flag is set. The scale goes up to
 * 1.05 over 150 ms, holds for 125 ms, then returns to 1.0 over 150 ms, about 425 ms in all.
 */
package app.progress.actions

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import kotlin.jvm.internal.Ref
import androidx.compose.animation.core.tween

class PulseAnimationCoroutine(val pressedStateRef: Ref.ObjectRef<*>, val scaleAnimatable: Animatable<Float, AnimationVector1D>) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        // The ref must hold a MutableState of Boolean; when it is false nothing animates and the
        // flag is left as is.
        if (!((pressedStateRef.element as MutableState<Any?>).value as Boolean)) {
            return
        }
        val pressedScale = 1.05f
        val pressedSpec = tween<Float>(durationMillis = 150, easing = FastOutSlowInEasing)
        scaleAnimatable.animateTo(pressedScale, pressedSpec)
        delay(125L)
        val restScale = 1.0f
        val restSpec = tween<Float>(durationMillis = 150, easing = FastOutSlowInEasing)
        // The flag is cleared only after this return to 1.0 finishes, so it reads true for the
        // whole pulse.
        scaleAnimatable.animateTo(restScale, restSpec)
        (pressedStateRef.element as MutableState<Any?>).value = false
    }
}
