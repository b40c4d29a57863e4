/*
 * A focus listener that starts one of five bring-into-view coroutines on the given scope when a
 * field gains focus. The kind code fixed at construction chooses which one. Losing focus does
 * nothing, and nothing cancels earlier launches, so repeated focus gains each start their own
 * coroutine.
 */
package paywall

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import app.calories.ui.SheetRevealDelay
import app.calories.ui.SheetRevealDelayAlt
import app.calories.ui.SlowDismissDelay
import app.calories.ui.SlowDismissDelayAlt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FocusChangeHandler(
    private val coroutineScope: CoroutineScope,
    private val bringIntoViewRequester: BringIntoViewRequester,
    private val kind: Int,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Kind 0 scrolls immediately, and kinds 1 to 3 pick the matching handler. Any other value,
        // including negatives, falls to the last branch, so kind 7 launches SlowDismissDelayAlt.
        when (kind) {
            0 -> if (focusState.isFocused) {
                coroutineScope.launch(block = RequestBringIntoViewCoroutine(bringIntoViewRequester))
            }
            1 -> if (focusState.isFocused) {
                coroutineScope.launch(block = SheetRevealDelay(bringIntoViewRequester))
            }
            2 -> if (focusState.isFocused) {
                coroutineScope.launch(block = SheetRevealDelayAlt(bringIntoViewRequester))
            }
            3 -> if (focusState.isFocused) {
                coroutineScope.launch(block = SlowDismissDelay(bringIntoViewRequester))
            }
            else -> if (focusState.isFocused) {
                coroutineScope.launch(block = SlowDismissDelayAlt(bringIntoViewRequester))
            }
        }
    }

}
