/*
 * Fetches the cached expiration date and stores it in the view model's expirationDate on success;
 * on error it only prints, leaving the previous value unchanged.
 */
package account

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadResponseFlow(viewModel: AccountViewModel) {

        val response = viewModel.getClientAccountCacheData.fetchExpirationDate()
        when (response) {
            is Response.Success -> {
                viewModel.expirationDate.value = response.data
            }
            is Response.Error -> {
                println("gg")
            }
        }

    }
