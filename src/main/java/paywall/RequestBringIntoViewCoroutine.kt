/*
 * A coroutine body that scrolls the requester's element fully into view with no delay. It suspends
 * until the request completes.
 */
package paywall

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope

class RequestBringIntoViewCoroutine(
    private val bringIntoViewRequester: BringIntoViewRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bringIntoViewRequester.bringIntoView(null)
    }
}
