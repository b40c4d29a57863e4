/*
 * Waits 150 ms, then brings the requester's whole layout into view, since a null rectangle stands
 * for the full bounds.
 */
package app.calories.ui

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SlowDismissDelay(private val bringIntoViewRequester: BringIntoViewRequester) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(150L)
        bringIntoViewRequester.bringIntoView(null)
    }
}
