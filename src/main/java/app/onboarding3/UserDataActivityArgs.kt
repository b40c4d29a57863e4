package app.onboarding3

import android.os.Bundle

import androidx.navigation.NavArgs

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserDataActivity

/**
 * Typed arguments for the additional-activity screen: the activity answers under "userDataActivity", as
 * onboardingflow.ActivityDataDirections writes them.
 */
public data class UserDataActivityArgs(
    public val userDataActivity: OnBoardingUserDataActivity
) : NavArgs {
    public companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        public fun fromBundle(bundle: Bundle): UserDataActivityArgs {
            // Sets the class loader first, so the model class can be read back from the bundle.
            bundle.setClassLoader(UserDataActivityArgs::class.java.classLoader)
            if (!bundle.containsKey("userDataActivity")) {
                throw IllegalArgumentException("Required argument \"userDataActivity\" is missing and does not have an android:defaultValue")
            }
            val userDataActivity = bundle.get("userDataActivity") as OnBoardingUserDataActivity?
                ?: throw IllegalArgumentException("Argument \"userDataActivity\" is marked as non-null but was passed a null value.")
            return UserDataActivityArgs(userDataActivity)
        }
    }
}
