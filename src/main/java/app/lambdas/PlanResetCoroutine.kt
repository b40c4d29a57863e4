package app.lambdas

import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import kotlinx.coroutines.CoroutineScope
import plan.selectDailyRecord

/**
 * Runs as a suspend block on an CoroutineScope receiver, but the receiver itself is never used.
 */
class PlanResetCoroutine(val composeParams: ComposeParams) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The plan view model must be there (as for the loading reset below): without it this
        // throws a NullPointerException before anything is selected or reset.
        composeParams.planViewModel!!
        (composeParams.planViewModel.uiStateHolder.state.value).activeDailyrecord?.dailyRecordID?.let {
            // The active daily record is selected before the plan is reset; with no active record
            // this step is skipped and the reset still runs.
            selectDailyRecord(composeParams.planViewModel, it, 2)
        }
        composeParams.planViewModel.resetPlan()
        // Skipped when there is no rechange view model.
        composeParams.rechangeViewModel?.rechanges?.value = null
        // Loading is cleared last, so it stays on through the reset steps above.
        composeParams.planViewModel!!.setLoadingState(false)
    }
}
