/*
 * Fetches a profile by email and type key from profileRepository and emits it into the caller's
 * LiveData scope; an error is never emitted and goes to changeStateFailure instead.
 */
package app.profile.fragments

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

suspend fun ProfileSettingsViewModel.emitRemoteResult(
    scope: LiveDataScope<Any?>,
    email: String,
    typeKey: String,
) {
    // Llamada al repositorio
    when (val response = profileRepository.fetchProfile(email, typeKey)) {

        is Response.Success -> {
            scope.emit(response.data) // Emitir datos
        }

        is Response.Error -> {
            changeStateFailure(response.failure)
        }
    }
}
