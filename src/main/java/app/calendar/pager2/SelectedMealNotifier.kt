/*
 * Reports the pager's current page back as a meal option selection, unless enabledState is true.
 * The page number indexes CalorieMacroPlanner.options directly, so it must be a valid position
 * there. onSelect fires only when that option differs from mealPlan.selectedOption.
 */
package app.calendar.pager2

import app.calorie.CalorieMacroPlanner
import app.calorie.CalorieMacroTrackingUiState
import app.calorie.SelectEditorDayAction as OptionSelected
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.pager.PagerState

class SelectedMealNotifier(
    val scrollController: PagerState,
    val mealPlan: CalorieMacroTrackingUiState,
    val onSelect: Function1<OptionSelected, Unit>,
    val enabledState: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (enabledState.value) return
        val order = CalorieMacroPlanner.options
        val current = scrollController.currentPage
        val selected = order[current]
        if (selected != mealPlan.selectedOption) onSelect.invoke(OptionSelected(selected))
    }
}
