/*
 * Calls the repository's updateDailyRecord for one record ID with a fixed reason string, returning
 * its result.
 */
package app.plan.coroutines

/** Extracted coroutine body (invokeSuspend). */
internal class UpdateOldFenroMexLambda(
    private val viewModel: PlanViewModel,
    private val recordId: String
) {
    suspend operator fun invoke(): Any? = viewModel.dailyRecordUseCase.repository.updateDailyRecord(recordId, "update_daily_record_of_old_repetitive_meal")
}
