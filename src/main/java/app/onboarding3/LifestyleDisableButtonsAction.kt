/*
 * A callback for the lifestyle screen that turns off keep-screen-on, moves to the next step and
 * disables every given button, whatever mode it was built with.
 */
package app.onboarding3

import android.widget.LinearLayout
import app.notifications4.setKeepScreenOn
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingLifestyleFragment

class LifestyleDisableButtonsAction(
    val mode: Int,
    val fragment: InitialOnboardingLifestyleFragment,
    val buttons: List<LinearLayout>
) : () -> Unit {
    // Every mode performs the same action.
    override fun invoke() {
        fragment.setKeepScreenOn(false)
        fragment.navigateNext()
        buttons.forEach { it.isEnabled = false }
    }
}
