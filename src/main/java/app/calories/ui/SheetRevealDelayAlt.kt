/*
 * Behaves the same as SheetRevealDelay: after 200 ms it brings the first 120 units below the
 * layout's top edge into view.
 */
package app.calories.ui

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SheetRevealDelayAlt(
    private val bringIntoViewRequester: BringIntoViewRequester
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(200L)
        bringIntoViewRequester.bringIntoView(Rect(0f, 0f, 0f, 120f))
    }
}
