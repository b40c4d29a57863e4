/*
 * Calls the view model's languageRepository.loginWithToken with the token and forceRefresh flag,
 * returning its result.
 */
package onboarding

class LoadLanguageLambda(private val viewModel: OnBoardingViewModel, private val token: String, private val forceRefresh: Boolean) {
    suspend operator fun invoke() = viewModel.languageRepository.loginWithToken(token, forceRefresh)
}
