/*
 * Sends the edited User with the token to the user repository from accountRepository, emits the
 * returned data into the LiveData scope on success and reports failures through
 * changeStateFailure.
 */
package app.profile.fragments

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.sync3.UserRepository2

suspend fun ProfileSettingsViewModel.saveUserProfile(
    scope: LiveDataScope<Any?>,
    token: String,
    changes: User,
) {
    val userRepository: UserRepository2 = accountRepository.userRepository

    // Llamada al repositorio
    when (val response = userRepository.updateUser(changes, token)) {

        is Response.Success -> {
            scope.emit(response.data) // Emitir datos
        }

        is Response.Error -> {
            changeStateFailure(response.failure)
        }
    }
}
