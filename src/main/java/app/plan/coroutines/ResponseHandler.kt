/*
 * Fetches the expiration date and publishes it on expirationDateEvent. A failed fetch only prints
 * its stack trace, so nothing is published.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class ResponseHandler(
    private val viewModel: PlanViewModel,
) {
    suspend fun handle() {
        val response = viewModel.expirationDateUseCase.fetchExpirationDate()

        when (response) {
            is Response.Success -> viewModel.expirationDateEvent.publish(response.data)
            is Response.Error -> response.failure.printStackTrace()
        }
    }
}
