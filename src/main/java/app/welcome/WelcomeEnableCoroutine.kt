package app.welcome

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.WelcomeFragment
import kotlinx.coroutines.delay

/**
 * Waits half a second, then enables the welcome screen's button and text action again.
 */
suspend fun WelcomeFragment.enableLoginButtons() {
    delay(500L)
    // The bang-bang throws if the view was destroyed during the delay.
    binding!!.apply {
        primaryButton.isEnabled = true
        secondaryAction.isEnabled = true
    }
}
