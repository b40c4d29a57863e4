/*
 * After a 250 ms delay, hides the sheet and then runs onDone, so the callback comes only once
 * hide() has returned without cancellation.
 */
package zalretec

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedCallbackLambda(
    val controller: SheetState,
    val onDone: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(timeMillis = 250L)
        controller.hide()
        onDone()
    }
}
