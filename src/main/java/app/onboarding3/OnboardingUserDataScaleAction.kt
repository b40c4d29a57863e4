/*
 * Navigation action from the food data screen to the last data screen, carrying one
 * OnBoardingUserDataScale under the key "userDataScale". Each read of arguments packs that value
 * into a new Bundle, and equality and hashing depend only on the carried value.
 */
package app.onboarding3

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserDataScale

import java.io.Serializable

class OnboardingUserDataScaleAction(
        public val userDataScale: OnBoardingUserDataScale
) : NavDirections {
    public override val actionId: Int = R.id.action_initial_onboarding_food_data_user_fragment_to_initial_onboarding_last_data_user_fragment

    public override val arguments: Bundle
        @SuppressWarnings("CheckResult")
        get() {
            val result = Bundle()
            // Parcelable wins when the type implements both interfaces. A type implementing
            // neither throws on every read of arguments, not when the action is built.
            if (Parcelable::class.java.isAssignableFrom(OnBoardingUserDataScale::class.java)) {
                result.putParcelable("userDataScale", this.userDataScale as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OnBoardingUserDataScale::class.java)) {
                result.putSerializable("userDataScale", this.userDataScale as Serializable)
            } else {
                throw UnsupportedOperationException(OnBoardingUserDataScale::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison keeps subclasses unequal to this action even when their data
        // matches.
        if (other == null || this::class != other::class) return false

        other as OnboardingUserDataScaleAction

        if (userDataScale != other.userDataScale) return false

        return true
    }

    public override fun hashCode(): Int {
        // The hash depends only on userDataScale, the same field equals compares, which keeps the
        // two consistent.
        var result = userDataScale.hashCode()
        return result
    }

    public override fun toString(): String =
            "ActionInitialOnboardingFoodDataUserFragmentToInitialOnboardingLastDataUserFragment(userDataScale=${userDataScale})"
}
