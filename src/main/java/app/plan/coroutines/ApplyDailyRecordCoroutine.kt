package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/** Re-applies the daily record with the default options. */
suspend fun applyDailyRecord(viewModel: PlanViewModel, record: DailyRecord) {
    // Passes no extra flag, unlike the success path.
    viewModel.applyDailyRecord(record)
}
