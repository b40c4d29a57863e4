/*
 * Merges daily records for the stored date through the view model's use case and emits the single
 * resulting response into a LiveData scope.
 */
package app.plan.coroutines

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import java.util.Date

internal class FetchResponseFlow(
    private val viewModel: PlanViewModel,
    private val date: Date,
) {
    suspend fun collect(scope: LiveDataScope<Response<*>>) {
        val response = viewModel.mergeDailyRecordsUseCase.mergeDailyRecords(date)
        scope.emit(response)
    }
}
