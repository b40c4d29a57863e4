/*
 * Runnable tasks for the login-password fragment: k 0 focuses the password field and asks for the
 * soft keyboard, and any other k scrolls the form to the bottom while the keyboard is open.
 */
package app.adapter

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views.LoginPasswordFragment
import app.notifications4.isFragmentUsable
import app.notifications4.isKeyboardVisible

// k selects between focusing the password field and scrolling to the bottom.
class LoginPasswordScrollTask(
    val fragment: LoginPasswordFragment,
    val k: Int
) : Runnable {
    override fun run() {
        when (k) {
            0 -> {
                    // Each task first checks isFragmentUsable, so a run that arrives after the
                    // fragment is no longer usable does nothing.
                    if (fragment.isFragmentUsable(fragment)) {
                        fragment.binding!!.passwordInput.requestFocus()
                        // The cursor goes after the last character, e.g. index 6 for a
                        // six-character password.
                        fragment.binding!!.passwordInput.setSelection(fragment.binding!!.passwordInput.length())
                        val imm =
                            fragment.requireContext().getSystemService("input_method") as InputMethodManager
                        imm.showSoftInput(fragment.binding!!.passwordInput, InputMethodManager.SHOW_IMPLICIT)
                    }

            }

            else -> {
                // The scroll happens only while the keyboard is visible.
                if (fragment.isFragmentUsable(fragment) && fragment.isKeyboardVisible()) {
                    println("smooth scroll to")
                    fragment.binding!!.scroll.fullScroll(View.FOCUS_DOWN)
                }
            }
        }
    }
}
