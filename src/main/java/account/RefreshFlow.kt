/*
 * Refreshes the profile with a null argument and writes the result to postStatusState; an error
 * resets that state to null, so observers see null as failure.
 */
package account

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.refreshFlow(viewModel: AccountViewModel) {

        val response = viewModel.createProfileUseCase.refresh(null)
        when (response) {
            is Response.Success -> {
                viewModel.postStatusState.value = response.data
            }
            is Response.Error -> {
                viewModel.postStatusState.value = null
            }
        }

    }
