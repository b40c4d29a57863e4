/*
 * A Boolean check on a ScrollState picked by index: 0, 1 and any unlisted index mean at the top, 2
 * means it can scroll further forward, 3 means scrolled past the top, and 4 means a scroll is
 * running.
 */
package app.feed3

import androidx.compose.foundation.ScrollState

class ScrollStateChecks(
    val scrollState: ScrollState,
    val index: Int,
) : () -> Boolean {
    override fun invoke(): Boolean = when (index) {
        0 -> scrollState.value == 0
        1 -> scrollState.value == 0
        2 -> scrollState.value < scrollState.maxValue
        3 -> scrollState.value > 0
        4 -> scrollState.isScrollInProgress
        else -> scrollState.value == 0
    }
}
