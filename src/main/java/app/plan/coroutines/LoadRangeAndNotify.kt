/*
 * Loads the daily records between two dates and passes the loaded data to a callback.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.paywall3.SubscriptionFragmentCallback
import java.util.Date

internal class LoadRangeAndNotify(
    private val viewModel: PlanViewModel,
    private val startDate: Date,
    private val endDate: Date,
    private val onLoaded: SubscriptionFragmentCallback
) {
    suspend fun collect() {
        // Only a success with non-null data reaches the callback; errors and null data are dropped
        // without logging.
        when (val response = viewModel.dailyRecordRangeUseCase.invoke(startDate, endDate)) {
            is Response.Success -> response.data?.let(onLoaded::invoke)
            is Response.Error -> { }
        }
    }
}
