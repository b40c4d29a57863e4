package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment

/** Reloads the active daily record and hands it back to the plan view model. */
internal class LoadDailyRecordLambda2(
    private val fragment: PlanFragment
) {
    suspend operator fun invoke() {
        val activeDailyRecord =
            fragment.planViewModel.planState.value.activeDailyrecord
                ?: return
        val record = fragment.planViewModel.fetchDailyRecord(
            activeDailyRecord.dailyRecordID)!!
        fragment.planViewModel.setDailyRecord(record)
    }
}
