/*
 * Reads the type-of-planner screen's navigation arguments out of a Bundle: a required userData
 * object and an optional isRedoDiet flag.
 */
package app.onboarding3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserData
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class InitialOnboardingTypeOfPlannerFragmentArgs(
    @JvmField val userData: OnBoardingUserData,
    @JvmField val isRedoDiet: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InitialOnboardingTypeOfPlannerFragmentArgs {
            // The class loader is set first so the Bundle can unmarshal the app's own Parcelable
            // or Serializable class when userData is read.
            bundle.classLoader = InitialOnboardingTypeOfPlannerFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("userData")) {
                throw IllegalArgumentException("Required argument \"userData\" is missing and does not have an android:defaultValue")
            }
            // Both type branches read the key the same way. A key that is present but holds null
            // still fails, with IllegalArgumentException, through the elvis.
            val userData = when {
                Parcelable::class.java.isAssignableFrom(OnBoardingUserData::class.java) ->
                    bundle.get("userData") as OnBoardingUserData?
                Serializable::class.java.isAssignableFrom(OnBoardingUserData::class.java) ->
                    bundle.get("userData") as OnBoardingUserData?
                else -> throw UnsupportedOperationException(
                    "${OnBoardingUserData::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            } ?: throw IllegalArgumentException("Argument \"userData\" is marked as non-null but was passed a null value.")
            // A missing isRedoDiet key yields false rather than an error, so only userData is
            // mandatory.
            val isRedoDiet = if (bundle.containsKey("isRedoDiet")) {
                bundle.getBoolean("isRedoDiet")
            } else {
                false
            }
            return InitialOnboardingTypeOfPlannerFragmentArgs(userData, isRedoDiet)
        }
    }
}
