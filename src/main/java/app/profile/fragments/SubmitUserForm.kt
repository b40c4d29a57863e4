/*
 * Submits the form map and user through planRepository; on success only true is emitted and the
 * response data is discarded, while errors go to changeStateFailure.
 */
package app.profile.fragments

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.HashMap

suspend fun ProfileSettingsViewModel.submitUserForm(
    scope: LiveDataScope<Any?>,
    mapBody: HashMap<String, String>,
    usuario: User,
) {

    when (val response = planRepository.submitUserForm(mapBody, usuario)) {

        is Response.Success<*> -> {
            scope.emit(true)
        }

        is Response.Error -> {
            changeStateFailure(response.failure)
        }
    }
}
