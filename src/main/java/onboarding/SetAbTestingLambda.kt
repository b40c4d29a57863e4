/*
 * Switches on the sign-up A/B test through the view model's remote parameter services.
 */
package onboarding

import app.sync3.RemoteParameterSync

class SetAbTestingLambda(
    private val viewModel: OnBoardingViewModel
) {
    suspend operator fun invoke(){
        (viewModel.calculator.parameterServices as RemoteParameterSync).applyAbTestingSignUp(
            true
        )
    }
}
