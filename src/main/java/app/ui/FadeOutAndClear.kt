/*
 * Animates a held message from 0 to 1 over 200 ms, passing each frame to a ComposeLambda, then
 * clears it.
 */
package app.ui

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import app.ui.lambdas.ComposeLambda

suspend fun FadeOutAndClear(
    messageState: MutableState<CalendarColors?>,
    startXState: MutableState<Float?>,
    startYState: MutableState<Float?>,
) {
    val message = messageState.value ?: return
    animate(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = tween(durationMillis = 200),
        block = ComposeLambda(message, startXState, startYState, 3)
    )
    // Reached only after animate finishes; if the coroutine is cancelled, animate throws and the
    // clear is skipped.
    messageState.value = null
}
