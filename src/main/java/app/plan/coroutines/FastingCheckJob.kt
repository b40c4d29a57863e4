package app.plan.coroutines

import kotlinx.coroutines.CoroutineScope

/**
 * The fasting screen closed with result 102 ([PlanViewModelCallbacks] case 4): the shown day's
 * record is read again by its id and shown, as the plan fragment's result 102 does
 * (PlanResultCallback, PlanObserver branch 4). Guess: the view model's form of that reload.
 */
class FastingCheckJob(
    private val viewModel: PlanViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dailyRecordId = viewModel.dailyRecordLiveData.value?.dailyRecordID ?: return
        viewModel.fetchDailyRecord(dailyRecordId)?.let { viewModel.refreshActiveDailyRecord(it) }
    }
}
