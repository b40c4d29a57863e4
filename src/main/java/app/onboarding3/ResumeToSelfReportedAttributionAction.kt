/*
 * Describes the navigation step from the onboarding resume-data screen to the self-reported
 * attribution screen, carrying the user data. actionId selects the graph action, and arguments
 * builds the destination's Bundle.
 */
package app.onboarding3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData
import java.io.Serializable

data class ResumeToSelfReportedAttributionAction(
  public val userData: OnBoardingUserLastData
) : NavDirections {
  override public val actionId: Int = R.id.action_initialOnBoardingResumeDataFragment_to_selfReportedAttributionFragment

  override public val arguments: Bundle
    get() {
      val result = Bundle()
      // The type test is made on the declared class, so its result is the same on every read.
      // Parcelable wins over Serializable, and neither being implemented throws
      // UnsupportedOperationException on each access.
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
    "ActionInitialOnBoardingResumeDataFragmentToSelfReportedAttributionFragment(userdata=" + userData + ")"
}
