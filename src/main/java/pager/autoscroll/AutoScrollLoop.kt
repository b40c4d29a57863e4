/*
 * Advances a pager one page every five seconds while a shared flag stays true, skipping that
 * tick's page change if a scroll is already in progress.
 */
package pager.autoscroll

import android.util.Log
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun AutoScrollLoop(
    pagerState: PagerState,
    autoScrollEnabled: MutableState<Boolean>
) {
    // The flag is read on entry and after each tick; false ends the loop.
    if (!autoScrollEnabled.value) return

    // Wait 5 seconds before the first page change
    delay(5000L)

    while (true) {

        Log.d("PAGER CHANGE", "CHANGE")

        val state = pagerState
        if (!state.isScrollInProgress) {

            val next = state.currentPage + 1

            state.animateScrollToPage(next)

        }
        if (!autoScrollEnabled.value) return

        // Repeating 5s interval
        delay(5000L)
    }
}
