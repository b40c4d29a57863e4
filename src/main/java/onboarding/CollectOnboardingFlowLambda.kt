/*
 * Runs Google sign-up with the view model's token and onboarding answers inside a LiveData
 * builder, emitting the Response unchanged.
 */
package onboarding

import androidx.lifecycle.LiveDataScope

class CollectOnboardingFlowLambda(
    private val viewModel: OnboardingViewModel
) {
    suspend operator fun LiveDataScope<Any?>.invoke(){
        val response = viewModel.onboardingService.signUpWithGoogle(
            viewModel.idToken,
            viewModel.userLastData,
            viewModel.completeData
        )
        emit(response)
    }
}
