/*
 * Observes the results of a provider change for the fragment. Every emission first closes the
 * loading dialog. On success, a RESULT_OK intent goes back to the calling activity, which is then
 * finished. On error, the failure is logged with its type and then shown as a banner, stopped
 * silently, or answered with a restart at the splash screen. The flow string is attached to each
 * logged event, and the two when arms chosen by branch have matching bodies, so every branch value
 * yields the same behavior.
 */
package app.ui.providers

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.ChangeProviderFragment
import app.notifications4.showMessageBanner
import app.notifications4.translateAuthError
import bundles.BundleUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ChangeProviderObserver(
    private val fragment: ChangeProviderFragment,
    private val flow: String,
    private val branch: Int,
) : Observer<Any> {

    // Both branches handle the provider change result the same way.
    override fun onChanged(value: Any) {
        when (branch) {

            0 -> {
                // Unchecked cast: a value that is not a Response throws ClassCastException here,
                // before the dialog is touched.
                val response = value as Response<*>
                // Dismissing and nulling the dialog before branching means both success and error
                // clear it; when no dialog is showing, this does nothing.
                fragment.loadingDialog?.let { it.dismiss(); fragment.loadingDialog = null }
                when (response) {
                    is Response.Success -> {
                        val bundle = BundleUtils.createBundle("flow", flow)
                        fragment.logEvent(bundle, "debug_change_provider_google_success")

                        // The extra tells the launching activity that the change succeeded, and
                        // finishing right after returns control to it; both calls use activity?.,
                        // so nothing happens if the fragment is already detached.
                        val resultIntent = Intent().apply {
                            putExtra("ARGS_CHANGE_PROVIDER_RESULT", "CHANGE_EMAIL_SUCCESS")
                        }
                        fragment.activity?.setResult(Activity.RESULT_OK, resultIntent)
                        fragment.activity?.finish()
                    }

                    is Response.Error -> {
                        val bundle = BundleUtils.createBundle("flow", flow)
                        // Example: an ErrorWithMessage whose customMessage is "networkConnection"
                        // is logged with failure_type "ErrorWithMessage" and custom_message
                        // "networkConnection"; any other failure type gets only flow and
                        // failure_type.
                        bundle.putString("failure_type", response.failure.javaClass.simpleName)
                        if (response.failure is Failure.ErrorWithMessage)
                            bundle.putString("custom_message",
                                (response.failure as Failure.ErrorWithMessage).customMessage
                            )
                        fragment.logEvent(bundle, "debug_change_provider_google_error")

                        if (response.failure is Failure.ErrorWithMessage) {
                            val failureMessage =
                                (response.failure as Failure.ErrorWithMessage).customMessage

                            // "newPasswordsAreDifferent" and "cannotReauthenticate" stop silently
                            // after the log, "networkConnection" shows a fixed banner, and both
                            // no-user cases restart at the splash screen. Any other message falls
                            // through to the translated banner below.
                            when (failureMessage) {
                                "newPasswordsAreDifferent" -> {
                                    return
                                }

                                "networkConnection" -> {
                                    fragment.showMessageBanner(
                                        fragment.binding!!.root,
                                        fragment.getString(2132083361),
                                    )
                                    return
                                }

                                "cannotReauthenticate" -> return
                                "noUserAvailable" -> {
                                    // The splash activity is started before this activity
                                    // finishes, so the user lands on the splash screen and not on
                                    // the previous screen.
                                    fragment.startActivity(
                                        Intent(
                                            fragment.requireContext(),
                                            SplashActivity::class.java
                                        )
                                    )
                                    fragment.activity?.finish()
                                    return
                                }

                                "noFirebaseUserAvailable" -> {
                                    fragment.startActivity(
                                        Intent(
                                            fragment.requireContext(),
                                            SplashActivity::class.java
                                        )
                                    )
                                    fragment.activity?.finish()
                                    return
                                }
                            }

                            // getFailureMessage turns the failure into a message that
                            // translateAuthError localizes with the fragment's context;
                            // requireContext throws if the fragment is detached.
                            val localizedMessage =
                                translateAuthError(
                                    fragment.requireContext(),
                                    fragment.getFailureMessage(response.failure)
                                )
                            // binding!! assumes the fragment's view still exists when an error
                            // arrives and throws NullPointerException otherwise; the same holds
                            // for every banner in this observer.
                            fragment.showMessageBanner(fragment.binding!!.root, localizedMessage)
                        } else if (response.failure is FirebaseAuthUserCollisionException) {
                            fragment.showMessageBanner(
                                fragment.binding!!.root,
                                fragment.getString(2132088227)
                            )
                        } else {
                            // Only failures that match neither case above are reported to
                            // Crashlytics as non-fatal, and afterwards a generic fixed message is
                            // shown.
                            FirebaseCrashlytics.getInstance().recordException(response.failure)
                            fragment.showMessageBanner(
                                fragment.binding!!.root,
                                fragment.getString(2132082856)
                            )
                        }
                    }
                }
            }

            else -> {
                // The two arms are separate copies, so editing one leaves the other unchanged; the
                // cast and dialog cleanup here match branch 0 step for step.
                val response = value as Response<*>
                fragment.loadingDialog?.let { it.dismiss(); fragment.loadingDialog = null }
                when (response) {
                    is Response.Success -> {
                        val bundle = BundleUtils.createBundle("flow", flow)
                        fragment.logEvent(bundle, "debug_change_provider_google_success")

                        val resultIntent = Intent().apply {
                            putExtra("ARGS_CHANGE_PROVIDER_RESULT", "CHANGE_EMAIL_SUCCESS")
                        }
                        // A null activity skips both setting the result and finishing, while the
                        // dialog has already been dismissed above.
                        fragment.activity?.setResult(Activity.RESULT_OK, resultIntent)
                        fragment.activity?.finish()
                    }

                    is Response.Error -> {
                        val bundle = BundleUtils.createBundle("flow", flow)
                        bundle.putString("failure_type", response.failure.javaClass.simpleName)
                        if (response.failure is Failure.ErrorWithMessage)
                            bundle.putString("custom_message",
                                (response.failure as Failure.ErrorWithMessage).customMessage
                            )
                        fragment.logEvent(bundle, "debug_change_provider_google_error")

                        if (response.failure is Failure.ErrorWithMessage) {
                            val failureMessage =
                                (response.failure as Failure.ErrorWithMessage).customMessage

                            // A return inside this when leaves onChanged entirely, which skips the
                            // generic translated banner further down.
                            when (failureMessage) {
                                "newPasswordsAreDifferent" -> {
                                    return
                                }

                                "networkConnection" -> {
                                    fragment.showMessageBanner(
                                        fragment.binding!!.root,
                                        fragment.getString(2132083361),
                                    )
                                    return
                                }

                                "cannotReauthenticate" -> return
                                "noUserAvailable" -> {
                                    fragment.startActivity(
                                        Intent(
                                            fragment.requireContext(),
                                            SplashActivity::class.java
                                        )
                                    )
                                    fragment.activity?.finish()
                                    return
                                }

                                "noFirebaseUserAvailable" -> {
                                    fragment.startActivity(
                                        Intent(
                                            fragment.requireContext(),
                                            SplashActivity::class.java
                                        )
                                    )
                                    fragment.activity?.finish()
                                    return
                                }
                            }

                            val localizedMessage =
                                translateAuthError(
                                    fragment.requireContext(),
                                    fragment.getFailureMessage(response.failure)
                                )
                            fragment.showMessageBanner(fragment.binding!!.root, localizedMessage)
                        } else if (response.failure is FirebaseAuthUserCollisionException) {
                            fragment.showMessageBanner(
                                fragment.binding!!.root,
                                fragment.getString(2132088227)
                            )
                        } else {
                            // recordException only files a non-fatal report, and the user still
                            // sees the generic banner that follows.
                            FirebaseCrashlytics.getInstance().recordException(response.failure)
                            fragment.showMessageBanner(
                                fragment.binding!!.root,
                                fragment.getString(2132082856)
                            )
                        }
                    }
                }
            }
        }
    }
}
