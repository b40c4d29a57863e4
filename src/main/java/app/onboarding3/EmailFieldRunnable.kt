/*
 * Performs one UI step on the sign-up email screen, chosen by mode: 0 passes the email field to
 * AppUtils.focusAndSelectEnd, and any other mode scrolls the scroll view to its bottom, but only
 * while the keyboard is visible. Nothing happens when isFragmentUsable reports false.
 */
package app.onboarding3

import android.view.View
import app.datastore.provider.AppUtils
import app.notifications4.isFragmentUsable
import app.notifications4.isKeyboardVisible
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.SignUpEmailFragment

class EmailFieldRunnable(
    private val fragment: SignUpEmailFragment,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                if (fragment.isFragmentUsable(fragment)) {
                    AppUtils.focusAndSelectEnd(
                        fragment.binding!!.edtEmail
                    )
                }
            }

            else -> {
                if (fragment.isFragmentUsable(fragment) && fragment.isKeyboardVisible()) {
                    println("smooth scroll to")
                    fragment.binding!!.scrollView.fullScroll(View.FOCUS_DOWN)
                }
            }
        }
    }
}
