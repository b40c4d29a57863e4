package app.onboarding

import com.dalrivo.technologies.Draleto.refactor.ui.newFlow.OnboardingNewFlowActivity

/**
 * Hands the composition's nav controller to the activity so activity code can navigate.
 */
class AssignOnboardingStateLambda(private val activity: OnboardingNewFlowActivity, private val navController: r5.e_2) {
    suspend operator fun invoke() {
        activity.navController = navController
    }
}
