/*
 * Scrolls a pager to the last entry of pages with a 450 ms tween.
 */
package app.calendar.pager

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState

class ScrollToLastPageJob(
    private val pagerState: PagerState,
    private val pages: List<List<java.time.LocalDate>>
) {
    suspend fun run() {
        // The target comes from pages, not from the pager's own page count; with five weeks it is
        // index 4.
        val indexDestino = pages.lastIndex

        val animationSpecLento = tween<Float>(
            durationMillis = 450
        )

        pagerState.animateScrollToPage(indexDestino, animationSpec = animationSpecLento)
    }
}
