package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import androidx.navigation.NavDirections
import app.onboarding3.ActionHowToPlanToAttribution
import app.onboarding3.ActionHowToPlanToCreateAccountSignIn
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData

/** The how-to-plan screen's ways on: the attribution question or the account sign-in options. */
object InitialOnboardingHowToPlanYourMealsFragmentDirections {
    fun actionHowToPlanToAttribution(userData: OnBoardingUserLastData): NavDirections =
        ActionHowToPlanToAttribution(userData)

    fun actionHowToPlanToCreateAccountSignIn(userData: OnBoardingUserLastData): NavDirections =
        ActionHowToPlanToCreateAccountSignIn(userData)
}
