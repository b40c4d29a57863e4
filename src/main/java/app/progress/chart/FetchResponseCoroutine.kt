/*
 * Runs the view model's progress repository fetch and passes the Response it returns, whether
 * success or error, straight to the callback.
 */
package app.progress.chart

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

internal class FetchResponseCoroutine(
    private val viewModel: ProgressTrackerViewModel,
    private val callback: (Response<*>) -> Unit
) {
    suspend operator fun invoke() {
        val response = viewModel.progressRepository.execute()
        callback(response)
    }
}
