/*
 * Handles taps on UpdateEmailFragment: variant 0 goes back by popping the navigation back stack,
 * and any other variant validates the form and, if it passes, requests an email change. Validation
 * gives each bad field the drawable from fragment.lazyStatusText, shakes empty fields and logs
 * analytics events. A valid form turns keep-screen-on on, shows a loading dialog and observes the
 * view model's LiveData through ResponseObserver.
 */
package app.ui.providers

import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.UpdateEmailFragment

import app.coroutines.observeLiveData
import app.ui.hiltbase.LoadingDialog
import app.ui.helpers2.NavigationHelper
import observers.ResponseObserver
import mathutil.StringUtils
import app.notifications4.setKeepScreenOn
import app.notifications4.showMessageBanner
import androidx.navigation.fragment.NavHostFragment

class UpdateEmailClickHandler(
    val fragment: UpdateEmailFragment,
    val variant: Int
) : Function1<View, Unit> {
    override fun invoke(variable: View) {
        when (variant) {

            // Variant 0 ignores both the clicked view and the form contents.
            0 -> NavHostFragment.findNavController(fragment).popBackStack()

            else -> {
                val shake = AnimationUtils.loadAnimation(fragment.context, R.anim.shake)
                // Only the email passes through StringUtils.trim; the password goes to the view
                // model exactly as typed, spaces included.
                val currentPassword =
                    (fragment.binding!!.currentPasswordInput as EditText).text?.toString().orEmpty()
                val newEmail = StringUtils.trim(
                    (fragment.binding!!.newEmailInput as EditText).text?.toString().orEmpty()
                ).toString()

                val missingPassword = currentPassword.isEmpty()
                val missingEmail = newEmail.isEmpty()
                val invalidEmail = !missingEmail && !Patterns.EMAIL_ADDRESS.matcher(newEmail).matches()

                // Only lengths and flags are logged, never the password or email text itself.
                fragment.logEvent(
                    Bundle().apply {
                        putInt("current_password_length", currentPassword.length)
                        putInt("new_email_length", newEmail.length)
                        putBoolean("missing_password", missingPassword)
                        putBoolean("missing_email", missingEmail)
                        putBoolean("invalid_email", invalidEmail)
                    },
                    "debug_update_email_click"
                )

                // Mark every invalid field; any error stops the request
                var hasFormError = false
                if (missingPassword) {
                    (fragment.binding!!.currentPasswordInput as EditText).background = fragment.lazyStatusText.value
                    (fragment.binding!!.currentPasswordInput as EditText).startAnimation(shake)
                    hasFormError = true
                }

                if (missingEmail) {
                    (fragment.binding!!.newEmailInput as EditText).background = fragment.lazyStatusText.value
                    (fragment.binding!!.newEmailInput as EditText).startAnimation(shake)
                    hasFormError = true
                } else if (invalidEmail) {
                    (fragment.binding!!.newEmailInput as EditText).background = fragment.lazyStatusText.value
                    // A malformed email is marked and explained in a banner but, unlike an empty
                    // field, is not shaken.
                    showMessageBanner(
                        fragment,
                        fragment.binding!!.root as CoordinatorLayout,
                        fragment.getString(R.string.errorFormatEmail)
                    )
                    hasFormError = true
                }

                if (hasFormError) {
                    fragment.logEvent(
                        Bundle().apply {
                            putBoolean("missing_password", missingPassword)
                            putBoolean("missing_email", missingEmail)
                            putBoolean("invalid_email", invalidEmail)
                        },
                        "debug_update_email_validation_error"
                    )
                    return
                }

                setKeepScreenOn(fragment, true)
                // The null check stops repeated taps from stacking dialogs; the dialog is shown on
                // the child fragment manager with an empty tag.
                if (fragment.loadingHelper == null) {
                    val loadingDialog = LoadingDialog.newInstance()
                    fragment.loadingHelper = loadingDialog
                    loadingDialog.show(fragment.childFragmentManager, "")
                }

                fragment.logEvent(
                    Bundle().apply {
                        putInt("current_password_length", currentPassword.length)
                        putInt("new_email_length", newEmail.length)
                    },
                    "debug_update_email_request"
                )

                // Each valid tap calls updateEmailGoogle again and adds a new observer tied to
                // viewLifecycleOwner, so each observation stops when the fragment's view is
                // destroyed.
                val liveData = fragment.viewModel.updateEmailGoogle(currentPassword, newEmail)

                liveData.observeLiveData(
                    fragment.viewLifecycleOwner,
                    ResponseObserver(25, fragment, shake)
                )
            }
        }
    }
}
