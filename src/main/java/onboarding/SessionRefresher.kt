/*
 * Delegates session refresh to the app repository's sessionRefresher.
 */
package onboarding

class SessionRefresher(private val viewModel: OnBoardingViewModel) {

    suspend fun refresh() {
        viewModel.appRepository.sessionRefresher.refresh()
    }
}
