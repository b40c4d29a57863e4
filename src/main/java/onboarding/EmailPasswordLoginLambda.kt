/*
 * Creates an email/password account on the IO dispatcher and reports back to the view model:
 * success sets loginResult to true, while an error goes to changeStateFailure and leaves
 * loginResult as it was.
 */
package onboarding

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EmailPasswordLoginLambda(
    private val viewModel: OnboardingViewModel,
    val email: String,
    val password: String,
) {
    suspend operator fun invoke(){

        when (val response = withContext(Dispatchers.IO) {
            viewModel.authService.signUp(
                email,
                password,
                viewModel.userLastData,
                viewModel.completeData
            )
        }) {
            is Response.Success -> {
                println("SUCCESS - EMAILPASSWORD")
                // A plain value assignment works here because withContext resumes on the launching
                // main-thread scope.
                viewModel.loginResult.value = true
            }

            is Response.Error -> {
                println("FAILURE - EMAILPASSWORD")
                viewModel.changeStateFailure(response.failure)
            }
        }

    }
}
