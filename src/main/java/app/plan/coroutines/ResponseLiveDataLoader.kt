/*
 * Loads data for a date range into a LiveData: load fetches startDate to endDate through the date
 * range use case and emits the result.
 */
package app.plan.coroutines

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import java.util.Date

class ResponseLiveDataLoader(
    private val viewModel: PlanViewModel,
    private val startDate: Date,
    private val endDate: Date,
) : suspend (LiveDataScope<Any>) -> Unit {
    /**
     * Emits only on success; an error leaves the LiveData without a new value.
     */
    suspend fun load(collector: LiveDataScope<Any>) {
        val response = viewModel.dateRangeUseCase.fetch(startDate, endDate, true, true)

        if (response is Response.Success) {
            collector.emit(response.data)
        }
    }

    /** The liveData block (PaywallRestoreClickHandler passes the loader as liveData's block): runs [load]. */
    override suspend fun invoke(collector: LiveDataScope<Any>) = load(collector)
}
