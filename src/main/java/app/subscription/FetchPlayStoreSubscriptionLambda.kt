/*
 * Builds a SubscriptionByPlayBilling for one Play Store purchase. It starts three lookups together
 * without waiting: the current user, the local billing product list, and the remote subscription
 * record for the purchase token and first product id. Once the user is known, a fourth lookup
 * fetches the seven-day extension flag. The remote record's offer id, or else its base plan id,
 * selects a StoreId entry, which in turn selects the local product by store id. A missing piece
 * ends in an error or an empty result, and an exception is logged and turned into
 * LookupResult.Empty.
 */
package app.subscription

import android.util.Log

import com.android.billingclient.api.Purchase
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ui.cancelationFlow.domain.FetchCurrentPlanUseCase.SubscriptionByPlayBilling

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

import app.meal.StoreId
import app.billing.SubscriptionSource

/**
 * Resolves the current Play Store plan for one purchase, returning LookupResult.Found,
 * LookupResult.Empty or LookupResult.Error, or whatever failWithLog returns.
 */
internal class FetchPlayStoreSubscriptionLambda(
    private val repository: CurrentPlanRepository,
    private val purchase: Purchase,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ): LookupResult {
        return try {
            // Only the first product of the purchase is used, and an empty product list fails
            // before any lookup starts.
            val productId = purchase.products.firstOrNull()
                ?: return repository.failWithLog(
                    "fetchPlayStoreSubscription.productId",
                    "Purchase products list is empty",
                    Failure.GooglePlaySkuListEmpty,
                )
            val purchaseToken = purchase.purchaseToken

            // The three async blocks below are launched back to back in the given scope, and each
            // is awaited only where its value is first needed.
            val user = scope.async {
                    repository.currentUser()()
                }

            val productsList = scope.async<Response<*>> {
                    repository.remoteFetch()()
                }

            val subscriptionV2 = scope.async {
                    repository.remoteCall(
                        purchaseToken,
                        productId,
                    )()
                }

            val currentUser = user.await()
            // A missing user ends the lookup with an InconsistentData error, which is logged
            // before it is returned.
            if (currentUser == null) {
                val data = Failure.InconsistentData()
                repository.logFailure(
                    "fetchPlayStoreSubscription.userRepository.fetchUserWithRelations",
                    "User is null",
                    data,
                )
                return LookupResult.Error(data)
            }

            // This lookup needs the resolved user, so it can start only after the user lookup
            // completes.
            val checkUserDataExistsJob = scope.async {
                    repository.loadUser(currentUser)()
                }

            // The offer id takes priority over the base plan id. A first line item with both
            // yields the offer id, and one with only a base plan id yields that id.
            val basePlanId = subscriptionV2.await()?.lineItems
                ?.firstOrNull()
                ?.offerDetails
                ?.offerId
                ?: subscriptionV2.await()?.lineItems
                    ?.firstOrNull()
                    ?.offerDetails
                    ?.basePlanId

            // A success payload is cast unchecked to a list of ProductBillingClient, and an error
            // response fails with NoActiveSubscription.
            val listProductBilling = when (val products = productsList.await()) {
                is Response.Success<*> -> products.data as List<ProductBillingClient>
                is Response.Error -> return repository.failWithLog(
                    "fetchPlayStoreSubscription.fetchBillingClientProductsLocal",
                    "Billing products local query returned Response.Error",
                    Failure.NoActiveSubscription,
                )
            }

            Log.d("MANANAGE_SUBSCIRPTION", "subscriptionV2 ${subscriptionV2.await()}")
            Log.d("MANANAGE_SUBSCIRPTION", "basePlanId $basePlanId")

            // On success the payload must be a Boolean; on error, the response's own failure is
            // passed on to failWithLog.
            val subscriptionSevenDays = when (val sevenDays = checkUserDataExistsJob.await()) {
                is Response.Success<*> -> sevenDays.data as Boolean
                is Response.Error -> return repository.failWithLog(
                    "fetchPlayStoreSubscription.fetchHasExtendedSubscriptionSevenDays",
                    "Failed while resolving hasExtendedSubscriptionSevenDays",
                    sevenDays.failure,
                )
            }

            // Legacy Play Store products must also match on the product id, not only on the base plan
            val promotionalList = listOf(
                StoreId.STORE_ID_P1M_OLD_PLAY_STORE,
                StoreId.STORE_ID_P3M_OLD_PLAY_STORE,
                StoreId.STORE_ID_P3M_1_OLD_PLAY_STORE,
                StoreId.STORE_ID_P6M_OLD_PLAY_STORE,
                StoreId.STORE_ID_P6M_1_OLD_PLAY_STORE,
                StoreId.STORE_ID_P12M_BASE_PROMO_OLD,
                StoreId.STORE_ID_P12M_OFF_BASE_PROMO_OLD,
                StoreId.STORE_ID_P12M_BASE_PROMO_OLD_1,
            ).map { it.productIdentification }
            // True when the remote first line item's product id is one of the legacy product ids
            // listed above.
            val isPromotionalListContained = promotionalList.contains(
                subscriptionV2.await()?.lineItems?.firstOrNull()?.productId ?: ""
            )

            // Takes the first StoreId, in declaration order, whose identification matches the plan
            // id. For a legacy product, the entry's product id must also equal the remote product
            // id, so entries that share a plan id are told apart.
            val matchedBillingProduct = StoreId.entries.firstOrNull { billingProduct ->
                billingProduct.containsIdentification(basePlanId) &&
                    (!isPromotionalListContained || billingProduct.productIdentification == subscriptionV2.await()?.lineItems?.firstOrNull()?.productId)
            }

            // Stays null when no StoreId matched or when no local product carries the matched
            // store id.
            val localProduct = matchedBillingProduct?.let { billingProduct ->
                listProductBilling.firstOrNull { product ->
                    product.storeID == billingProduct.productIdentification
                }
            }

            // An unmatched plan is logged at debug level and reported as Empty rather than Error.
            if (localProduct == null) {
                repository.logDebug(
                    "fetchPlayStoreSubscription.matchBillingProduct",
                    "No matching BillingProductsEnum/billing product found for basePlanId=$basePlanId",
                )
                return LookupResult.Empty
            }

            // The expiry is read from the first line item; without it, the result is a logged
            // InconsistentData error.
            val expiryTimeStamp = subscriptionV2.await()?.lineItems?.firstOrNull()?.expiryTimeLocal
            if (expiryTimeStamp == null) {
                val data = Failure.InconsistentData()
                repository.logFailure(
                    "fetchPlayStoreSubscription.expirationTime",
                    "Subscription expiryTimeLocal is null",
                    data,
                )
                return LookupResult.Error(data)
            }

            Log.d("MANANAGE_SUBSCIRPTION", localProduct.storeID.toString())
            // The plan counts as cancelled only when the remote state equals the canceled state
            // string exactly. The expiry is passed as its time value.
            LookupResult.Found(
                SubscriptionByPlayBilling(
                    SubscriptionSource.PLAYSTORE,
                    localProduct,
                    expiryTimeStamp.time,
                    subscriptionV2.await()?.subscriptionState == "SUBSCRIPTION_STATE_CANCELED",
                    subscriptionSevenDays,
                )
            )
        } catch (error: Exception) {
            // Any exception is logged and reported as Empty, not Error. This includes a failed
            // cast and a failure rethrown by an awaited lookup.
            repository.logException(
                throwable = error,
                step = "fetchPlayStoreSubscription",
                message = "Exception while fetching Play Store subscription",
            )
            LookupResult.Empty
        }
    }
}
