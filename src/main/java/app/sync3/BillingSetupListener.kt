/*
 * Bridges the billing client's connection callbacks to a suspended caller by resuming a
 * cancellable continuation with a Response. A finished setup with code OK resumes with
 * Success(true). A disconnect, or any other setup code, resumes with an Error that wraps a Google
 * Play services failure. Before resuming, non-OK setup codes store the debug message as a
 * Crashlytics custom key and report an exception. Every resume is guarded by isActive, so a
 * continuation that was cancelled or already resumed is left alone.
 */
package app.sync3

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlin.coroutines.resume

class BillingSetupListener(
    private val continuation: kotlinx.coroutines.CancellableContinuation<Response<Boolean>>
) : BillingClientStateListener {

    override fun onBillingServiceDisconnected() {
        println("====== onBillingServiceDisconnected ======")
        // The service can disconnect after setup has already resumed the continuation. isActive is
        // then false, which prevents a second resume; a second resume would throw.
        if (continuation.isActive) {

            continuation.resume(
                Response.Error(
                    Failure.GooglePlayServicesError(
                        customMessage = "No se inicitializar Google Play Billing"
                    )
                )
            )
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {

        println("====== onBillingSetupFinished ======")

        println(billingResult.responseCode)
        println(billingResult.debugMessage)
        println(BillingClient.BillingResponseCode.OK)

        // Only OK counts as success. The other branches all end in an Error and differ only in the
        // message they carry.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (continuation.isActive) {

                    continuation.resume(
                        Response.Success(true)
                    )

                }
            }

            // These three codes get exactly the same handling and message as the else branch
            // below.
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {

                if (continuation.isActive) {

                    // The key is set before recordException so that the debug message is attached
                    // to that report.
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "debugMessage",
                        billingResult.debugMessage
                    )

                    FirebaseCrashlytics.getInstance().recordException(
                        Failure.GooglePlayServicesError()
                    )

                    continuation.resume(

                        Response.Error(

                            Failure.GooglePlayServicesError(

                                customMessage =
                                    "onInstallReferrerServiceDisconnected"
                            )
                        )
                    )
                }
            }
            // FEATURE_NOT_SUPPORTED is the only non-OK setup code with its own message.
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                if (continuation.isActive) {

                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "debugMessage",
                        billingResult.debugMessage
                    )

                    FirebaseCrashlytics.getInstance().recordException(
                        Failure.GooglePlayServicesError()
                    )

                    continuation.resume(

                        Response.Error(

                            Failure.GooglePlayServicesError(

                                customMessage =
                                    "API not available on the current Play Store app."
                            )
                        )
                    )
                }
            }

            else -> {
                // Catches every remaining code, such as ERROR or ITEM_UNAVAILABLE, and treats it
                // like a disconnect.
                if (continuation.isActive) {

                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "debugMessage",
                        billingResult.debugMessage
                    )

                    FirebaseCrashlytics.getInstance().recordException(
                        Failure.GooglePlayServicesError()
                    )

                    continuation.resume(

                        Response.Error(

                            Failure.GooglePlayServicesError(

                                customMessage =
                                    "onInstallReferrerServiceDisconnected"
                            )
                        )
                    )
                }
            }

        }

    }

}
