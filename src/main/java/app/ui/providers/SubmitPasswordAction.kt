/*
 * Acts as a View callback for the password screen. The submit path reads the current, new and
 * confirm fields, logs their lengths and emptiness, and marks each empty field with
 * fragment.lazyIcon and a shake. If any field is empty, it logs a validation event and hides the
 * keyboard. Otherwise it keeps the screen on, registers a back-press callback, shows a loading
 * dialog at most once, and passes the three strings to the view model, observing the returned
 * LiveData with a DispatchingObserver that gets the fragment and the same shake animation.
 */
package app.ui.providers

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import app.mealplan.BackPressedCallback
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.UpdatePasswordFragment
import app.ui.hiltbase.LoadingDialog
import app.notifications4.hideKeyboard
import app.notifications4.isKeyboardVisible
import app.notifications4.setKeepScreenOn
import app.coroutines.observeLiveData
import app.fasting.DispatchingObserver

class SubmitPasswordAction(val fragment: UpdatePasswordFragment, val kind: Int) :
    Function1<View, kotlin.Unit> {

    // Kind 0 closes the screen; any other kind validates the three fields and submits the password change.
    override fun invoke(view: View) {
        when (kind) {
            // Safe-call makes this do nothing while the fragment has no activity, instead of
            // throwing.
            0 -> fragment.activity?.finish()

            else -> {
                // Loaded once per click and shared by every shaking field and by the observer.
                val shakeAnimation =
                    AnimationUtils.loadAnimation(fragment.context, R.anim.shake_animation)

                val currentPassword = fragment.binding!!.currentPasswordInput as EditText
                val newPassword = fragment.binding!!.newPasswordInput as EditText
                val confirmPassword = fragment.binding!!.confirmPasswordInput as EditText

                // Null text becomes an empty string, so a null field counts as missing.
                val currentPasswordText = currentPassword.text?.toString() ?: ""
                val newPasswordText = newPassword.text?.toString() ?: ""
                val confirmPasswordText = confirmPassword.text?.toString() ?: ""

                val isCurrentPasswordEmpty = currentPasswordText.isEmpty()
                val isNewPasswordEmpty = newPasswordText.isEmpty()
                val isConfirmPasswordEmpty = confirmPasswordText.isEmpty()

                var hasError = false

                // These bundles hold only lengths and emptiness flags, not the password strings
                // themselves.
                fragment.logEvent(Bundle().apply {
                    putInt("current_password_length", currentPasswordText.length)
                    putInt("new_password_length", newPasswordText.length)
                    putInt("confirm_password_length", confirmPasswordText.length)
                    putBoolean("missing_current", isCurrentPasswordEmpty)
                    putBoolean("missing_new", isNewPasswordEmpty)
                    putBoolean("missing_confirm", isConfirmPasswordEmpty)
                }, "debug_update_password_click")

                // The three checks run independently rather than stopping at the first failure:
                // with current and confirm empty and new filled, both of those fields shake and
                // hasError ends true.
                if (isCurrentPasswordEmpty) {
                    currentPassword.background = fragment.lazyIcon
                    currentPassword.startAnimation(shakeAnimation)
                    hasError = true
                }

                if (isNewPasswordEmpty) {
                    newPassword.background = fragment.lazyIcon
                    newPassword.startAnimation(shakeAnimation)
                    hasError = true
                }

                if (isConfirmPasswordEmpty) {
                    confirmPassword.background = fragment.lazyIcon
                    confirmPassword.startAnimation(shakeAnimation)
                    hasError = true
                }

                if (hasError) {
                    fragment.logEvent(Bundle().apply {
                        putBoolean("missing_current", isCurrentPasswordEmpty)
                        putBoolean("missing_new", isNewPasswordEmpty)
                        putBoolean("missing_confirm", isConfirmPasswordEmpty)
                    }, "debug_update_password_validation_error")
                    // hideKeyboard runs only when isKeyboardVisible reports the keyboard as open.
                    if (isKeyboardVisible(fragment)) {
                        hideKeyboard(fragment)
                    }
                } else {
                    fragment.setKeepScreenOn(true)
                    // The callback is tied to viewLifecycleOwner, so it is dropped when the view
                    // is destroyed, and each submit that passes validation adds one more.
                    fragment.activity?.onBackPressedDispatcher?.addCallback(
                        fragment.viewLifecycleOwner,
                        BackPressedCallback(9, true)
                    )
                    // The elvis keeps an existing dialog, so repeated submits reuse loadingHelper
                    // instead of showing a second dialog.
                    fragment.loadingHelper = fragment.loadingHelper ?: LoadingDialog.newInstance().also {
                        it.show(fragment.childFragmentManager, "")
                    }
                    fragment.logEvent(Bundle().apply {
                        putInt("current_password_length", currentPasswordText.length)
                        putInt("new_password_length", newPasswordText.length)
                        putInt("confirm_password_length", confirmPasswordText.length)
                    }, "debug_update_password_request")
                    // New and confirm are not compared here; all three strings go to
                    // updatePassword exactly as typed.
                    val data = fragment.viewModel.updatePassword(currentPasswordText, newPasswordText, confirmPasswordText)
                    // The LiveData is observed with viewLifecycleOwner as the owner, and the shake
                    // animation is handed on to the observer.
                    data.observeLiveData(fragment.viewLifecycleOwner, DispatchingObserver(26, fragment, shakeAnimation))
                }
            }
        }
    }


}
