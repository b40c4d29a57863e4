/*
 * A callable that returns one part of the onboarding flow, chosen by index: 0 builds an
 * OnboardingNewFlowCoordinator from suppliers 1 and 2, the activity's view models and
 * closeNewFlow; 1 returns the activity; 2 returns its fragment manager. The result is Any, so
 * callers must cast it.
 */
package app.onboarding

import android.app.Activity
import com.dalrivo.technologies.Draleto.refactor.ui.newFlow.OnboardingNewFlowActivity

/**
 * Supplies the onboarding flow's parts from [activity]; [index] selects which one.
 */
class OnboardingFlowSuppliers(
    private val activity: OnboardingNewFlowActivity,
    private val index: Int,
) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> OnboardingNewFlowCoordinator(
            OnboardingFlowSuppliers(activity, 1),
            OnboardingFlowSuppliers(activity, 2),
            activity.lifestyleViewModel,
            activity.newPhaseViewModel,
            activity.objectiveViewModel,
            activity.lastDataUserViewModel,
            activity.resumeDataViewModel,
            activity::closeNewFlow,
        )
        1 -> activity
        2 -> activity.supportFragmentManager
        else -> {
            // Any index other than 0, 1 or 2 arrives here, so invoking such a supplier ends the
            // activity with RESULT_CANCELED and returns Unit.
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
            Unit
        }
    }
}
