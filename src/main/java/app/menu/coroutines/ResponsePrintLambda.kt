/*
 * Fetches dumb keywords on the IO dispatcher, then prints either the response data or the failure
 * message once back on the caller's context.
 */
package app.menu.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResponsePrintLambda(
  private val viewModel: UserDataViewModel
) {
  suspend operator fun invoke() {
    // Only the fetch itself is moved to IO.
    withContext(Dispatchers.IO) { viewModel.crashReporter.repository.fetchDumbKeywords() }.let { response ->
      when (response) {
        is Response.Success -> println(response.data.toString()); is Response.Error -> println(
          response.failure.message.toString()
        )
      }
    }
  }
}
