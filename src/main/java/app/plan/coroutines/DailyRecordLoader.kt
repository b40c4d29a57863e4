/*
 * Reloads the daily record and plan state for the current record's registration date, or the
 * selected date if there is none, after forcing a plan cache refresh and a fixed pause.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.delay

internal class DailyRecordLoader(
    private val viewModel: PlanViewModel,
) {
    suspend fun load() {
        val date =
            viewModel.dailyRecord.value?.realRegistrationDate
                ?: viewModel.selectedDate.value
        viewModel.planCache.refresh(force = true)
        delay(2000L)
        val planData =
            viewModel.planCache.cacheFlow.value
                ?.planDataImmutable
        val response = viewModel.getDailyRecordUseCase.execute(date)
        // A non-success response yields a null record, which is still passed to both updates.
        val dailyRecord = (response as? Response.Success)?.data
        viewModel.updateDailyRecord(dailyRecord, isNewRecord = false, isApiCall = false, isDeleting = false)
        viewModel.updatePlanState(dailyRecord, planData)
    }
}
