/*
 * Springs the pager to the position of index in CalorieMacroPlanner.options, or to page 0 if it is
 * absent. It then waits 850 ms after the animation ends, so the calling coroutine resumes only
 * after that pause.
 */
package app.calendar.pager2

import app.calorie.CalorieMacroPlanner
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.core.spring
import androidx.compose.foundation.pager.PagerState

class ScrollToIndexAfterDelay(
    val scrollController: PagerState,
    val index: Int?,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val order = CalorieMacroPlanner.options
        var target = order.indexOf(index)
        if (target < 0) target = 0
        val spec = spring<Float>(stiffness = 400f)
        scrollController.animateScrollToPage(target, animationSpec = spec)
        delay(850L)
    }
}
