package app.notifications4

import android.view.View
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingLifestyleFragment

/**
 * A lifestyle option's tap once its answer is stored: the chosen option shows its selected
 * background for a moment (the screen kept on meanwhile), then the screen moves on to its next
 * step and [action] gives the options back their state.
 */
fun loadingDotClick(fragment: InitialOnboardingLifestyleFragment, view: View, action: () -> Unit) {
    view.postDelayed({
        fragment.setKeepScreenOn(false)
        fragment.navigateNext()
        action()
    }, 300L)
}
