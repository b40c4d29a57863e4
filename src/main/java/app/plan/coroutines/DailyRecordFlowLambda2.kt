package app.plan.coroutines

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class DailyRecordFlowLambda2(
    private val viewModel: PlanViewModel,
    private val date: String
) {
    suspend operator fun invoke(collector: LiveDataScope<DailyRecord?>) {
        when (val response = viewModel.dailyRecordRepository.fetchDailyRecord(date)) {
            is Response.Success -> {
                // The record is flagged as generated before it is emitted, so observers never see
                // it unflagged; a null record is emitted as null.
                response.data?.generated = true
                collector.emit(response.data)
            }

            is Response.Error -> {
                // A fetch failure is only printed, then null is emitted so observers still receive
                // a value and can leave their loading state.
                response.failure.printStackTrace()
                collector.emit(null)
            }
        }
    }
}
