/*
 * Wraps an OnBoardingUserLastData as NavDirections for the action resource in actionId. The data
 * goes into a Bundle under "userdata", so the receiving screen has to read that lowercase key. Two
 * instances are equal, and hash alike, exactly when their userData values are equal.
 */
package app.onboarding3
import com.dalrivo.technologies.Draleto.R

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData
import java.io.Serializable

class ActionHowToPlanToCreateAccountSignIn(
    public val userData: OnBoardingUserLastData,
) : NavDirections {
    /**
     * This is fixed per class and does not depend on userData.
     */
    override public val actionId: Int =
            R.id.action_initialOnboardingHowToPlanYourMealsFragment_to_initialCreateAccountSignInOptionsFragment

    override public val arguments: Bundle
        get() {
            // A fresh Bundle is built on every get, so changing one returned Bundle does not
            // affect later reads.
            val result = Bundle()
            // Parcelable is tested before Serializable, so a type implementing both is stored as a
            // Parcelable; the cast cannot fail because the class check has already passed.
            if (Parcelable::class.java.isAssignableFrom(OnBoardingUserLastData::class.java)) {
                result.putParcelable("userdata", this.userData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OnBoardingUserLastData::class.java)
                    ) {
                result.putSerializable("userdata", this.userData as Serializable)
            } else {
                // This is thrown on the first read of arguments, not in the constructor, so a bad
                // data type shows up only when navigation happens.
                throw
                        UnsupportedOperationException("${OnBoardingUserLastData::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionHowToPlanToCreateAccountSignIn) return false

        // This relies on OnBoardingUserLastData's own equals; with only identity equality, two
        // copies of the same data would differ.
        if (userData != other.userData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userData.hashCode()
        return result
    }

    override fun toString(): String =
            "ActionInitialOnboardingHowToPlanYourMealsFragmentToInitialCreateAccountSignInOptionsFragment(userdata=$userData)"
}
