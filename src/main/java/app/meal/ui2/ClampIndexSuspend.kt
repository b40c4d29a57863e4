package app.meal.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.foundation.pager.PagerState

/**
 * Moves the pager to the selected page, clamped to the range of [records].
 */
public class ClampIndexSuspend(
    @JvmField public val records: List<*>,
    @JvmField public val scrollState: PagerState,
    @JvmField public val pagerState: MutableIntState
) {
    public suspend fun invoke() {
        // An empty records list gives the range 0 to -1, and coerceIn throws
        // IllegalArgumentException for it.
        if (records.isEmpty()) return
        val clamped = pagerState.intValue.coerceIn(0, records.size - 1)

        // Scrolls only when the current page differs, to avoid a redundant move.
        if (scrollState.currentPage != clamped) {
            scrollState.scrollToPage(clamped)
        }
    }
}
