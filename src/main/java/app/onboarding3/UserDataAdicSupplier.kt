/*
 * Supplies a value for the activity-data screen by mode. Mode 0 gives the "isRedoingDiet" intent
 * flag, false when it is absent. Mode 1 gives the objective use case, defaulting to "planner" when
 * it is null.
 */
package app.onboarding3

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingActivityDataUserAdicFragment

class UserDataAdicSupplier(
    val fragment: InitialOnboardingActivityDataUserAdicFragment,
    val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> fragment.activity?.intent?.getBooleanExtra("isRedoingDiet", false) ?: false
            1 -> fragment.userDataActivityAdic.personalData.objectiveData.useCase ?: "planner"
            // Modes 2, 3 and any other value run proceedWithUserData and return its result.
            2 -> fragment.proceedWithUserData()
            else -> fragment.proceedWithUserData()
        }
    }
}
