/*
 * Refreshes the current daily record after a fasting activity returns. It fetches the user and
 * then the record by ID on the IO dispatcher, and applies the fetched record to the view model
 * non-silently.
 */
package app.plan.coroutines

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FastingActivityLambda(private val viewModel: PlanViewModel) {
    suspend operator fun invoke() {
        val user = withContext(Dispatchers.IO) {
            UserFetcher2(viewModel).fetch()
        } ?: return
        // Stops without any effect if the user, the current record or its ID is missing; the
        // fetched user serves only as this precondition.
        val dailyRecord = viewModel.dailyRecordLiveData.value ?: return
        val dailyRecordID = dailyRecord.dailyRecordID ?: return

        Log.d("FORCING_FASTING", "onFastingActivityResult")
        // Set before the fetch, so it changes even when the fetch later fails.
        viewModel.copyLiveData.value = 2

        val result = withContext(Dispatchers.IO) {
            FetchDataLambda(
                viewModel,
                dailyRecordID,
            ).invoke()
        }

        // An error result or a null record leaves the current daily record unchanged.
        if (result is Response.Success) {
            result.data?.let { viewModel.updateDailyRecord(it, isSilent = false) }
        }
    }
}
