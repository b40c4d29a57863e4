package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalrivo.technologies.Draleto.R

/** The cooking-time screen's way on once the times are set: the analysis of the plan (no arguments). */
object InitialOnboardingHowMuchTimeCookingByMealDirections {
    fun actionInitialOnboardingHowMuchTimeCookingByMealToInitialOnboardingResultAnalysisPlan(): NavDirections =
        ActionOnlyNavDirections(R.id.action_initialOnboardingHowMuchTimeCookingByMeal_to_initialOnboardingResultAnalysisPlan)
}
