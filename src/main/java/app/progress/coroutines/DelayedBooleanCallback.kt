/*
 * Reports one press gesture through callback: false when a pointer goes down, then true once it
 * lifts or the gesture is cancelled.
 */
package app.progress.coroutines

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

suspend fun AwaitPointerEventScope.DelayedBooleanCallback(
    callback: (Boolean) -> Unit
) {
    // With requireUnconsumed = false, a down that another handler already consumed still starts
    // the sequence.
    awaitFirstDown(requireUnconsumed = false)
    callback(false)
    waitForUpOrCancellation(PointerEventPass.Main)
    callback(true)
}
