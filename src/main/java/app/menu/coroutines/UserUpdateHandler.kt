/*
 * Runs the local user update on the IO dispatcher. On Success it publishes the user to
 * openViewEvent, and on Error it passes the failure to changeStateFailure.
 */
package app.menu.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UserDataViewModel.handleUserUpdate(user: User) {
    withContext(Dispatchers.IO) { updateUserLocal(user) }.also { response ->
        when (response) {
            is Response.Success<*> -> openViewEvent.value = user
            is Response.Error -> changeStateFailure(response.failure)
        }
    }
}
