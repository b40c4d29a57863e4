/*
 * Sends one results-feedback request through the view model's feedback repository when invoked,
 * ignoring its argument.
 */
package app.database.coroutines

import app.tallaria.SendResultsFeedbackRequest

class LoadSuspendLambda(
    val viewModel: DatabaseViewModel,
    val request: SendResultsFeedbackRequest
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        viewModel.feedbackUseCase.repository.sendResultsFeedback(request)
    }
}
