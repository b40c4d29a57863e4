/*
 * Finds the billing catalog entry whose storeID matches the given product, then hands its product
 * details to the BillingFlowLauncher together with the activity and purchase. A failed catalog
 * query is treated as an empty list. It therefore ends in the same ProductBillinglError as an
 * unmatched storeID. Thrown exceptions become error responses.
 */
package account2

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import app.core.ResponseFactory
import app.sync3.PurchaseRepository

class SubscriptionPurchaseHandler(
    private val productRepository: PurchaseRepository,
    private val purchaseHandler: BillingFlowLauncher
) {
    suspend fun verifyPurchase(
        activity: FragmentActivity,
        purchase: Purchase,
        product: ProductBillingClient,
        billingClient: BillingClient
    ): Response<*> {

        return try {

            // Only the first entry with an equal storeID is used, and any later duplicates are
            // ignored.
            val productFind = when (val response = productRepository.queryProductDetails()) {
                is Response.Success -> response.data
                is Response.Error -> emptyList<ProductBillingClient>()
            }.firstOrNull { it.storeID == product.storeID }
            // This early return skips the billing flow when there is no match or the match has
            // null productDetails.
            val productDetails = productFind?.productDetails
                ?: return Response.Error(
                    Failure.ProductBillinglError
                )
            Log.d(
                "productFound.subscriptionOfferDetails",
                productDetails.subscriptionOfferDetails.toString()
            )
            purchaseHandler.launchBillingFlow(activity, purchase, productDetails, product)
            // Success only means launchBillingFlow returned without throwing. The payload is
            // BackAction.instance, not a purchase result.
            Response.Success(BackAction.instance)

        } catch (ex: Exception) {
            ResponseFactory.fromException(ex)
        }
    }


}
