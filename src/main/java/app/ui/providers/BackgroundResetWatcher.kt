/*
 * Reacts to edits in UpdateEmailFragment inputs by giving the edited field the drawable held by
 * fragment.lazyErrorText as its background after each change. A variant of 0 watches the
 * current-password input and also hides the error banner; any other variant watches the new-email
 * input. Only afterTextChanged does any work.
 */
package app.ui.providers

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.UpdateEmailFragment

import app.notifications4.setVisibleOrGone

class BackgroundResetWatcher(
    val fragment: UpdateEmailFragment,
    val variant: Int
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i1: Int, i2: Int, s: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i1: Int, i2: Int, s: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        when (variant) {

            0 -> {
                // The drawable is assigned only when the field's background differs from it, so
                // repeated keystrokes neither reassign it nor log again.
                if ((fragment.binding!!.currentPasswordInput as EditText).background != fragment.lazyErrorText.value) {
                    Log.d("CurrentPassword", "changeBackground")
                    (fragment.binding!!.currentPasswordInput as EditText).background = fragment.lazyErrorText.value
                }
                // The banner is hidden only while it is visible, so typing after it is gone
                // changes nothing.
                if ((fragment.binding!!.errorBanner as ConstraintLayout).visibility == View.VISIBLE) {
                    (fragment.binding!!.errorBanner as ConstraintLayout).setVisibleOrGone(false)
                }
            }

            else -> {
                if ((fragment.binding!!.newEmailInput as EditText).background != fragment.lazyErrorText.value) {
                    Log.d("edtNewEmail", "changeBackground")
                    (fragment.binding!!.newEmailInput as EditText).background = fragment.lazyErrorText.value
                }
            }
        }
    }
}
