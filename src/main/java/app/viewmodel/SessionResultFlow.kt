/*
 * Starts the Apple sign-in. authenticate launches the flow in the view model's scope, and the use
 * case held as logoutUseCase runs on the IO dispatcher with the activity and rememberSession. A
 * success goes to responseLiveData, while an error goes to changeStateFailure.
 */
package app.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private suspend fun SessionViewModel.SessionResultFlow(activity: FragmentActivity) {
    val response = withContext(Dispatchers.IO) {
        logoutUseCase.signInWithApple(
            activity,
            rememberSession
         )
    }
    when (response) {
        is Response.Success -> {
            responseLiveData.value = response
        }
        is Response.Error -> changeStateFailure(response.failure)
    }
}

/** Starts the Apple sign-in ([SessionResultFlow]) in the view model's scope. */
fun SessionViewModel.authenticate(activity: FragmentActivity) {
    viewModelScope.launch { SessionResultFlow(activity) }
}
