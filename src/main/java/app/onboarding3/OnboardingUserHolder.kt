package app.onboarding3

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserData

/**
 * The first meal-plan interlude's arguments (InitialOnboardingMealPlanBlock1Fragment): the objective answers that
 * ActionTypeOfPlannerToMealPlanBlock1 writes under "userData".
 */
data class OnboardingUserHolder(val user: OnBoardingUserData) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): OnboardingUserHolder {
            bundle.classLoader = OnboardingUserHolder::class.java.classLoader
            if (!bundle.containsKey("userData")) {
                throw IllegalArgumentException("Required argument \"userData\" is missing and does not have an android:defaultValue")
            }
            val user = bundle.get("userData") as OnBoardingUserData?
                ?: throw IllegalArgumentException("Argument \"userData\" is marked as non-null but was passed a null value.")
            return OnboardingUserHolder(user)
        }
    }
}
