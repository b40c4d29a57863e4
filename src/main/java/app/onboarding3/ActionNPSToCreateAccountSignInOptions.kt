/*
 * Describes one navigation step from the NPS onboarding screen to the create-account sign-in
 * options screen, carrying the user data along. The navigation library reads actionId to pick the
 * graph action and arguments to build the Bundle the destination receives.
 */
package app.onboarding3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData
import java.io.Serializable

data class ActionNPSToCreateAccountSignInOptions(
  public val userData: OnBoardingUserLastData
) : NavDirections {
  override public val actionId: Int = R.id.action_NPSOnboardingFragment_to_initialCreateAccountSignInOptionsFragment

  override public val arguments: Bundle
    get() {
      val result = Bundle()
      // The check is made on the class, not the instance, so every call takes the same branch.
      // Parcelable is tried before Serializable, and the destination must read the value back
      // under the key "userdata".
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

  override fun toString(): String =
    "ActionNPSOnboardingFragmentToInitialCreateAccountSignInOptionsFragment(userdata=" + userData + ")"
}
