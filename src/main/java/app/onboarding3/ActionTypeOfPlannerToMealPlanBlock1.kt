/*
 * Holds an OnBoardingUserData for a navigation action and turns it into a Bundle keyed "userData"
 * in camelCase. That key differs from the lowercase "userdata" used for OnBoardingUserLastData, so
 * the destination must read this exact spelling. Equality follows userData only.
 */
package app.onboarding3
import com.dalrivo.technologies.Draleto.R

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserData
import java.io.Serializable

class ActionTypeOfPlannerToMealPlanBlock1(
    public val userData: OnBoardingUserData,
) : NavDirections {
    override public val actionId: Int =
            R.id.action_initialOnboardingTypeOfPlannerFragment_to_initialOnboardingMealPlanBlock1Fragment

    override public val arguments: Bundle
        get() {
            // Each read of arguments allocates its own Bundle.
            val result = Bundle()
            // This is decided from the class type: Parcelable wins when both interfaces apply.
            if (Parcelable::class.java.isAssignableFrom(OnBoardingUserData::class.java)) {
                result.putParcelable("userData", this.userData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OnBoardingUserData::class.java)) {
                result.putSerializable("userData", this.userData as Serializable)
            } else {
                // This fires only for a type with neither interface, and only when arguments is
                // read.
                throw UnsupportedOperationException("${OnBoardingUserData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionTypeOfPlannerToMealPlanBlock1) return false

        // The action id is constant for the class, so comparing userData is enough.
        if (userData != other.userData) return false

        return true
    }

    override fun hashCode(): Int {
        // This hashes the one field that equals uses.
        var result = userData.hashCode()
        return result
    }

    override fun toString(): String =
            "ActionInitialOnboardingTypeOfPlannerFragmentToInitialOnboardingMealPlanBlock1Fragment(userData=$userData)"
}
