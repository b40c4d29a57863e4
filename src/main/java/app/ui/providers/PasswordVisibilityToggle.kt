/*
 * Flips whether one password field shows its text. Kind 0 targets the current field, 1 the new
 * field, and any other value the confirm field, each paired with its own toggle ImageView. A click
 * switches the field's inputType between the two values named in the existing comments, swaps the
 * icon to match and puts the cursor at the end.
 */
package app.ui.providers

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.UpdatePasswordFragment

class PasswordVisibilityToggle(val fragment: UpdatePasswordFragment, val kind: Int) :
    View.OnClickListener {


    /**
     * The view argument is ignored, because the target field and icon come from kind alone.
     */
    override fun onClick(view: View?) = when (kind) {
        0 -> {
            val currentPassword = fragment.binding!!.currentPasswordInput as EditText
            val currentPasswordToggle =
                fragment.binding!!.currentPasswordToggle as ImageView

            // Only the exact value 144 counts as visible, so any other inputType, including one
            // the layout set at start, is treated as hidden and becomes 144 on the first click.
            if (currentPassword.inputType == 144) { // Password is visible
                currentPassword.inputType = 129 // Hide password
                currentPasswordToggle.setImageResource(R.drawable.ic_password_visible)
            } else { // Password is hidden
                currentPassword.inputType = 144 // Show password
                currentPasswordToggle.setImageResource(R.drawable.ic_password_invisible)
            }
            // Puts the cursor after the last character once the new inputType is set; an empty
            // field gives setSelection(0).
            currentPassword.setSelection(currentPassword.text.length)
        }

        1 -> {
            val newPassword =
                fragment.binding!!.newPasswordInput as EditText
            val newPasswordToggle =
                fragment.binding!!.newPasswordToggle as ImageView

            // Same two-value toggle as above, for the new password field and its icon.
            if (newPassword.inputType == 144) { // Password is visible
                newPassword.inputType = 129 // Hide password
                newPasswordToggle.setImageResource(R.drawable.ic_password_visible)
            } else { // Password is hidden
                newPassword.inputType = 144 // Show password
                newPasswordToggle.setImageResource(R.drawable.ic_password_invisible)
            }
            newPassword.setSelection(newPassword.text.length)
        }

        else -> {
            val confirmPassword =
                fragment.binding!!.confirmPasswordInput as EditText
            val confirmPasswordToggle =
                fragment.binding!!.confirmPasswordToggle as ImageView

            // Same toggle for the confirm field, and again any value other than 144 is taken as
            // hidden.
            if (confirmPassword.inputType == 144) { // Password is visible
                confirmPassword.inputType = 129 // Hide password
                confirmPasswordToggle.setImageResource(R.drawable.ic_password_visible)
            } else { // Password is hidden
                confirmPassword.inputType = 144 // Show password
                confirmPasswordToggle.setImageResource(R.drawable.ic_password_invisible)
            }
            // Cursor moves to the end here too, matching the other two branches.
            confirmPassword.setSelection(confirmPassword.text.length)

        }
    }


}
