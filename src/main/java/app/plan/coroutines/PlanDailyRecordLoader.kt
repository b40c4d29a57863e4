/*
 * Clears the fragment's reload request, refetches the active daily record by its ID and selects it
 * when the fetch returns one.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.planDailyRecordLoader(fragment: PlanFragment) {
    fragment.mMenuSharedViewModels.reloadPlanRequested.value = false
    val activeDailyRecord = fragment.getPlanViewModel().planState.value.activeDailyrecord
    if (activeDailyRecord == null) {
        // The reload is marked handled on both exits, even with no active record or a null fetch.
        fragment.mMenuSharedViewModels.planReloadHandled = true
        return
    }

    val selectedDailyRecord = fragment.getPlanViewModel().fetchDailyRecord(activeDailyRecord.dailyRecordID)
    selectedDailyRecord?.let {
        fragment.getPlanViewModel().selectDailyRecord(selectedDailyRecord)
    }
    fragment.mMenuSharedViewModels.planReloadHandled = true
}
