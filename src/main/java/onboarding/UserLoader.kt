/*
 * Posts a loading-finished pair to loadingPairState. The first value is always true, and the
 * second is the fetched user or null. When checkUser is false no fetch happens. When it is true,
 * the user is fetched on Dispatchers.IO.
 */
package onboarding

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserLoader(
    private val viewModel: OnBoardingViewModel,
    private val checkUser: Boolean
) {

    suspend fun CoroutineScope.load() {
        when (checkUser) {
            true -> {
                val response = withContext(Dispatchers.IO) {
                    val lambda = RepositoryCallLambda(viewModel)
                    with(lambda) { invoke() }
                }
                when (response) {
                    is Response.Success -> {
                        Log.d("userrr", response.data.toString())
                        viewModel.loadingPairState.postValue(Pair(true, response.data))
                    }
                    is Response.Error -> {
                        // An error still reports loading as finished, with null in place of the
                        // user, the same as the unchecked path.
                        viewModel.loadingPairState.postValue(Pair(true, null))
                        println(response.failure)
                    }
                }
            }
            false -> {
                viewModel.loadingPairState.postValue(Pair(true, null))
            }
        }
    }
}
