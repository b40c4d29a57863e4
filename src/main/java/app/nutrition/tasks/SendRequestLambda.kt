/*
 * Posts a results-feedback request, possibly null, to the log repository's API from a coroutine
 * and discards what comes back.
 */
package app.nutrition.tasks

import app.tallaria.SendResultsFeedbackRequest
import kotlinx.coroutines.CoroutineScope

/** Sends the results-feedback request through the log repository. */
class SendRequestLambda(
    private val viewModel: DailyRecordsSyncSource,
    private val request: SendResultsFeedbackRequest?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.logRepository.api.sendResultsFeedback(request)
    }
}
