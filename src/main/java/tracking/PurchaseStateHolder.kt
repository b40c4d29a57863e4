package tracking

import app.sync3.BillingAlreadyOwned
import app.sync3.BillingEvent
import app.sync3.BillingFailure
import app.sync3.PurchasesSuccess
import app.sync3.SingletonFour
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.MutableStateFlow

/** The billing event that Play Billing last reported to the paywall's billing client; null until then. */
object PurchaseStateHolder {
    val state = MutableStateFlow<BillingEvent?>(null)

    /** Publishes a purchases update as its event: success, user cancel, already owned, or failure. */
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        state.value = when (result.responseCode) {
            BillingClient.BillingResponseCode.OK ->
                if (purchases != null) PurchasesSuccess(purchases.toMutableList()) else BillingFailure(result, result.debugMessage)
            BillingClient.BillingResponseCode.USER_CANCELED -> SingletonFour.instance
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> BillingAlreadyOwned
            else -> BillingFailure(result, result.debugMessage)
        }
    }
}
