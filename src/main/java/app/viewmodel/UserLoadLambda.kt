/*
 * Fetches the current user on the IO dispatcher. On success it logs the user and stores it in the
 * view model's loadedUser field; on an error it only prints the failure.
 */
package app.viewmodel

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class UserLoadLambda(private val sessionViewModel: SessionViewModel) : suspend (CoroutineScope) -> Unit {
    /** Intenta obtener el usuario y loguea/actualiza LiveData si la obtención es exitosa. */
    public override suspend fun invoke(scope: CoroutineScope) {
        val response = withContext(Dispatchers.IO) {
            sessionViewModel.userUseCase.fetchUser()
        }
        when (response) {
            is Response.Success -> {
                Log.d("userrr", response.data.toString())
                // This runs after withContext returns, so it is on the calling coroutine's
                // dispatcher, not on IO.
                sessionViewModel.loadedUser.value = response.data
            }
            is Response.Error -> println(response.failure)
        }
    }

}
