package onboardingflow

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserData

/**
 * Typed arguments of the personal-data screen: the objective answers that
 * app.onboarding3.ActionTypeOfPlannerToUserData writes under "userData".
 */
data class OnboardingArgs(val data: OnBoardingUserData) : NavArgs {
    /** The onboarding answers under their argument name ("userData"); read by app.onboarding3.OnboardingDataClickHandler. */
    val userData: OnBoardingUserData get() = data

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): OnboardingArgs {
            bundle.classLoader = OnboardingArgs::class.java.classLoader
            if (!bundle.containsKey("userData")) {
                throw IllegalArgumentException("Required argument \"userData\" is missing and does not have an android:defaultValue")
            }
            val data = bundle.get("userData") as OnBoardingUserData?
                ?: throw IllegalArgumentException("Argument \"userData\" is marked as non-null but was passed a null value.")
            return OnboardingArgs(data)
        }
    }
}
