/*
 * Computes one value from the fragment's state, chosen by the selector, and returns it untyped so
 * the caller must cast. Some values come from launch-intent extras or fragment arguments, and
 * others from the onboarding view model, the user view model, the fragment's own userData or a
 * resolved country. Selectors 3 and 4 follow the same redo-diet or country branching: one returns
 * a kilojoule flag and the other returns a unit label.
 */
package app.onboarding3

import app.helpers.AppHelper
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnBoardingResumeDataFragment

class ResumeDataSupplier(
    private val fragment: InitialOnBoardingResumeDataFragment,
    private val selector: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (selector) {
        0 -> {
            // If there is no activity, no intent or no such extra, the result is false.
            fragment.activity?.intent?.getBooleanExtra("ARGS_FROM_COMEBACK", false) ?: false
        }

        1 -> {
            // This reads straight through non-null properties, so it depends on fragment.userData
            // already being set.
            val useCase =
                fragment.userData.scaleData.foodData.activityData.personalData.objectiveData.useCase
             useCase
        }

        2 -> {
            // A missing activity or intent gives false, the same as a missing extra.
            fragment.activity?.intent?.getBooleanExtra("isRedoingDiet", false) ?: false
        }

        3 -> {
            val lastData: OnBoardingUserLastData =
                fragment.onBoardingViewModel.userLastData!!
            val redoingDiet = lastData.scaleData.foodData.activityData.personalData.objectiveData.redoDiet
            if (redoingDiet) {
                val user = fragment.userViewModel.userLiveData.value
                // An unloaded user or missing preferences gives false.
                user?.preferences?.metricPreferences?.isKj ?: false
            } else {
                // requireContext throws if the fragment is detached.
                val country =
                    fragment.onBoardingViewModel.resolveCountry(
                        fragment.requireContext(),
                        fragment.draletoUtilsRefactor
                    )
                AppHelper.isRestrictedCountry(country)
            }
        }

        4 -> {
            val lastData: OnBoardingUserLastData =
                fragment.onBoardingViewModel.userLastData!!
            val redoingDiet = lastData.scaleData.foodData.activityData.personalData.objectiveData.redoDiet
            if (redoingDiet) {
                // The chain falls back to "kcal" when the user or preferences are not loaded.
                fragment.userViewModel.userLiveData.value
                    ?.preferences
                    ?.metricPreferences
                    ?.fetchUnitOfCalorieToShow()
                    ?: "kcal"
            } else {
                val country =
                    fragment.onBoardingViewModel.resolveCountry(
                        fragment.requireContext(),
                        fragment.draletoUtilsRefactor
                    )
                // On this branch the result always matches selector 3: if isRestrictedCountry
                // returns true, selector 3 gives true and this gives "kJ"; otherwise false and
                // "kcal".
                if (AppHelper.isRestrictedCountry(country)) "kJ" else "kcal"
            }
        }

        5 -> {
            fragment.onBoardingViewModel.resolveCountry(
                fragment.requireContext(),
                fragment.draletoUtilsRefactor
            )
        }

        6 -> {
            // This is returned as is, with no null check.
            fragment.onBoardingViewModel.completeData
        }

        7 -> {
            fragment.activity?.intent?.getBooleanExtra("ARGS_START_NEW_PHASE", false) ?: false
        }

        else -> {
            // This is read from the fragment's own arguments rather than the activity intent, and
            // is false when there are no arguments.
            fragment.arguments?.getBoolean("arg_is_new_flow_embedded", false) ?: false
        }
    }
}
