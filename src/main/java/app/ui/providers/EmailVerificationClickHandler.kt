/*
 * Handles the email verification screen's buttons by flavor: 0 resends the verification email, 1
 * starts a manual check, and any other value goes back. Resending hides the top card, keeps the
 * screen on and shows a loading dialog, then observes the returned LiveData with
 * EmailVerificationObserver flavor 2. That observer releases screen-on and dismisses the dialog.
 */
package app.ui.providers

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.CheckYourEmailVerificationFragment
import app.ui.hiltbase.LoadingDialog
import app.notifications4.setKeepScreenOn
import app.notifications4.setVisibleOrGone

class EmailVerificationClickHandler(
    val fragment: CheckYourEmailVerificationFragment,
    val flavor: Int,
) : (View) -> Unit {

    override fun invoke(p1: View) {
        when (flavor) {
            0 -> {
                fragment.logEvent(
                    Bundle().apply { putInt("new_email_length", fragment.viewModel.newEmail?.length ?: 0) },
                    "debug_check_email_resend_click",
                )
                fragment.apply {
                    binding.topCard.setVisibleOrGone(false)
                    setKeepScreenOn(true)
                    // The null check stops repeated taps from stacking dialogs; the observer
                    // clears the field once the response arrives, so a later tap creates a fresh
                    // dialog.
                    if (loadingDialog == null) {
                        val dialog = LoadingDialog.newInstance()
                        loadingDialog = dialog
                        dialog.show(childFragmentManager, "")
                    }
                    logEvent(
                        Bundle().apply {
                            putInt("new_email_length", viewModel.newEmail?.length ?: 0)
                            putInt("current_password_length", viewModel.currentPassword?.length ?: 0)
                        },
                        "debug_check_email_resend_request",
                    )
                    // Both values must already be set on the view model, since !! throws
                    // NullPointerException on null; observing with viewLifecycleOwner stops
                    // delivery once the view is destroyed.
                    viewModel.resendVerificationEmail(
                        viewModel.currentPassword!!,
                        viewModel.newEmail!!,
                    ).observe(viewLifecycleOwner, EmailVerificationObserver(fragment, 2))
                }
            }
            1 -> {
                fragment.logEvent(null, "debug_check_email_manual_check")
                fragment.onManualCheckClicked()
            }
            else -> {
                fragment.logEvent(null, "debug_check_email_back")
                // Returns to the previous navigation destination.
                fragment.findNavController().popBackStack()
            }
        }
    }
}
