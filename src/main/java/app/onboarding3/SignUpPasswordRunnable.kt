/*
 * Runs one of two UI steps for the sign-up password fragment. Mode 0 focuses the et field, puts
 * the cursor after its last character and asks for the soft keyboard. Any other mode scrolls the
 * scroll view to its bottom while the keyboard is visible. Both steps do nothing unless
 * isFragmentUsable passes, and both use !! on binding.
 */
package app.onboarding3

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ScrollView
import app.notifications4.isFragmentUsable
import app.notifications4.isKeyboardVisible
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.SignUpPasswordFragment

class SignUpPasswordRunnable(
    val fragment: SignUpPasswordFragment,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val f = fragment
                if (f.isFragmentUsable(f)) {
                    (f.binding!!.et as EditText).requestFocus()
                    (f.binding!!.et as EditText).setSelection((f.binding!!.et as EditText).length())
                    val imm = f.requireContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // SHOW_IMPLICIT asks for the keyboard as an implicit request rather than
                    // forcing it.
                    imm.showSoftInput(f.binding!!.et as EditText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            else -> {
                val f = fragment
                if (f.isFragmentUsable(f) && f.isKeyboardVisible()) {
                    println("smooth scroll to")
                    (f.binding!!.scrollView as ScrollView).fullScroll(View.FOCUS_DOWN)
                }
            }
        }
    }
}
