/*
 * Runs the view model's safe call and, on success, hands the response to PostSuccessDataCoroutine
 * on the main dispatcher; an error response has no effect.
 */
package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResponseLoader(val viewModel: PayWallViewModel) {
    suspend fun load() {
        when (val response = viewModel.safeSuspendCall.callSafely()) {
            is Response.Success -> {
                withContext(Dispatchers.Main) {
                    PostSuccessDataCoroutine(viewModel, response).run()
                }
            }

            is Response.Error -> {
                Unit
            }
        }
    }
}
