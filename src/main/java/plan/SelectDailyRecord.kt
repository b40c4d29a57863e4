package plan

import app.plan.coroutines.PlanViewModel

/**
 * Selects the daily record [dailyRecordId] on the plan ([PlanViewModel.loadDailyRecord] with its
 * default progress), as PlanResetCoroutine does before the plan is reset. Guess: [defaultsMask]
 * is the mask of the arguments left at their defaults (2: showProgress), so it selects nothing;
 * without a view model nothing is selected.
 */
@Suppress("UNUSED_PARAMETER")
fun selectDailyRecord(viewModel: PlanViewModel?, dailyRecordId: String, defaultsMask: Int) {
    viewModel?.loadDailyRecord(dailyRecordId)
}
