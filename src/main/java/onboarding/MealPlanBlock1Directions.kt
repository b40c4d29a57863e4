package onboarding

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserData

/**
 * The first meal-plan interlude's way on (its continue button, app.meal.ui.FallbackState kind 23): to the personal-data
 * screen with the objective answers under "userData", as onboardingflow.OnboardingArgs reads them (the same screen the
 * type-of-planner step reaches directly with app.onboarding3.ActionTypeOfPlannerToUserData).
 */
data class MealPlanBlock1Directions(val userData: OnBoardingUserData) : NavDirections {
    override val actionId: Int =
        R.id.action_initialOnboardingMealPlanBlock1Fragment_to_initialOnboardingDatauserFragment

    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("userData", userData) }
}
