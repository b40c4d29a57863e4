package app.plan.coroutines

import java.util.Date

/**
 * Recomputes the repeated meals of the plan, as DateChangeUpdater runs it when the selected day changes.
 * Guess: with no [date] it writes them from the day the plan shows ([PlanViewModel.selectedDateFlow]) on.
 */
class RepetitiveMealsUseCase(private val viewModel: PlanViewModel, private val date: Date?) {
    fun run() {
        viewModel.updateRepetitiveMeals(date ?: viewModel.selectedDateFlow.value)
    }
}
