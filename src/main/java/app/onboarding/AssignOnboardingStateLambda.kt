/*
 * Stores the onboarding back stack on the activity; it is launched from a LaunchedEffect keyed on
 * that same back stack.
 */
package app.onboarding

import com.dalrivo.technologies.Draleto.refactor.ui.newFlow.OnboardingNewFlowActivity

class AssignOnboardingStateLambda(private val activity: OnboardingNewFlowActivity, private val navController: androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>) {
    suspend operator fun invoke() {
        activity.backStack = navController
    }
}
