/*
 * Carries an OnBoardingUserData to the destination of a fixed action resource, putting it into a
 * new Bundle under the camelCase key "userData". Storage is chosen as Parcelable first, then
 * Serializable, otherwise an exception. Two instances are equal, and hash alike, when their
 * userData values match.
 */
package app.onboarding3
import com.dalrivo.technologies.Draleto.R

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserData
import java.io.Serializable

class ActionTypeOfPlannerToUserData(
    public val userData: OnBoardingUserData,
) : NavDirections {
    /**
     * This is the same for every instance, whatever data is carried.
     */
    override public val actionId: Int = R.id.action_initialOnboardingTypeOfPlannerFragment_to_initialOnboardingDatauserFragment

    override public val arguments: Bundle
        get() {
            val result = Bundle()
            // Only the declared type is inspected, so all instances take the same branch.
            if (Parcelable::class.java.isAssignableFrom(OnBoardingUserData::class.java)) {
                result.putParcelable("userData", this.userData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OnBoardingUserData::class.java)) {
                result.putSerializable("userData", this.userData as Serializable)
            } else {
                // Construction still succeeds for such a type; the failure happens when arguments
                // is read.
                throw UnsupportedOperationException("${OnBoardingUserData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionTypeOfPlannerToUserData) return false

        // Equality is only as fine as OnBoardingUserData's own equals.
        if (userData != other.userData) return false

        return true
    }

    override fun hashCode(): Int {
        // This uses the single field that equals compares.
        var result = userData.hashCode()
        return result
    }

    override fun toString(): String =
            "ActionInitialOnboardingTypeOfPlannerFragmentToInitialOnboardingDatauserFragment(userData=$userData)"
}
