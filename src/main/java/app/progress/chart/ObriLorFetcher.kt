/*
 * Returns a day's title-and-summary pair for the progress tracker by fetching that day's daily
 * record. If no record is stored, it builds a default one from the user in the UI state. A summary
 * already on the record is returned as it is; otherwise one is requested and saved through the use
 * case. Any failed response ends in null.
 */
package app.progress.chart

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.dailyrecord.ObriLorSummary
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerUiState
import java.util.Date

class ObriLorFetcher(
    private val viewModel: ProgressTrackerViewModel,
    private val date: Date
) {
    suspend operator fun invoke(): ObriLorSummary? {
        val user = viewModel.progressUiState.value.extraUiState.user
        when (val dailyRecordResponse =
            viewModel.mealRepository.repository.fetchDailyRecord(
                date
            )) {
            is Response.Success -> {
                // A successful fetch with null data falls back to a default record, which requires
                // the UI state to hold a user.
                val dailyRecord = dailyRecordResponse.data ?: DailyRecord.createDailyRecordDefault(
                    user!!, date
                )
                return if (dailyRecord.obriLorSummary != null) {
                    dailyRecord.obriLorSummary
                } else {
                    // Reached only when the record carries no summary, so a stored summary is
                    // never requested again.
                    val insight = viewModel.obriLorUseCase.fetchAndSaveInsight(
                        dailyRecord
                    )
                    // An insight error yields null, the same result as a failed record fetch.
                    when (insight) {
                        is Response.Success -> ObriLorSummary(
                            insight.data.title,
                            insight.data.summary
                        )

                        is Response.Error -> null
                    }
                }

            }

            is Response.Error -> return null
        }
    }
}
