/*
 * Starts a Google Play Billing flow that replaces the subscription behind an existing purchase
 * with a new product. launchBillingFlow picks the selected product's offer whose base plan matches
 * the product client's billing ID. It then builds flow parameters carrying the old purchase token
 * and passes the current user to User.setPurchaseParamaters. Finally it hands the activity and
 * parameters to BillingRepository. Any exception along the way becomes an error response rather
 * than being thrown.
 */
package account2

import android.app.Activity
import android.content.Context
import android.util.Log

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient

import app.core.ResponseFactory
import app.sync3.BillingRepository
import app.sync3.PurchaseRepository
import app.sync3.UserRepository2

class BillingFlowLauncher(
    context: Context,
    purchaseRepository: PurchaseRepository,
    private val userRepository: UserRepository2,
) {
    /**
     * Success(true) means only that BillingRepository.launchBillingFlow returned without throwing;
     * the outcome of the purchase is not known here.
     */
    suspend fun launchBillingFlow(
        activity: Activity,
        lastPurchase: Purchase,
        selectedProduct: ProductDetails,
        productBillingClient: ProductBillingClient,
    ): Response<Boolean> {
        return try {
            Log.d("LAUNCHBILLINFLOW", "productBillingClient.fetchPlayBillingID() : ${productBillingClient.fetchPlayBillingID()}")
            val planBillingIds =
                selectedProduct.subscriptionOfferDetails?.let { subscriptionOfferDetailsList ->
                    ArrayList(
                        subscriptionOfferDetailsList.map { it.basePlanId },
                    )
                }
            Log.d("LAUNCHBILLINFLOW", planBillingIds.toString())
            // If no offer matches, or the product has no subscription offers, the !! throws and
            // the catch returns an error before any flow starts.
            val offerToken =
                selectedProduct.subscriptionOfferDetails?.find {
                    // The ID is tried in both spellings, so "monthly_plan" matches a base plan
                    // named either "monthly-plan" or "monthly_plan"; otherwise the comparison is
                    // exact.
                    val planBillingId = productBillingClient.fetchPlayBillingID().replace("_", "-")
                    val planBillingId2 = productBillingClient.fetchPlayBillingID().replace("-", "_")
                    Log.d("LAUNCHBILLINFLOW", "planBillingId2 $planBillingId2 playBillingId $planBillingId")
                    planBillingId == it.basePlanId ||
                        planBillingId2 == it.basePlanId
                }?.offerToken!!
            Log.d("changeSubscription", "offerToken: $offerToken")
            val productDetailsParams =
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(
                        selectedProduct,
                    ).setOfferToken(offerToken).build())
            val billingFlowParams =
                BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParams).setSubscriptionUpdateParams(
                        BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldPurchaseToken(lastPurchase.purchaseToken)
                            // deferred replacement
                            .setSubscriptionReplacementMode(6)
                            .build(),
                    ).build()
            // A null current user also throws here, so the flow is launched only after the user's
            // purchase parameters have been set.
            val user = userRepository.getCurrentUser()
            User.setPurchaseParamaters(user!!)
            println("userParameter")

            BillingRepository.launchBillingFlow(activity, billingFlowParams)
            Response.Success(true)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }
}
