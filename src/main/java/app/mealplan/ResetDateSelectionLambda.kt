/*
 * Clears the progress and active meal values before selecting the date in the calendar view model,
 * then passes the same date to the plan view model.
 */
package app.mealplan

import app.plan.coroutines.PlanViewModel
import java.util.Date

class ResetDateSelectionLambda(private val viewModel: CalendarViewModel, private val selectedDate: Date, private val listener: PlanViewModel) {
    suspend operator fun invoke(){
        viewModel.progressLiveData.value = null
        viewModel.activeMealState.value = null
        viewModel.selectDate(selectedDate)
        listener.updateSelectedDate(selectedDate)
    }
}
