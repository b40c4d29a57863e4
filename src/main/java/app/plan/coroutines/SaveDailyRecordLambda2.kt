/*
 * Saves the record through the view model, always passing true as the second flag and forwarding
 * keepExisting as the third.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/** Extracted coroutine body (invokeSuspend). */
internal class SaveDailyRecordLambda2(
    private val record: DailyRecord,
    private val viewModel: PlanViewModel,
    private val keepExisting: Boolean
) {
    suspend operator fun invoke() {
        viewModel.saveDailyRecord(record, true, keepExisting)
    }
}
