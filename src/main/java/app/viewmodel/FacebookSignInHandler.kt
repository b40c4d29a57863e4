/*
 * Signs in with a Facebook access token. facebookSignIn launches the handler in the view model's
 * scope, and the use case runs on the IO dispatcher. A success then goes to responseLiveData,
 * while an error goes to changeStateFailure.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private suspend fun SessionViewModel.FacebookSignInHandler(
    facebookToken: com.facebook.AccessToken,
    accessToken: String,
) {
    println("signWithFacebook")
    val response = withContext(Dispatchers.IO) {
        signInUseCase.signInWithFacebook(
            facebookToken,
            accessToken,
            rememberSession
        )
    }
    when (response) {
        is Response.Success -> {
            // Setting value directly works here because withContext returns to viewModelScope's
            // main dispatcher before this line runs.
            responseLiveData.value = response
        }

        is Response.Error -> changeStateFailure(response.failure)
    }
}

/** Signs in with the Facebook login's [token] ([FacebookSignInHandler]) in the view model's scope. */
fun SessionViewModel.facebookSignIn(token: com.facebook.AccessToken) {
    viewModelScope.launch { FacebookSignInHandler(token, token.token) }
}
