/*
 * Toggles whether a password field on UpdatePasswordFragment shows its text when its eye icon is
 * clicked. Variant 0 drives the current-password input and its toggle icon; any other variant
 * drives the new-password pair. Each click reads the field's input type, flips it, swaps the icon
 * and puts the cursor back at the end of the text.
 */
package app.ui.providers

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.UpdatePasswordFragment

class PasswordVisibilityToggle2(
    val fragment: UpdatePasswordFragment,
    val variant: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (variant) {

            0 -> {
                val binding = fragment.binding!!
                // The field counts as shown only when its input type equals the visible-password
                // variation exactly, which is the value the reveal branch writes, so clicks
                // alternate. A field with any other type, such as text class combined with the
                // password variation, is treated as hidden and gets revealed.
                val isVisible = (binding.currentPasswordInput as EditText).inputType ==
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD

                // Hiding writes text class plus the password variation and sets ic_eye_hide;
                // revealing sets ic_eye_show.
                if (isVisible) {
                    (binding.currentPasswordInput as EditText).inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    (binding.currentPasswordToggle as ImageView).setImageResource(R.drawable.ic_eye_hide)
                } else {
                    (binding.currentPasswordInput as EditText).inputType =
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    (binding.currentPasswordToggle as ImageView).setImageResource(R.drawable.ic_eye_show)
                }

                // Keep the cursor at the end after the input type changes
                (binding.currentPasswordInput as EditText).setSelection(
                    (binding.currentPasswordInput as EditText).text.length
                )
            }

            else -> {
                // binding!! throws if the fragment's view binding is null, so clicks must arrive
                // while the view exists.
                val binding = fragment.binding!!
                val isVisible = (binding.newPasswordInput as EditText).inputType ==
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD

                if (isVisible) {
                    (binding.newPasswordInput as EditText).inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    (binding.newPasswordToggle as ImageView).setImageResource(R.drawable.ic_eye_hide)
                } else {
                    (binding.newPasswordInput as EditText).inputType =
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    (binding.newPasswordToggle as ImageView).setImageResource(R.drawable.ic_eye_show)
                }

                (binding.newPasswordInput as EditText).setSelection(
                    (binding.newPasswordInput as EditText).text.length
                )
            }
        }
    }
}
