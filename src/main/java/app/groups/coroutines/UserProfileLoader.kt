/*
 * Loads the current session user's profile and passes its id to loadGroups. It stops without doing
 * anything when there is no user.
 */
package app.groups.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class UserProfileLoader(
    private val viewModel: GroupFeedViewModel
) {
    suspend operator fun invoke() {
        val user = viewModel.userRepository.session.currentUser() ?: return
        // A failed load only prints the stack trace; the UI state is not touched.
        when (
            val result =
                viewModel.profileRepository.load(
                    uid = user.userID
                )
        ) {
            is Response.Success -> viewModel.loadGroups(result.data.id)
            is Response.Error -> result.failure.printStackTrace()
        }
    }
}
