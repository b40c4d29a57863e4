/*
 * Fetches the user on Dispatchers.IO and stores its data in state only on Response.Success; any
 * other response leaves state unchanged.
 */
package viewmodel.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadResponseLambda(viewModel: UserViewModel) {
    val userViewModel: UserViewModel = viewModel
    when (val result = withContext(Dispatchers.IO) {
        FetchLambda(userViewModel)
    }) {
        is Response.Success -> {
            // This assignment runs back on the caller's context, because withContext returns
            // before the when is evaluated.
            userViewModel.state.value = result.data
        }
        else -> Unit
    }
}
