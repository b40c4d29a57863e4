/*
 * Describes one navigation step as NavDirections, carrying an OnBoardingUserLastData under the
 * Bundle key "userdata" together with a fixed action resource. The arguments getter picks parcel
 * or serializable storage from the data's declared type. equals, hashCode and toString are all
 * based on the single userData field.
 */
package app.onboarding3
import com.dalrivo.technologies.Draleto.R

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData
import java.io.Serializable

class ActionOnBoardingNotificationToAttribution(
    public val userData: OnBoardingUserLastData,
) : NavDirections {
    override public val actionId: Int =
            R.id.action_initialOnBoardingNotificationFragment_to_selfReportedAttributionFragment

    override public val arguments: Bundle
        get() {
            // The Bundle is created anew on each access instead of being cached.
            val result = Bundle()
            // Because the test is on OnBoardingUserLastData::class and not on userData's runtime
            // class, the branch chosen is the same for all instances.
            if (Parcelable::class.java.isAssignableFrom(OnBoardingUserLastData::class.java)) {
                result.putParcelable("userdata", this.userData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OnBoardingUserLastData::class.java)
                    ) {
                result.putSerializable("userdata", this.userData as Serializable)
            } else {
                // Reading arguments throws here if the type is neither Parcelable nor
                // Serializable; building the object still succeeds.
                throw
                        UnsupportedOperationException("${OnBoardingUserLastData::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionOnBoardingNotificationToAttribution) return false

        // Identity is checked first as a shortcut, then the type, then the single data field.
        if (userData != other.userData) return false

        return true
    }

    override fun hashCode(): Int {
        // Only userData feeds the hash, which keeps it consistent with equals.
        var result = userData.hashCode()
        return result
    }

    override fun toString(): String =
            "ActionInitialOnBoardingNotificationFragmentToSelfReportedAttributionFragment(userdata=$userData)"
}
