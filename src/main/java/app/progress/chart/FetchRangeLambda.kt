/*
 * Loads weights between startMillis and endMillis on the IO dispatcher. It then stores a success
 * in weightData, or reports an error through changeStateFailure.
 */
package app.progress.chart

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchRangeLambda(
    private val viewModel: ProgressViewModel2,
    private val startMillis: Long,
    private val endMillis: Long
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only the repository call runs on IO; the weightData assignment runs after withContext
        // returns, back on the caller's dispatcher.
        val result = withContext(Dispatchers.IO) {
            viewModel.settingsRepository.repository.getWeightsInRange(startMillis, endMillis)
        }
        if (result is Response.Success) {
            viewModel.weightData.value = result.data
            return
        }
        if (result is Response.Error) {
            viewModel.changeStateFailure(result.failure)
            return
        }
    }
}
