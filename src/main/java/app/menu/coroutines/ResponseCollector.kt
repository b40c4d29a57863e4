package app.menu.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the refresh on the IO dispatcher and stores a successful result in
 * `isPremiumState`; a failure is printed.
 */
@Suppress("EXCEPTION_FROM_CANCELLATION")
class ResponseCollector(private val viewModel: UserDataViewModel) {

    suspend fun run() {
        // The refresh is moved off the caller's dispatcher; only the state update below runs back
        // on it.
        val result = withContext(Dispatchers.IO) {
            RefreshLoader(viewModel).run()
        }

        // On an error, isPremiumState keeps its previous value; the failure only goes to standard
        // output.
        when (result) {
            is Response.Success ->
                viewModel.isPremiumState.value = result.data

            is Response.Error ->
                println(result.failure)
        }
    }
}
