/*
 * Handles the result of a provider change on NewPasswordProviderFragment, delivered as a
 * Response<Boolean>. Variant 0 first closes and clears the fragment's loading dialog. On error it
 * logs an analytics event and the failure, then picks a reaction from the failure's kind and
 * message: back to the splash screen, a message banner, or nothing. On success it hands the
 * activity RESULT_OK and finishes it. Any other variant only logs an event and shows an "error" or
 * "success" toast. The Boolean inside a success is never read.
 */
package app.ui.providers

import android.os.Bundle
import android.util.Log

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer

import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.NewPasswordProviderFragment

import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.notifications4.showMessageBanner
import app.notifications4.showToast
import app.notifications4.translateAuthError

class ProviderChangeObserver(
    val fragment: NewPasswordProviderFragment,
    val variant: Int
) : Observer<Response<Boolean>> {
    override fun onChanged(value: Response<Boolean>) {
        when (variant) {

            0 -> {
                // The dialog is dismissed and the reference cleared before the result is
                // inspected, so every outcome, including the early returns below, leaves no dialog
                // showing and loadingHelper null.
                fragment.loadingHelper?.dismiss()
                fragment.loadingHelper = null

                when (value) {
                    is Response.Error -> {
                        // The bundle always carries the failure's simple class name, for example
                        // "ErrorWithMessage", and adds custom_message only for that kind.
                        val params = Bundle().apply {
                            putString("failure_type", value.failure::class.java.simpleName)
                            if (value.failure is Failure.ErrorWithMessage) {
                                putString(
                                    "custom_message",
                                    (value.failure as Failure.ErrorWithMessage).customMessage
                                )
                            }
                        }

                        fragment.logEvent(params, "debug_change_provider_error")

                        Log.e(
                            "ChangeCurrentProviderToPasswordProviderUseCase",
                            "fail",
                            value.failure
                        )

                        // Only the ErrorWithMessage branches return; the collision and fallback
                        // branches fall through to the end of onChanged, where nothing else runs.
                        when (value.failure) {
                            is Failure.ErrorWithMessage -> {
                                when ((value.failure as Failure.ErrorWithMessage).customMessage) {
                                    // Without a signed-in user the flow restarts from the splash screen
                                    "noUserAvailable" -> {
                                        // Both missing-user messages build the same intent: start
                                        // SplashActivity, finish the host activity and return
                                        // without a banner. activity?.finish() does nothing once
                                        // the fragment is detached, but requireContext would throw
                                        // first in that case.
                                        val intent =
                                            android.content.Intent(
                                                fragment.requireContext(),
                                                SplashActivity::class.java
                                            )
                                        fragment.startActivity(intent)
                                        fragment.activity?.finish()
                                        return
                                    }
                                    "noFirebaseUserAvailable" -> {
                                        val intent =
                                            android.content.Intent(
                                                fragment.requireContext(),
                                                SplashActivity::class.java
                                            )
                                        fragment.startActivity(intent)
                                        fragment.activity?.finish()
                                        return
                                    }
                                    "newPasswordsAreDifferent" -> {
                                        // These two messages end handling silently, with no banner
                                        // or toast.
                                        return
                                    }

                                    "cannotReauthenticate" -> {
                                        return
                                    }

                                    "networkConnection" -> {
                                        // Network failures show the NoInternet string in a banner
                                        // over the fragment's root, which must be a
                                        // CoordinatorLayout or the cast throws.
                                        val emptyHash = fragment.getString(R.string.NoInternet)
                                        showMessageBanner(
                                            fragment,
                                            fragment.binding!!.root as CoordinatorLayout,
                                            emptyHash
                                        )
                                        return
                                    }

                                    else -> {
                                        // Any other message goes through
                                        // fragment.getFailureMessage and then translateAuthError
                                        // before it is shown in a banner.
                                        val textErrors =
                                            translateAuthError(
                                                fragment.requireContext(),
                                                fragment.getFailureMessage(value.failure)
                                            )
                                        showMessageBanner(
                                            fragment,
                                            fragment.binding!!.root as CoordinatorLayout,
                                            textErrors
                                        )
                                        return
                                    }
                                }
                            }

                            is FirebaseAuthUserCollisionException -> {
                                // A Firebase user-collision failure shows the errorEmail string
                                // and is not reported to Crashlytics.
                                val emptyHash = fragment.getString(R.string.errorEmail)
                                showMessageBanner(
                                    fragment,
                                    fragment.binding!!.root as CoordinatorLayout,
                                    emptyHash
                                )
                            }

                            else -> {
                                // Only unrecognised failure kinds are recorded as non-fatal
                                // exceptions in Crashlytics before the generic error banner.
                                FirebaseCrashlytics.getInstance().recordException(value.failure)
                                val emptyHash = fragment.getString(R.string.msg_global_error_text)
                                showMessageBanner(
                                    fragment,
                                    fragment.binding!!.root as CoordinatorLayout,
                                    emptyHash
                                )
                            }
                        }
                    }

                    is Response.Success -> {
                        fragment.logEvent(null, "debug_change_provider_success")
                        // The host activity gets RESULT_OK with ARGS_CHANGE_PROVIDER_RESULT set to
                        // CHANGE_EMAIL_SUCCESS and then finishes, so the activity that started it
                        // for a result receives this.
                        val resultIntent = android.content.Intent().apply {
                            putExtra("ARGS_CHANGE_PROVIDER_RESULT", "CHANGE_EMAIL_SUCCESS")
                        }
                        fragment.activity?.setResult(android.app.Activity.RESULT_OK, resultIntent)
                        fragment.activity?.finish()
                    }
                }
            }

            else -> {
                // Unlike variant 0, this branch leaves loadingHelper alone and uses the _google
                // event names, and both outcomes end in a toast.
                when (value) {
                    is Response.Error -> {
                        val params = Bundle().apply {
                            putString("failure_type", value.failure::class.java.simpleName)
                            if (value.failure is Failure.ErrorWithMessage) {
                                putString(
                                    "custom_message",
                                    (value.failure as Failure.ErrorWithMessage).customMessage
                                )
                            }
                        }

                        fragment.logEvent(params, "debug_change_provider_google_error")

                        // The log tag is the same in both variants, so the tag alone does not tell
                        // which flow failed.
                        Log.e(
                            "ChangeCurrentProviderToPasswordProviderUseCase",
                            "fail",
                            value.failure
                        )
                        showToast(fragment, "error")
                    }

                    is Response.Success -> {
                        fragment.logEvent(null, "debug_change_provider_google_success")
                        showToast(fragment, "success")
                    }
                }
            }
        }
    }
}
