/*
 * Handles clicks on the activity-data screen's two option buttons. Mode 0 disables leftList and
 * stores setWeights(true), and any other mode disables rightList and stores setWeights(false).
 * Both branches give the clicked view the selected background and pulse it, handing animatePulse a
 * UserDataAdicSupplier whose mode (3 or 2) runs proceedWithUserData in either case.
 */
package app.onboarding3

import android.view.View
import app.notifications4.animatePulse
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingActivityDataUserAdicFragment
import androidx.core.content.ContextCompat

class WeightsButtonClickListener(
    val fragment: InitialOnboardingActivityDataUserAdicFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // binding!! throws NullPointerException if the click arrives while the binding is
                // null.
                fragment.binding!!.leftList.isEnabled = false
                fragment.userDataActivityAdic.setWeights(true)
                view.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.selector_button_selected)
                fragment.animatePulse(view, UserDataAdicSupplier(fragment, 3))
            }
            else -> {
                fragment.binding!!.rightList.isEnabled = false
                fragment.userDataActivityAdic.setWeights(false)
                view.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.selector_button_selected)
                fragment.animatePulse(view, UserDataAdicSupplier(fragment, 2))
            }
        }
    }
}
