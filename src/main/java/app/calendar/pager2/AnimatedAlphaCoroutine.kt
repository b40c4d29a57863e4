/*
 * Fades through alphaState: alpha 0, a one-second wait, alpha 1, then onFinally; without
 * animation, alpha becomes 1 at once.
 */
package app.calendar.pager2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun animatedAlphaCoroutine(animate: Boolean, onFinally: suspend () -> Unit, alphaState: MutableState<Float>) {
    if (animate) {
        alphaState.value = 0f
        delay(1000L)
        alphaState.value = 1f
        onFinally()
    } else {
        alphaState.value = 1f
    }
}
