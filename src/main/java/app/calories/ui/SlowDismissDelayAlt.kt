/*
 * Same as SlowDismissDelay: after a 150 ms pause, a null rectangle asks the requester to reveal
 * its entire layout.
 */
package app.calories.ui

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SlowDismissDelayAlt(private val bringIntoViewRequester: BringIntoViewRequester) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(150L)
        bringIntoViewRequester.bringIntoView(null)
    }
}
