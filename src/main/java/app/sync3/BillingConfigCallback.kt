package app.sync3

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingConfig
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingResult

/**
 * The answer to the billing config request that BillingStateListener starts once setup succeeds
 * (getBillingConfigAsync): the Play account's country code, logged under the repository's tag.
 * Nothing waits for it; a failed request is only logged.
 */
object BillingConfigCallback : BillingConfigResponseListener {

    override fun onBillingConfigResponse(billingResult: BillingResult, billingConfig: BillingConfig?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && billingConfig != null) {
            Log.d("BillingRepository", "Billing config country: ${billingConfig.countryCode}")
        } else {
            Log.w("BillingRepository", "Billing config unavailable: ${billingResult.debugMessage}")
        }
    }
}
