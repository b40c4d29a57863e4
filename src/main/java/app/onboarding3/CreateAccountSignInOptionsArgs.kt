/*
 * Rebuilds the sign-in options screen's navigation arguments from a Bundle, which must hold one
 * OnBoardingUserLastData under the lowercase key "userdata", the key OnboardingUserLastDataAction
 * writes. Nothing falls back to a default: a missing key, a stored null, or a model type that is
 * neither Parcelable nor Serializable each throw an exception.
 */
package app.onboarding3

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData

import java.io.Serializable

public data class CreateAccountSignInOptionsArgs(
	public val userData: OnBoardingUserLastData
) : NavArgs {
    public override fun toString(): String =
            "InitialCreateAccountSignInOptionsFragmentArgs(userdata=${userData})"

    public companion object {
        @JvmStatic
        @SuppressWarnings("deprecation")
        public fun fromBundle(bundle: Bundle): CreateAccountSignInOptionsArgs {
            // The class loader is set before get so the bundle can rebuild the app's own model
            // class from its parcel.
            bundle.setClassLoader(CreateAccountSignInOptionsArgs::class.java.classLoader)
            val __userdata : OnBoardingUserLastData?
            if (bundle.containsKey("userdata")) {
                if (Parcelable::class.java.isAssignableFrom(OnBoardingUserLastData::class.java) ||
                        Serializable::class.java.isAssignableFrom(OnBoardingUserLastData::class.java)) {
                    __userdata = bundle.get("userdata") as OnBoardingUserLastData?
                } else {
                    throw UnsupportedOperationException(OnBoardingUserLastData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key, so the
                // constructor is only reached with a non-null value.
                if (__userdata == null) {
                    throw IllegalArgumentException("Argument \"userdata\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userdata\" is missing and does not have an android:defaultValue")
            }
            return CreateAccountSignInOptionsArgs(__userdata)
        }
    }
}
