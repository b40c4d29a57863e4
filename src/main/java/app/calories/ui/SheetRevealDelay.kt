/*
 * Waits 200 ms, then asks the requester to bring into view a zero-width rectangle spanning the top
 * 120 units of its layout.
 */
package app.calories.ui

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SheetRevealDelay(
    private val bringIntoViewRequester: BringIntoViewRequester
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(200L)
        bringIntoViewRequester.bringIntoView(Rect(0f, 0f, 0f, 120f))
    }
}
