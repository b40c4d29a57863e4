/*
 * Completes a Facebook sign-up from the login's access token and email, with the service call on
 * the IO dispatcher, then sets the view model's loginResult to true on success.
 */
package onboarding

import com.facebook.AccessToken
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FacebookLoginResultLambda(
    private val viewModel: OnboardingViewModel,
    val loginResult: AccessToken,
    private val email: String
) {
    suspend operator fun invoke() {
        when (val response = withContext(Dispatchers.IO) {
            viewModel.facebookService.signUpWithFacebook(
                loginResult,
                email,
                viewModel.userLastData,
                viewModel.completeData
            )
        }) {
            is Response.Success -> {
                viewModel.loginResult.value = true
            }

            is Response.Error -> {
                // The error path also forces loginResult to false, after the failure state is set.
                viewModel.changeStateFailure(response.failure)
                viewModel.loginResult.value = false
            }
        }

    }
}
