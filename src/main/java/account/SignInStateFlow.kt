/*
 * Reads the current session without forcing a refresh and emits its data; on error it prints the
 * message and failure, emits false, then hands the failure to changeStateFailure.
 */
package account

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

suspend fun LiveDataScope<Any?>.signInStateFlow(viewModel: AccountViewModel) {
        val response = viewModel.audioProUseCase.repository.fetchSession(forceRefresh = false)
        when (response) {
            is Response.Success -> {
                emit(response.data)
            }
            is Response.Error -> {
                println(response.errorMessage)
                println(response.failure)
                emit(false)
                viewModel.changeStateFailure(response.failure)
            }
        }

    }
