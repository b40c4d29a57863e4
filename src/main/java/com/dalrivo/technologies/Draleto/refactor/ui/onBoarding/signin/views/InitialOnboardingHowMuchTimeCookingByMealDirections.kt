package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalrivo.technologies.Draleto.R

/** The cooking-time screen's way on once the times are set: the analysis of the plan (no arguments). */
object InitialOnboardingHowMuchTimeCookingByMealDirections {
    fun actionInitialOnboardingHowMuchTimeCookingByMealToInitialOnboardingResultAnalysisPlan(): NavDirections =
        ActionOnlyNavDirections(R.id.action_initialOnboardingHowMuchTimeCookingByMeal_to_initialOnboardingResultAnalysisPlan)

    /**
     * A meal row's way to that meal's cooking-time picker: [meal] is the row's key ("breakfast",
     * "lunch", "dinner", "snack", "snack2") and [isEditing] says the answers are being edited, as the
     * cooking-time screen itself reads it ("isEditing").
     */
    fun actionInitialOnboardingHowMuchTimeCookingByMealToInitialOnboardingTimeByMeal(meal: String, isEditing: Boolean): NavDirections =
        ActionToTimeByMeal(meal, isEditing)

    private data class ActionToTimeByMeal(val meal: String, val isEditing: Boolean) : NavDirections {
        override val actionId: Int = R.id.action_initialOnboardingHowMuchTimeCookingByMeal_to_initialOnboardingTimeByMeal

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("meal", meal)
                putBoolean("isEditing", isEditing)
            }
    }
}
