/*
 * Returns the raw repository response for weights between startMillis and endMillis, leaving
 * dispatcher choice and result handling to the caller.
 */
package app.progress.chart

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class RangeRequestLambda(
    private val viewModel: ProgressViewModel2,
    private val startMillis: Long,
    private val endMillis: Long
) {
    suspend operator fun invoke(): Response<*> {
        return viewModel.settingsRepository.repository.getWeightsInRange(startMillis, endMillis)
    }
}
