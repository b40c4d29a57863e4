/*
 * Reports the outcome of a billing client connection to a suspended coroutine. It resumes the
 * continuation with true on an OK setup and with false on any other response code. On success it
 * first starts an asynchronous billing config fetch on the shared client, whose result goes to
 * BillingConfigCallback and is not awaited. On failure it logs a warning and records a Crashlytics
 * exception that carries the response code and debug message.
 */
package app.sync3

import android.util.Log
import app.sync3.BillingRepository.billingClient
import app.sync3.BillingRepository.logConnectionState
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.GetBillingConfigParams
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import createfood.AnalyticsLogger2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * One listener serves one connection attempt, because it owns the continuation that the attempt
 * suspends on.
 */
class BillingStateListener(
    private val continuation: CancellableContinuation<Boolean>
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val code = billingResult.responseCode
        if (code == BillingClient.BillingResponseCode.OK) {
            logConnectionState(billingResult, "billing_setup_finished")
            val params = GetBillingConfigParams.newBuilder().build()
            // This fires before resuming and is not awaited, so the caller can continue before the
            // config result arrives.
            billingClient.getBillingConfigAsync(params, BillingConfigCallback)
            Log.d("BillingRepository", "Billing setup finished successfully.")
            // The isActive check stops a cancelled or already-resumed continuation from being
            // resumed again, for example if setup finishes a second time.
            if (continuation.isActive) continuation.resume(true)
        } else {
            AnalyticsLogger2.logWarning("Billing setup failed: ", billingResult.debugMessage, "BillingRepository")
            logConnectionState(billingResult, "billing_setup_finished")
            FirebaseCrashlytics.getInstance().setCustomKey("ERROR_google_message", billingResult.debugMessage)
            FirebaseCrashlytics.getInstance().setCustomKey("ERROR_google_code", billingResult.responseCode.toString())
            FirebaseCrashlytics.getInstance().recordException(Failure.GooglePlayServicesError())
            // The false result tells the waiting caller that setup failed; no retry is attempted
            // here.
            if (continuation.isActive) continuation.resume(false)
        }
    }

    /**
     * This leaves the continuation untouched, so a disconnect that happens before setup finishes
     * resolves nothing for the waiter.
     */
    override fun onBillingServiceDisconnected() {
        Log.w("BillingRepository", "Billing service disconnected. Intentará reconectar automáticamente.")
        logConnectionState(null, "billing_service_disconnected")
    }
}
