/*
 * Suspends while collecting the about-you view model's step state, passing each value to a
 * BranchingCollector built for the activity.
 */
package app.onboarding

import app.fasting.BranchingCollector
import com.dalrivo.technologies.Draleto.refactor.ui.newFlow.OnboardingNewFlowActivity

class CollectOnboardingStateLambda(private val activity: OnboardingNewFlowActivity) {
    suspend operator fun invoke() {
        activity.aboutYouViewModel.value.stepState.collect(BranchingCollector(activity, 18))
    }
}
