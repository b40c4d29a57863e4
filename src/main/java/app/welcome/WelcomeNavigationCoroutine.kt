package app.welcome

import androidx.core.os.bundleOf
import app.notifications4.isFragmentResumed
import app.notifications4.showDialogFragment
import app.notifications4.vibrateDoubleClick
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.WelcomeFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views.LoginOptionsFragment
import kotlinx.coroutines.delay

/**
 * Waits 1.5 s, applies the stored preference value and, while the fragment is
 * still resumed, shows [LoginOptionsFragment] as opened from the welcome screen.
 */
suspend fun WelcomeFragment.navigateFromWelcome() {
    delay(1500L)
    vibrateDoubleClick(mSharedPreferences.readStoredValue())
    // The delay can outlast the screen, and showing a dialog after the fragment stops resuming is
    // skipped.
    if (isFragmentResumed()) {
        // Both flags are read by the login options dialog to know it was opened from the welcome
        // screen.
        val args = bundleOf("ARGS_IS_FROM_WELCOME" to true, "ARGS_CUSTOM_PROVIDER" to true)
        val fragment = LoginOptionsFragment().apply { arguments = args }
        fragment.showDialogFragment(parentFragmentManager, "")
    }
}
