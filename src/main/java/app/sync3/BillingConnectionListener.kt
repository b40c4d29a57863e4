package app.sync3

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Bridges the paywall's billing connection (BillingConnectAction) to its coroutine: resumes with the
 * connected [billingClient] when setup finishes OK, and with an error for any other code or a
 * disconnect, as [BillingSetupListener] does; guess: the same error for every failure.
 */
class BillingConnectionListener(
    private val continuation: CancellableContinuation<Response<BillingClient>>,
    private val billingClient: BillingClient
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Resumed only once, so a late callback is ignored.
        if (!continuation.isActive) return
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            continuation.resume(Response.Success(billingClient))
        } else {
            continuation.resume(Response.Error(Failure.GooglePlayServicesError(customMessage = billingResult.debugMessage)))
        }
    }

    override fun onBillingServiceDisconnected() {
        if (continuation.isActive) {
            continuation.resume(Response.Error(Failure.GooglePlayServicesError(customMessage = "Billing service disconnected")))
        }
    }
}
