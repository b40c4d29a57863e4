/*
 * Describes the navigation from the resume-data screen to the account sign-in options screen and
 * packs the user's onboarding data into its arguments under the key "userdata". Two instances are
 * equal when their data is equal.
 */
package app.onboarding3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData
import java.io.Serializable

class LifestyleNavArgs (val userdata: OnBoardingUserLastData) : NavDirections {

    override val actionId: Int
        get() = com.dalrivo.technologies.Draleto.R.id.action_initialOnBoardingResumeDataFragment_to_initialCreateAccountSignInOptionsFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The type check runs each time arguments is read, and Parcelable is preferred over
            // Serializable. If the type implements neither, reading arguments throws, but
            // constructing the object does not.
            if (Parcelable::class.java.isAssignableFrom(OnBoardingUserLastData::class.java)) {
                result.putParcelable("userdata", this.userdata as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OnBoardingUserLastData::class.java)) {
                result.putSerializable("userdata", this.userdata as Serializable)
            } else {
                throw UnsupportedOperationException(OnBoardingUserLastData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    /**
     * Only an instance of exactly this class with equal userdata counts as equal, and subclasses
     * never do.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as LifestyleNavArgs

        if (userdata != other.userdata) return false

        return true
    }

    /**
     * The hash is based only on userdata, to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return userdata.hashCode()
    }

    override fun toString(): String {
        return "ActionInitialOnBoardingResumeDataFragmentToInitialCreateAccountSignInOptionsFragment(userdata=$userdata)"
    }
}
