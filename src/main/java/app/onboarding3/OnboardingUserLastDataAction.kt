/*
 * Navigation action from the food data screen to the resume data screen, carrying one
 * OnBoardingUserLastData. It uses the lowercase key "userdata", the same key
 * CreateAccountSignInOptionsArgs.fromBundle requires. Each read of arguments yields a new Bundle,
 * and equality depends only on the carried data.
 */
package app.onboarding3

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData

import java.io.Serializable

class OnboardingUserLastDataAction(
        public val userData: OnBoardingUserLastData
) : NavDirections {
    public override val actionId: Int = R.id.action_initial_onboarding_food_data_user_fragment_to_initial_onBoarding_resume_data_fragment

    public override val arguments: Bundle
        @SuppressWarnings("CheckResult")
        get() {
            val result = Bundle()
            // The key must stay "userdata" in lowercase: a reader using fromBundle throws when the
            // key is absent.
            if (Parcelable::class.java.isAssignableFrom(OnBoardingUserLastData::class.java)) {
                result.putParcelable("userdata", this.userData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OnBoardingUserLastData::class.java)) {
                result.putSerializable("userdata", this.userData as Serializable)
            } else {
                throw UnsupportedOperationException(OnBoardingUserLastData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Instances of different classes never compare equal, even when they hold equal data.
        if (other == null || this::class != other::class) return false

        other as OnboardingUserLastDataAction

        if (userData != other.userData) return false

        return true
    }

    public override fun hashCode(): Int {
        // Only userData feeds the hash, so equal actions hash alike.
        var result = userData.hashCode()
        return result
    }

    public override fun toString(): String =
            "ActionInitialOnboardingFoodDataUserFragmentToInitialOnBoardingResumeDataFragment(userdata=${userData})"
}
