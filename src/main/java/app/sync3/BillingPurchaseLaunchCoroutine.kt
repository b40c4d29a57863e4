/*
 * Starts a Play Billing purchase for one product offer. It first publishes PurchaseInProgress on
 * the shared billing state flow, then wraps the stored product details and offer token into
 * billing flow parameters. Finally it opens the billing screen from the given activity.
 */
package app.sync3

import android.app.Activity
import app.sync3.BillingRepository as BillingManager
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CoroutineScope

/** Marks a purchase as in progress and wraps the billingClient 
 * launchBillingFlow(...) call. */
class BillingPurchaseLaunchCoroutine(
    private val productDetails: ProductDetails,
    private val offerToken: String,
    private val activity: Activity,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Set before the launch, so observers of the flow see the purchase as pending while the
        // billing screen opens.
        BillingManager.billingStateFlow.value = BillingConnectionState.PurchaseInProgress
        // A one-entry list: each launch buys exactly one product with one offer token.
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offerToken)
                .build()
        )
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        BillingManager.billingClient.launchBillingFlow(activity, billingFlowParams)
    }
}
