/*
 * Logs the socialOnboardingStarted analytics event through AnalyticsBridge with the view model's
 * navigator. The scope argument is unused.
 */
package social.onboarding

import app.analytics3.AnalyticsBridge
import kotlinx.coroutines.CoroutineScope

class SocialOnboardingStartedLambda(
    private val viewModel: OnboardingViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        AnalyticsBridge.logSimpleEvent(
            viewModel.navigator,
            "socialOnboardingStarted"
        )
    }
}
