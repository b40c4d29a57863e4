/*
 * When enabled, this coroutine body waits, scrolls a field into view and then focuses it. When
 * disabled it returns at once without touching either requester.
 */
package paywall

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedRefreshCoroutine(
    private val enabled: Boolean,
    private val bringIntoViewRequester: BringIntoViewRequester,
    private val focusRequester: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (enabled) {
            // Wait briefly before scrolling the field into view and focusing it.
            delay(200L)
            // A null rect asks for the element's whole bounds, and the call suspends, so focus is
            // requested only after the scroll.
            bringIntoViewRequester.bringIntoView(null)
            focusRequester.requestFocus()
        }
    }
}
