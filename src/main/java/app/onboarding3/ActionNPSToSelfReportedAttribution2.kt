/*
 * Describes the navigation step from the NPS onboarding screen to the second self-reported
 * attribution screen, passing the user data. actionId names the graph action, and arguments builds
 * the Bundle for it.
 */
package app.onboarding3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData
import java.io.Serializable

data class ActionNPSToSelfReportedAttribution2(
  public val userData: OnBoardingUserLastData
) : NavDirections {
  override public val actionId: Int = R.id.action_NPSOnboardingFragment_to_selfReportedAttributionFragment2

  /**
   * Each read builds a new Bundle holding userData under "userdata". If OnBoardingUserLastData is
   * neither Parcelable nor Serializable, every read throws UnsupportedOperationException.
   */
  override public val arguments: Bundle
    get() {
      val result = Bundle()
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
    "ActionNPSOnboardingFragmentToSelfReportedAttributionFragment2(userdata=" + userData + ")"
}
