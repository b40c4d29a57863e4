/*
 * Emits the fetched user into a LiveData builder, or null when the repository returns an error, so
 * observers see null instead of no update.
 */
package app.menu.coroutines

import androidx.lifecycle.LiveDataScope

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

suspend fun LiveDataScope<UserData?>.emitResponse(viewModel: UserDataViewModel) {
    when (val userResponse =
        viewModel.userRepository.fetchUser()) {
        is Response.Success -> {
            emit(userResponse.data)
        }

        is Response.Error -> {
            emit(null)
        }
    }
}
