/*
 * Animates one pager to the final index of pages over 450 ms.
 */
package app.calendar.pager

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState

class ScrollToLastPageIndexJob(
    private val pagerState: PagerState,
    private val pages: List<List<java.time.LocalDate>>
) {
    suspend fun run() {
        // With four weeks in pages, the target is index 3.
        val indexDestino = pages.lastIndex

        // A tween given only a duration uses the default easing curve.
        val animationSpecLento = tween<Float>(
            durationMillis = 450
        )

        pagerState.animateScrollToPage(indexDestino, animationSpec = animationSpecLento)
    }
}
