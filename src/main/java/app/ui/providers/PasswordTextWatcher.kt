/*
 * Clears a password field's error state as soon as its text changes. The kind picks the field: 0
 * is confirm, 1 is current, and any other value is new. After each edit the field gets the
 * background from fragment.loadDrawable(), and that field's error layouts are hidden through
 * setVisibleOrGone. Only afterTextChanged does work; the other two callbacks are empty.
 */
package app.ui.providers

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.UpdatePasswordFragment
import app.notifications4.setVisibleOrGone

class PasswordTextWatcher(val fragment: UpdatePasswordFragment, val kind: Int) :
    TextWatcher {


    /**
     * Runs after every edit, including programmatic setText calls, and binding!! throws
     * NullPointerException if the binding is null at that moment.
     */
    override fun afterTextChanged(editable: Editable?) { when (kind) {
        0 -> {
            val confirmPassword =
                fragment.binding!!.confirmPasswordInput as EditText
            val password = fragment.binding!!.layoutPasswordDontMatchError as ConstraintLayout
            val passwordWeak = fragment.binding!!.layoutPasswordWeakError as ConstraintLayout

            // The field is compared against what loadDrawable() returns and reassigned on
            // mismatch, and the reassignment calls loadDrawable() a second time.
            if (confirmPassword.background!=fragment.loadDrawable()) {
                Log.d("CurrentPassword","changeBackground")
                confirmPassword.background = fragment.loadDrawable()
            }

            // The new and confirm branches hide the same mismatch and weak-password layouts, so
            // typing in either field clears both errors.
            if (password.visibility == View.VISIBLE) {
                setVisibleOrGone(password, false)
            }

            if (passwordWeak.visibility == View.VISIBLE) {
                setVisibleOrGone(passwordWeak, false)
            }
        }

        1 -> {
            val currentPassword =
                fragment.binding!!.currentPasswordInput as EditText
            val currentIncorrect =
                fragment.binding!!.layoutIncorrectPasswordError as ConstraintLayout

            if (currentPassword.background!=fragment.loadDrawable()) {
                Log.d("CurrentPassword","changeBackground")
                currentPassword.background = fragment.loadDrawable()
            }

            // Editing the current password hides only the incorrect-password error and leaves the
            // mismatch and weak errors as they are.
            if (currentIncorrect.visibility == View.VISIBLE) {
                setVisibleOrGone(currentIncorrect, false)
            }

        }

        else -> {
            val newPassword =
                fragment.binding!!.newPasswordInput as EditText
            val password = fragment.binding!!.layoutPasswordDontMatchError as ConstraintLayout
            val passwordWeak = fragment.binding!!.layoutPasswordWeakError as ConstraintLayout

            // Same background reset as the confirm branch, applied to the new password field.
            if (newPassword.background!=fragment.loadDrawable()) {
                Log.d("CurrentPassword","changeBackground")
                newPassword.background = fragment.loadDrawable()
            }

            if (password.visibility == View.VISIBLE) {
                setVisibleOrGone(password, false)
            }

            if (passwordWeak.visibility == View.VISIBLE) {
                setVisibleOrGone(passwordWeak, false)
            }
        }
    }
    }

    override fun beforeTextChanged(
        text: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }


}
