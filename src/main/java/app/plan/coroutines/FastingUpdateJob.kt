package app.plan.coroutines

import kotlinx.coroutines.CoroutineScope

/**
 * The fasting screen closed without a change or with result 101 ([PlanViewModelCallbacks] case 4,
 * after [PlanViewModel.onFastingLauncherResult] reloaded the user): the shown day's record is read
 * again by its id and shown, as the plan fragment's fasting result does (PlanResultCallback,
 * PlanObserver branch 3). Guess: the view model's form of that reload.
 */
class FastingUpdateJob(
    private val viewModel: PlanViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dailyRecordId = viewModel.dailyRecordLiveData.value?.dailyRecordID ?: return
        viewModel.fetchDailyRecord(dailyRecordId)?.let { viewModel.refreshActiveDailyRecord(it) }
    }
}
