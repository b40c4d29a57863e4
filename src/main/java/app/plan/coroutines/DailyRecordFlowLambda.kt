/*
 * Fetches the daily records for a date range through the view model's use case and emits the data
 * into the LiveData builder scope when the fetch succeeds.
 */
package app.plan.coroutines

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.util.Date

internal suspend fun LiveDataScope<DailyRecord>.dailyRecordFlowLambda(viewModel: PlanViewModel, startDate: Date, endDate: Date) {
    val dailyRecordResponse = viewModel.dailyRecordRangeUseCase.fetch(startDate, endDate)
    // An error, or a success carrying null data, emits nothing, so the LiveData gets no new value
    // from this call.
    when (dailyRecordResponse) {
        is Response.Success -> dailyRecordResponse.data?.let { emit(it) }
        is Response.Error -> Unit
    }
}
