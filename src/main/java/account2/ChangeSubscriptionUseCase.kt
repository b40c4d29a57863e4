/*
 * Builds the list of subscription products a user can switch to, together with the purchase to be
 * replaced. changeSubscription reads the Play purchase history, the active purchases, the product
 * list and the server's subscription record through PurchaseRepository. It works out which base
 * plan is current, marks the matching product as activated and filters the list. Failed history,
 * active-purchase and product calls are recorded to Crashlytics and replaced by empty lists. Any
 * exception, including one from last() or first() on empty data, ends in Response.Error.
 */
package account2

import android.util.Log

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.meal.StoreId
import app.migrations.AppPreferences
import app.sync3.PurchaseRepository

class ChangeSubscriptionUseCase(
    private val sharedPreferences: AppPreferences,
    private val repository: PurchaseRepository,
) {
    suspend fun changeSubscription(): Response<Pair<List<ProductBillingClient>, Purchase>> {
        return try {
            val historicalPurchasesData = repository.loadPurchaseHistory().let { response ->
                when (response) {
                    is Response.Success -> response.data
                    is Response.Error -> {
                        FirebaseCrashlytics.getInstance().recordException(Failure.PurchasesHistoricalError)
                        mutableListOf<PurchaseHistoryRecord>()
                    }
                }
            }
            // Sorting by purchaseTime in ascending order makes lastOrNull the newest history
            // record, or null when there is no history.
            val historicalPurchases = historicalPurchasesData.sortedBy { it.purchaseTime }
            val historicalLastPurchase = historicalPurchases.lastOrNull()
            Log.d("historicalPurchases", historicalPurchasesData.toString())
            val querypurchasesData =
                repository.queryActivePurchases().let { response ->
                    when (response) {
                        is Response.Success -> response.data
                        is Response.Error -> {
                            FirebaseCrashlytics.getInstance().recordException(Failure.QueryPurchasesHistoricalError)
                            mutableListOf<Purchase>()
                        }
                    }
                }
            val querypurchases = querypurchasesData.sortedBy { it.purchaseTime }.toMutableList()
            Log.d("purchaes", querypurchases.toString())
            // last() throws NoSuchElementException when there are no active purchases, which the
            // catch turns into an error; this newest purchase is the one returned for replacement.
            val lastPurchase = querypurchases.last()
            Log.d("last purhcase", lastPurchase.toString())
            val products = lastPurchase.products
            Log.d("last purhcase products ", products.toString())
            Log.d("queryPurchases", querypurchasesData.toString())
            repository.fetchVerifiedIntroOffer().let { response ->
                when (response) {
                    is Response.Success -> response.data
                    is Response.Error -> Unit
                }
            }
            val productBillingClients = repository.getProductsList().let {
                when (it) {
                    is Response.Success -> it.data
                    else -> {
                        FirebaseCrashlytics.getInstance().recordException(Failure.ProductBillinglError)
                        mutableListOf<ProductBillingClient>()
                    }
                }
            }

            val subscriptionDataV2 = repository.fetchSubscriptionFromServer()
            // The current plan comes from the server's last line item: its productId, unless that
            // is "test" or null; then its offer's basePlanId; then the newest history product. If
            // the history is also empty, toString on null gives the text "null".
            val lastPurchaseOnServer =
                subscriptionDataV2?.lineItems?.lastOrNull()?.productId.let {
                    if (it != "test") {
                        subscriptionDataV2?.lineItems?.lastOrNull()?.productId
                            ?: subscriptionDataV2?.lineItems?.lastOrNull()?.offerDetails?.basePlanId
                            ?: historicalLastPurchase?.products?.last().toString()
                    } else {
                        subscriptionDataV2?.lineItems?.lastOrNull()?.offerDetails?.basePlanId
                            ?: historicalLastPurchase?.products?.last().toString()
                    }
                }
            Log.d("CHANGESUBSUSECASE", "subscriptionDataV2 $subscriptionDataV2")
            Log.d("CHANGESUBSUSECASE", "Last pruchase $lastPurchaseOnServer")
            val purchasedSavedMemory =
                sharedPreferences.prefs.getString(
                    "HAS_CHANGED_SUBSCRIPTION",
                    "",
                )
            println("purchasedSavedMemory ${purchasedSavedMemory ?: ""}")
            // When history and server agree, every flag is cleared first and at most one product
            // is activated: the first whose StoreId plan has the current base plan ID, and only if
            // the newest active purchase is PURCHASED.
            if (
                historicalLastPurchase?.products?.last() == lastPurchaseOnServer
            ) {
                productBillingClients.forEach { it.isActivated = false }
                for (productBillingClient in productBillingClients) {
                    Log.d("CHANGESUBSUSECASE", "PRODUCT_ID ${productBillingClient.storeID}")
                    val plan = StoreId.entries.firstOrNull { it.storeId == productBillingClient.storeID }
                    if (plan != null &&
                        plan.basePlanId == lastPurchaseOnServer &&
                        lastPurchase.purchaseState == Purchase.PurchaseState.PURCHASED
                    ) {
                        Log.d("CHANGESUBSUSECASE", "activated ${plan.basePlanId}")
                        productBillingClient.isActivated = true
                        break
                    }
                }
            } else {
                // Otherwise the first product whose plan matches is activated, without checking
                // the purchase state or clearing other flags; first throws when none matches,
                // which ends in an error response.
                productBillingClients.first {
                    StoreId.entries.firstOrNull { plan ->
                        plan.storeId ==
                            it.storeID
                    }?.basePlanId == lastPurchaseOnServer
                }.isActivated = true
            }

            // The one-month and one-year products stay in the list even when not activated; the
            // store ID is trimmed before comparing.
            val finalListToReturn =
                productBillingClients.filter {
                    it.isActivated ||
                        it.storeID.trim() == StoreId.STORE_ID_ONE_MONTH.storeId ||
                        it.storeID.trim() == StoreId.STORE_ID_ONE_YEAR.storeId
                }.toMutableList()
            val lastPlanDays =
                StoreId.entries.firstOrNull { plan ->
                    plan.basePlanId ==
                        lastPurchaseOnServer
                }?.days
            // Products of the same length as the current plan are dropped; for example, if the
            // current plan lasts 30 days, every 30-day product goes. When the current plan is not
            // a StoreId base plan, lastPlanDays is null, and products outside StoreId are removed
            // instead.
            finalListToReturn.removeIf { it.day == lastPlanDays }
            // sortBy puts products with a null day first, then orders the rest from shortest to
            // longest.
            finalListToReturn.sortBy { it.day }
            Response.Success(Pair(finalListToReturn, lastPurchase))
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }
}

/** The length in days of the plan that this product sells (null: not one of [StoreId]'s plans). */
private val ProductBillingClient.day: Int?
    get() = StoreId.entries.firstOrNull { it.storeId == storeID }?.days
