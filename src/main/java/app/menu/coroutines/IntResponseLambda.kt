/*
 * Fetches the unread count from the onboarding repository and, on success, hands it to the social
 * feed refresh helper; any other response is ignored.
 */
package app.menu.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class IntResponseLambda(private val viewModel: UserDataViewModel) {
    suspend operator fun invoke() {
        val response = viewModel.onboardingRepository.fetchUnreadCount()

        if (response is Response.Success<*>) {
            val x = response.data as Int
            viewModel.socialFeedRefreshHelper.setUnreadCount(x)
        }
    }
}
