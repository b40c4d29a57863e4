/*
 * Moves the pager to the page of the selected meal option, but returns at once when enabledState
 * is true. The page is the option's position in CalorieMacroPlanner.options. An option not found
 * there gives page 0, so an unknown selection scrolls to the first page.
 */
package app.calendar.pager2

import app.calorie.CalorieMacroPlanner
import app.calorie.CalorieMacroTrackingUiState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.pager.PagerState

class MealScrollSync(
    val mealPlan: CalorieMacroTrackingUiState,
    val scrollController: PagerState,
    val enabledState: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (enabledState.value) return
        val order = CalorieMacroPlanner.options
        var target = order.indexOf(mealPlan.selectedOption)
        if (target < 0) target = 0
        val current = scrollController.currentPage
        // Scrolls only when the pager is on another page and no scroll is in progress.
        if (current != target && !scrollController.isScrollInProgress) {
            scrollController.animateScrollToPage(target)
        }
    }
}
