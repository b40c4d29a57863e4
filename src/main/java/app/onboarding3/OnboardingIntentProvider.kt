/*
 * Supplies one value per mode to the data-entry fragment: the redo-diet or start-new-phase flag
 * from the activity's intent (false when the activity or intent is absent), the resolved country,
 * or the objective's use case, which defaults to "planner".
 */
package app.onboarding3

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingDatauserFragment

class OnboardingIntentProvider(
    private val fragment: InitialOnboardingDatauserFragment,
    private val mode: Int
) : Function0<Any> {

    override fun invoke(): Any = when (mode) {
        0 -> fragment.activity?.intent?.getBooleanExtra("isRedoingDiet", false) ?: false
        1 -> fragment.onboardingViewModel.resolveCountry(
            fragment.requireContext(),
            fragment.draletoUtilsRefactor
        )

        2 -> fragment.userDataPersonal.objectiveData.useCase ?: "planner"
        else -> fragment.activity?.intent?.getBooleanExtra("ARGS_START_NEW_PHASE", false) ?: false
    }
}
