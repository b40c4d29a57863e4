/*
 * When run is called, executes the update-user use case with the given user and email, and returns
 * whatever it produces.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class UserUpdateCoroutine(
    private val viewModel: DatabaseViewModel,
    private val user: User,
    private val email: String
) {
    suspend fun run() = viewModel.updateUserUseCase.execute(user, email)
}
