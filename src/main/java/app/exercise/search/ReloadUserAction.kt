/*
 * Forwards the user and input string to the user repository's reload call.
 */
package app.exercise.search

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class ReloadUserAction(
    private val viewModel: HealthConnectViewModel,
    private val user: User,
    private val input: String
) {
    suspend operator fun invoke() {
        viewModel.userRepository.reload(user, input)
    }
}
