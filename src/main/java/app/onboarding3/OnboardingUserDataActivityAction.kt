/*
 * Navigation action from the suggestion type screen to the food data screen, carrying one
 * OnBoardingUserDataActivity under the key "userData". Each read of arguments builds a new Bundle,
 * and equality and hashing depend only on the carried data.
 */
package app.onboarding3

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserDataActivity

import java.io.Serializable

class OnboardingUserDataActivityAction(
        public val userData: OnBoardingUserDataActivity
) : NavDirections {
    public override val actionId: Int = R.id.action_initial_onBoarding_suggestion_type_fragment2_to_initial_onboarding_food_data_user_fragment

    public override val arguments: Bundle
        @SuppressWarnings("CheckResult")
        get() {
            val result = Bundle()
            // Parcelable is checked before Serializable, so a type implementing both is stored as
            // a parcel. The receiver must read the camel-case key "userData", unlike the lowercase
            // "userdata" used by the last data action.
            if (Parcelable::class.java.isAssignableFrom(OnBoardingUserDataActivity::class.java)) {
                result.putParcelable("userData", this.userData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OnBoardingUserDataActivity::class.java)) {
                result.putSerializable("userData", this.userData as Serializable)
            } else {
                throw UnsupportedOperationException(OnBoardingUserDataActivity::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes rather than using an is check stops a subclass instance
        // from equalling this action.
        if (other == null || this::class != other::class) return false

        other as OnboardingUserDataActivityAction

        if (userData != other.userData) return false

        return true
    }

    public override fun hashCode(): Int {
        // The hash comes only from userData, matching equals, so equal actions hash alike.
        var result = userData.hashCode()
        return result
    }

    public override fun toString(): String =
            "ActionInitialOnBoardingSuggestionTypeFragment2ToInitialOnboardingFoodDataUserFragment(userData=${userData})"
}
