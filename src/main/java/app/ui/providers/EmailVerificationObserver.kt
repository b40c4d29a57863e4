/*
 * Observes LiveData for the email verification screen, with flavor choosing the handling: 0
 * handles the validation response, 1 the loaded User, and any other value the resend response. The
 * validation error path and the resend path both undo the waiting state: the loading dialog is
 * dismissed and its field cleared, and screen-on is released. Flavor 1 sets up the screen only
 * when the view model holds a new email.
 */
package app.ui.providers

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.CheckYourEmailVerificationFragment
import app.notifications4.setKeepScreenOn
import app.notifications4.setVisibleOrGone
import app.notifications4.showMessageBanner
import app.notifications4.translateAuthError

class EmailVerificationObserver(
    val fragment: CheckYourEmailVerificationFragment,
    val flavor: Int,
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (flavor) {
            0 -> {
                // The value must be a Response, or the cast throws ClassCastException.
                val response = value as Response<*>
                fragment.apply {
                    when (response) {
                        is Response.Success -> {
                            logEvent(null, "debug_check_email_validate_success")
                            binding.topCard.setVisibleOrGone(false)
                            // On success the top card stays hidden and control passes to the view
                            // model's onEmailVerified.
                            viewModel.onEmailVerified()
                        }
                        is Response.Error -> {
                            logEvent(
                                Bundle().apply {
                                    // Only the failure's class name is logged, not its message.
                                    putString("failure_type", response.failure.javaClass.simpleName)
                                },
                                "debug_check_email_validate_error",
                            )
                            loadingDialog?.let {
                                it.dismiss()
                                // Clearing the field lets the click handler's null check create a
                                // new dialog on the next resend.
                                loadingDialog = null
                            }
                            setKeepScreenOn(false)
                            // Showing the top card again puts the screen back in a state where the
                            // user can retry.
                            binding.topCard.setVisibleOrGone(true)
                        }
                    }
                }
            }
            1 -> {
                // The User is only type-checked; its arrival is what triggers the setup below.
                value as User
                val newEmail = fragment.viewModel.newEmail
                if (newEmail != null) {
                    fragment.logEvent(
                        Bundle().apply { putInt("new_email_length", newEmail.length) },
                        "debug_check_email_screen",
                    )
                    // Views, then listeners, then observers are set up, and only when a new email
                    // exists.
                    fragment.setupViews()
                    fragment.setupListeners()
                    fragment.setupObservers()
                } else {
                    fragment.logEvent(null, "debug_check_email_missing_new_email")
                    // With no new email there is nothing to verify, so the activity closes; a
                    // detached fragment finishes nothing.
                    fragment.activity?.finish()
                }
            }
            else -> {
                val response = value as Response<*>
                fragment.apply {
                    // Cleanup runs before branching, so it happens on both success and error.
                    setKeepScreenOn(false)
                    loadingDialog?.let {
                        it.dismiss()
                        loadingDialog = null
                    }
                    when (response) {
                        is Response.Success -> {
                            logEvent(null, "debug_check_email_resend_success")
                        }
                        is Response.Error -> {
                            val failure = response.failure
                            val bundle = Bundle()
                            bundle.putString("failure_type", failure.javaClass.simpleName)
                            if (failure is Failure.ErrorWithMessage) {
                                // The custom message is logged only for ErrorWithMessage failures.
                                bundle.putString("custom_message", failure.customMessage)
                            }
                            logEvent(bundle, "debug_check_email_resend_error")
                            if (failure is Failure.ErrorWithMessage) {
                                // Each return here leaves onChanged early and skips the generic
                                // banner; "cannotReauthenticate" and "newPasswordsAreDifferent"
                                // show nothing at all.
                                when (failure.customMessage) {
                                    "cannotReauthenticate", "newPasswordsAreDifferent" -> return
                                    "noUserAvailable", "noFirebaseUserAvailable" -> {
                                        // With no user available, the app restarts at
                                        // SplashActivity and the current activity is finished.
                                        startActivity(Intent(requireContext(), SplashActivity::class.java))
                                        activity?.finish()
                                        return
                                    }
                                    "networkConnection" -> {
                                        showMessageBanner(
                                            binding.root,
                                            getString(R.string.network_connection_message),
                                        )
                                        return
                                    }
                                }
                                // Other custom messages go through translateAuthError; when the
                                // translation equals the no-internet string, no banner is shown.
                                val toastError = requireContext().translateAuthError(getFailureMessage(failure))
                                if (toastError != getString(R.string.no_internet_message)) {
                                    showMessageBanner(binding.root, toastError)
                                }
                            } else if (failure is FirebaseAuthUserCollisionException) {
                                // An email collision gets its own banner saying the new address
                                // belongs to another user.
                                showMessageBanner(
                                    binding.root,
                                    getString(R.string.new_email_used_by_another_user_message),
                                )
                            } else {
                                // Any other failure is reported to Crashlytics before the generic
                                // unknown-error banner is shown.
                                FirebaseCrashlytics.getInstance().recordException(failure)
                                showMessageBanner(
                                    binding.root,
                                    getString(R.string.unknown_error_message),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
