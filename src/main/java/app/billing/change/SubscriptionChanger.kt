/*
 * Switches the user's active Play subscription to another base plan. changeSubscription reads the
 * active purchases and takes the first one as the subscription to replace. It finds that
 * purchase's current plan in its JSON, then searches the product details for an offer matching the
 * target base plan. When it finds one, it builds billing flow params with the old purchase token
 * and the caller's replacement mode, logs an analytics event, sets purchase parameters from the
 * current user and launches the flow on the given activity. Every failure path returns
 * Response.Error instead of throwing.
 */
package app.billing.change

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import account2.BillingFlowLauncher
import account2.PlanEvent
import app.sync3.BillingRepository
import app.sync3.PurchaseRepository
import app.sync3.UserRepository2
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.meal.StoreId

class SubscriptionChanger(
    private val repository: PurchaseRepository,
    private val billingLauncher: UserRepository2,
    launcher: BillingFlowLauncher,
    private val context: Context
) {

    /**
     * Success is returned right after the flow is launched, so it means the purchase dialog was
     * started, not that the plan change finished.
     */
    suspend fun changeSubscription(
        activity: Activity,
        billingClient: ProductBillingClient,
        replacementMode: Int
    ): Response<PlanEvent> {
        try {
            val response = repository.queryActivePurchases()
            // A failed query is recorded and treated as an empty list, so it ends in the
            // InconsistentData error below rather than in an error of its own.
            val purchaseList = when (response) {
                is Response.Success -> response.data
                is Response.Error -> {
                    FirebaseCrashlytics.getInstance().recordException(Failure.QueryPurchasesHistoricalError)
                    emptyList()
                }
            }

            // Only the first active purchase is used, and its purchaseToken is the one the new
            // plan replaces.
            val activePurchase = purchaseList.firstOrNull() 
                ?: return Response.Error(Failure.InconsistentData())

            // El plan actual se toma del primer elemento de `lineItems` en el `originalJson` de la compra activa.
            var currentBasePlanId: String? = null
            // A parse failure is only logged, so the products-list fallback below can still supply
            // the current plan.
            try {
                val purchaseJson = org.json.JSONObject(activePurchase.originalJson)
                Log.e("ChangeSubscription", "purchaseJson "+purchaseJson)
                val lineItems = purchaseJson.optJSONArray("lineItems")
                if (lineItems != null && lineItems.length() > 0) {
                    val firstItem = lineItems.getJSONObject(0)
                    // optString returns an empty string for a missing key, and the isNullOrEmpty
                    // check below treats that the same as no value.
                    currentBasePlanId = firstItem.optString("productId")
                }
            } catch (e: Exception) {
                Log.e("ChangeSubscription", "Could not parse originalJson to find lineItems", e)
            }

            Log.d("ChangeSubscription", "currentBasePlanId " + currentBasePlanId)
            if (currentBasePlanId.isNullOrEmpty()) {
                 // Fallback si falla lo anterior
                 currentBasePlanId = activePurchase.products.firstOrNull()
            }

            // Underscores become hyphens to match the base plan ID form, so for example
            // "premium_12" becomes "premium-12".
            val targetBasePlanId = billingClient.fetchPlayBillingID().replace("_", "-")
            Log.d("ChangeSubscription", "Current Plan: $currentBasePlanId, Target Plan: $targetBasePlanId")

            // The current product ID is compared with the converted target, and an equal value
            // stops the switch before any product query runs.
            if (currentBasePlanId == targetBasePlanId) {
                Log.e("ChangeSubscription", "User is already subscribed to this plan. Aborting switch.")
                return Response.Error(Exception("User is already subscribed to the target plan."))
            }

            // IDs fijos más los de todas las tiendas, sin repetidos.
            val allProductIds = (listOf("test", "family_premium_12", "draleto_premium_1") + StoreId.entries.map { it.productId }).distinct()

            
            // Details are requested for the fixed IDs plus every StoreId product ID, with
            // duplicates removed, so the target plan is found whichever of these products holds
            // it.
            val productDetailsList = BillingRepository.queryProductDetails(allProductIds)

            var finalProductDetails: ProductDetails? = null
            var finalOfferDetails: ProductDetails.SubscriptionOfferDetails? = null

            // Products are scanned in the order returned, and the first product with a matching
            // offer is used before the loop breaks.
            for (product in productDetailsList) {
                Log.d("ChangeSubscription", "Buscando en producto: ${product.productId} con planes: ${product.subscriptionOfferDetails}")
                // Buscamos la oferta cuyo basePlanId coincida con el plan destino
                val match = product.subscriptionOfferDetails?.firstOrNull { offer ->
                    Log.d("ChangeSubscription", "basePlanId " + offer.basePlanId+" offer id : "+offer.offerId+" targetBasePlanId " + targetBasePlanId )
                    (offer.basePlanId == targetBasePlanId || 
                     offer.basePlanId == targetBasePlanId.replace("-", "_") ||
                     offer.basePlanId == targetBasePlanId) && offer.offerId == null
                }
                // Fallback: oferta cuyo offerId coincide con el plan destino
                if (match == null) {
                    // When no base-plan offer matches, an offer whose offerId equals the target is
                    // taken instead. finalOfferDetails is reassigned on every pass, so a miss on
                    // one product leaves it null for the next.
                    finalOfferDetails = product.subscriptionOfferDetails?.firstOrNull { it.offerId == targetBasePlanId }
                } else {
                    finalOfferDetails = match
                }

                if (finalOfferDetails != null) {
                    finalProductDetails = product
                    Log.d("ChangeSubscription", "Encontrado en producto: ${finalProductDetails.productId}, Plan: ${finalOfferDetails.basePlanId}")
                    break
                }
            }

            // Both values are assigned together just before the break, so they are either both set
            // or both null here.
            if (finalProductDetails != null && finalOfferDetails != null) {
                Log.d("ChangeSubscription", "Producto: ${finalProductDetails.name}, Plan Base: ${finalOfferDetails.basePlanId}, Token: ${finalOfferDetails.offerToken}")
                // The offer token chosen above decides which offer of the product Play charges
                // for.
                val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(finalProductDetails)
                    .setOfferToken(finalOfferDetails.offerToken)
                    .build()

                val productDetailsParamsList = listOf(productDetailsParams)
                Log.d("ChangeSubscription", "REPLACEMENT MODE "+replacementMode)

                // The old purchase token makes Play treat this as a replacement of the existing
                // subscription, and replacementMode is passed through as given.
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .setSubscriptionUpdateParams(
                        BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldPurchaseToken(activePurchase.purchaseToken)
                            .setSubscriptionReplacementMode(replacementMode)
                            .build()
                    )
                    .build()

                FirebaseAnalytics.getInstance(context).logEvent(
                    "changeSubscription",
                    Bundle()
                )
                // A null user makes !! throw, and the outer catch turns that into Response.Error
                // before the flow is launched.
                val user = billingLauncher.fetchCurrentUser()
                User.setPurchaseParamaters(user!!)
                BillingRepository.launchBillingFlow(activity, billingFlowParams)
                return Response.Success(PlanEvent)
            } else {
                // With no matching offer, the failure is recorded as InconsistentData and the
                // caller gets a plain exception naming the target plan.
                val msg = "No se encontró una oferta estándar para el plan base '$targetBasePlanId' en ningún producto"
                FirebaseCrashlytics.getInstance().recordException(Failure.InconsistentData(msg))
                Log.e("ChangeSubscription", msg)
                return Response.Error(Exception("Target offer for base plan $targetBasePlanId not found"))
            }
        } catch (e: Exception) {
            // Exceptions from the product query, the builders or the launch end here and are
            // printed, recorded and returned as Response.Error.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            return Response.Error(e)
        }
    }
}
