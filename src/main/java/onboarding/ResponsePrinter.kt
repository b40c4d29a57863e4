/*
 * Fetches the remote status and prints either the success data or the failure to standard output.
 */
package onboarding

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class ResponsePrinter(private val viewModel: OnBoardingViewModel) {
    /**
     * Must be called from a coroutine, since fetchStatus suspends.
     */
    suspend fun printResponse() {
        when (val response = viewModel.remoteRepository.apiService.fetchStatus()) {
            is Response.Success -> println(response.data.toString())
            is Response.Error -> println(response.failure)
        }
    }
}
