/*
 * Fetches the daily record for an already formatted date string through the view model's data
 * source and returns that Response unchanged, where a success can carry a null record.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

private class DailyRecordFetchLambda internal constructor(private val viewModel: PlanViewModel, private val formattedDate: String) {
    suspend operator fun invoke(): Response<DailyRecord?> {
        return viewModel.dateFormatter3.dataSource.fetchDailyRecord(formattedDate)
    }
}
