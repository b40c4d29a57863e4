/*
 * Navigation directions from the onboarding notification screen to the create-account sign-in
 * options screen, carrying the user's last onboarding data under the key "userdata".
 */
package app.onboarding3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData
import java.io.Serializable

data class ActionInitialOnBoardingNotificationFragmentToInitialCreateAccountSignInOptionsFragment(
    @JvmField val userdata: OnBoardingUserLastData
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_initialOnBoardingNotificationFragment_to_initialCreateAccountSignInOptionsFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            // The check is made on the declared class, so every call takes the same branch.
            // Parcelable wins when the class implements both interfaces, and a class with neither
            // makes reading the arguments throw.
            if (Parcelable::class.java.isAssignableFrom(OnBoardingUserLastData::class.java)) {
                putParcelable("userdata", userdata as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OnBoardingUserLastData::class.java)) {
                putSerializable("userdata", userdata as Serializable)
            } else {
                throw UnsupportedOperationException(
                    "${OnBoardingUserLastData::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
}
