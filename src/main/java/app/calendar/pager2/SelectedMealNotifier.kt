package app.calendar.pager2

import app.calorie.CalorieMacroPlanner
import app.calorie.CalorieMacroTrackingUiState
import nutrition.OptionSelected
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

class SelectedMealNotifier(
    val scrollController: x0.b,
    val mealPlan: CalorieMacroTrackingUiState,
    val onSelect: Function1<OptionSelected, Unit>,
    val enabledState: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Nothing is reported while enabledState is true.
        if (enabledState.value) return
        val order = CalorieMacroPlanner.options
        val current = (scrollController.d.d as MutableIntState).intValue
        val selected = order[current]
        // The callback runs only when the page shows a different option, so landing on the current
        // selection reports nothing.
        if (selected != mealPlan.selectedOption) onSelect.invoke(OptionSelected(selected))
    }
}
