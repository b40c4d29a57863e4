package app.adapter

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views.LoginEmailFragment
import app.notifications4.isFragmentUsable
import app.notifications4.isKeyboardVisible

// k selects between scrolling to the bottom and focusing the email field; the same two posted
// tasks as LoginPasswordScrollTask, with the kinds the other way round (0 is posted on the scroll
// view in onViewCreated, 1 on the main handler in setupViews).
class LoginEmailScrollTask(
    val fragment: LoginEmailFragment,
    val k: Int
) : Runnable {
    override fun run() {
        when (k) {
            0 -> {
                // Scrolls only while the keyboard is showing, so the continue button is not
                // hidden behind it.
                if (fragment.isFragmentUsable(fragment) && fragment.isKeyboardVisible()) {
                    fragment.binding!!.scrollView.fullScroll(View.FOCUS_DOWN)
                }
            }

            else -> {
                // Checked first because the task runs posted, after the fragment's view may
                // already be gone.
                if (fragment.isFragmentUsable(fragment)) {
                    fragment.binding!!.etEmail.requestFocus()
                    // Puts the cursor after any existing text before opening the keyboard.
                    fragment.binding!!.etEmail.setSelection(fragment.binding!!.etEmail.length())
                    val imm =
                        fragment.requireContext().getSystemService("input_method") as InputMethodManager
                    imm.showSoftInput(fragment.binding!!.etEmail, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }
}
