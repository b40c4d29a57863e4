package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * Shows the record a planner run built (runPlanner's success path, on Main), as runPlannerLambda
 * applies its new record: [PlanViewModel.applyRecordChange].
 */
fun showNewDailyRecord(viewModel: PlanViewModel, record: DailyRecord) {
    viewModel.applyRecordChange(record)
}
