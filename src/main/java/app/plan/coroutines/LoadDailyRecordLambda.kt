/*
 * Loads the daily record for one date into the plan view model. It sets the first-time loading
 * flag before the repository call, stores the result, then clears that flag and the full-screen
 * loader.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.CoroutineScope
import java.util.Date

/** Lambda for loading daily record. */
internal class LoadDailyRecordLambda(
    private val viewModel: PlanViewModel,
    private val date: Date,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.updateState(viewModel.uiState.value.copy(isLoadingFirstTime = true))
        val response = viewModel.dailyRecordRepository.getDailyRecord(date)
        // An error response is treated as having no record, so saveRecord receives null rather
        // than the failure.
        val record = when (response) {
            is Response.Success -> response.data as DailyRecord?
            is Response.Error -> null
        }
        viewModel.saveRecord(record)
        viewModel.updateState(viewModel.uiState.value.copy(isLoadingFirstTime = false))
        viewModel.setLoadingFullScreen(false)
    }
}
