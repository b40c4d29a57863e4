/*
 * Waits 250 ms, then suspends in hide() until the sheet is hidden, and calls onDone only after
 * that; if hiding is cancelled, onDone is skipped.
 */
package zalretec

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DebouncedCallbackLambda(
    val controller: SheetState,
    val onDone: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(timeMillis = 250L)
        controller.hide()
        onDone()
    }
}
