package app.plan.coroutines

/**
 * Reloads and shows the record [dailyRecordId] (PlanActions' refresh of the current day, which may
 * have no record loaded yet): without an id there is nothing to load.
 */
fun PlanViewModel.fetchDailyRecord(dailyRecordId: String?) {
    dailyRecordId ?: return
    loadDailyRecord(dailyRecordId)
}
