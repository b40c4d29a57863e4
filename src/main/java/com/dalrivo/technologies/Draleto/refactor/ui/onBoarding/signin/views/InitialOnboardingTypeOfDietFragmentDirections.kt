package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserDataScale
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData

/**
 * The diet-type screen's ways on: straight to the last-data screen when the goal is to keep the
 * weight (the plan is already built), else to the scale data. As Safe Args makes them, each
 * argument goes into the bundle under its own name.
 */
object InitialOnboardingTypeOfDietFragmentDirections {
    fun actionInitialOnboardingTypeOfDietFragmentToInitialOnBoardingUserLastDataFragment(user: OnBoardingUserLastData): NavDirections =
        Action(
            R.id.action_initialOnboardingTypeOfDietFragment_to_initialOnBoardingUserLastDataFragment,
            Bundle().apply { putSerializable("user", user) }
        )

    fun actionInitialOnboardingTypeOfDietFragmentToInitialOnboardingUserDataScaleFragment(userData: OnBoardingUserDataScale): NavDirections =
        Action(
            R.id.action_initialOnboardingTypeOfDietFragment_to_initialOnboardingUserDataScaleFragment,
            Bundle().apply { putSerializable("userData", userData) }
        )

    private class Action(override val actionId: Int, override val arguments: Bundle) : NavDirections
}
