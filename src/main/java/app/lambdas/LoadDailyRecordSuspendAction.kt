/*
 * Reloads the active daily record through the plan view model and, when one comes back, stores it
 * and refreshes the plan.
 */
package app.lambdas

import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

internal suspend fun loadDailyRecordSuspendAction(params: ComposeParams) {
    val planViewModel = params.planViewModel ?: return
    val scope = planViewModel.planUiState ?: return
    val uiState = scope.value ?: return

    val activeDailyRecord = uiState.activeDailyrecord ?: return
    // Any null along the chain, including a missing record id, returns silently before fetching.
    val reloadedDailyRecord = params.planViewModel!!.fetchDailyRecord(activeDailyRecord.dailyRecordID ?: return)
    if (reloadedDailyRecord != null) {
        params.planViewModel!!.updateDailyRecord(reloadedDailyRecord)
        params.planViewModel!!.refreshPlan()
    }
}
