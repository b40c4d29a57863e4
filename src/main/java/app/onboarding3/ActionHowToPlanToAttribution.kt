/*
 * Packs one OnBoardingUserLastData into a NavDirections so a NavController can run the action
 * resource named by actionId. The arguments getter builds a new Bundle on each read and stores the
 * data under the key "userdata", so the destination must read that exact lowercase key. Equality
 * and hashing depend only on userData.
 */
package app.onboarding3
import com.dalrivo.technologies.Draleto.R

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData
import java.io.Serializable

class ActionHowToPlanToAttribution(
    public val userData: OnBoardingUserLastData,
) : NavDirections {
    override public val actionId: Int =
            R.id.action_initialOnboardingHowToPlanYourMealsFragment_to_selfReportedAttributionFragment

    override public val arguments: Bundle
        get() {
            val result = Bundle()
            // The check looks at the declared class, not the instance, so every instance takes the
            // same branch; a type that implements both interfaces goes through putParcelable.
            if (Parcelable::class.java.isAssignableFrom(OnBoardingUserLastData::class.java)) {
                result.putParcelable("userdata", this.userData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OnBoardingUserLastData::class.java)
                    ) {
                result.putSerializable("userdata", this.userData as Serializable)
            } else {
                // This is only reached when the type implements neither interface, and it fails
                // when arguments is read rather than when the object is built.
                throw
                        UnsupportedOperationException("${OnBoardingUserLastData::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionHowToPlanToAttribution) return false

        // actionId is the same for every instance of this class, so userData alone decides
        // equality.
        if (userData != other.userData) return false

        return true
    }

    override fun hashCode(): Int {
        // This hashes the same single field that equals compares, so equal instances give equal
        // hashes.
        var result = userData.hashCode()
        return result
    }

    override fun toString(): String =
            "ActionInitialOnboardingHowToPlanYourMealsFragmentToSelfReportedAttributionFragment(userdata=$userData)"
}
