/*
 * Springs the pager, with stiffness 400, to the position of index within
 * CalorieMacroPlanner.options. index is looked up as a list element, not used as a page number,
 * and a value not found leads to page 0.
 */
package app.calendar.pager2

import app.calorie.CalorieMacroPlanner
import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.core.spring
import androidx.compose.foundation.pager.PagerState

class ScrollToIndex(
    val scrollController: PagerState,
    val index: Int?,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val order = CalorieMacroPlanner.options
        var target = order.indexOf(index)
        if (target < 0) target = 0
        val spec = spring<Float>(stiffness = 400f)
        scrollController.animateScrollToPage(target, animationSpec = spec)
    }
}
