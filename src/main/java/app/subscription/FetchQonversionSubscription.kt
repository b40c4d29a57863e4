/*
 * Builds a subscription result from the Qonversion entitlement when it reports an app store
 * source, by matching the entitlement's product to a fetched billing product. The current-user
 * read and the billing-product fetch start concurrently. The user is awaited first, written into
 * the User purchase parameters and synced through the billing repository before the entitlement is
 * queried. The entitlement's product id is mapped through ProductPlan to a StoreId, then looked up
 * among the fetched billing products, with the user's seven-day extension flag fetched along the
 * way. Each checked failure returns a logged error response from errorResponseWithLog.
 */
package app.subscription

import android.util.Log
import app.billing.SubscriptionSource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.meal.ProductPlan
import app.meal.StoreId
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ui.cancelationFlow.domain.FetchCurrentPlanUseCase.SubscriptionByPlayBilling
import com.qonversion.android.sdk.dto.entitlements.QEntitlementRenewState
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class FetchQonversionSubscription(
    private val repository: CurrentPlanRepository,
) {
    /**
     * coroutineScope makes both async jobs children of this call, so an early return still waits
     * for the billing-products job to finish, and a failure thrown in either job fails the whole
     * call.
     */
    suspend operator fun invoke(): Response<SubscriptionByPlayBilling> = coroutineScope {
        val userRelationsDeferred = async { repository.userDocumentStore.getCurrentUser() }
        // Started before the user is awaited so the product fetch overlaps the user read; it is
        // typed as Response<*> and cast to a product list when awaited.
        val billingProductsDeferred = async<Response<*>> { repository.remoteFetch()() }
        // A null user stops here with InconsistentData.
        val userWithRelations = userRelationsDeferred.await() ?: return@coroutineScope repository.errorResponseWithLog(
            "fetchQonversionSubscription.userRepository.fetchUserWithRelations",
            "User is null",
            Failure.InconsistentData(),
        )
        // These two steps run before the entitlement query, and their results are not checked.
        User.setPurchaseParamaters(userWithRelations)
        repository.billingRepository.syncUser()

        // A failed entitlement query is logged and recorded in Crashlytics, then becomes null,
        // which the source check below turns into NoActiveSubscription.
        val subscriptionSearch = when (val response = repository.billingApi.checkQonversionEntitlement()) {
            is Response.Success -> response.data
            is Response.Error -> {
                repository.logError(
                    "fetchQonversionSubscription.isPremiumInQonversionOferring",
                    "Qonversion premium query returned Response.Error",
                    response.failure,
                )
                FirebaseCrashlytics.getInstance().recordException(response.failure)
                null
            }
        }

        val source = subscriptionSearch?.source
        // Matching compares the lowercased enum name of the Qonversion source with each
        // SubscriptionSource value.
        val sourceNameWithoutPrefix = source?.name?.lowercase()
        val subscriptionSource = SubscriptionSource.values().find { it.value == sourceNameWithoutPrefix }
        // Only APPSTORE goes on; a null, unmatched or other source returns NoActiveSubscription.
        if (subscriptionSource !== SubscriptionSource.APPSTORE) {
            return@coroutineScope repository.errorResponseWithLog(
                "fetchQonversionSubscription.source",
                "Qonversion source is not APPSTORE. source=$subscriptionSource",
                Failure.NoActiveSubscription,
            )
        }

        // A missing productId returns InconsistentData.
        val planName = subscriptionSearch?.productId
            ?: return@coroutineScope repository.errorResponseWithLog(
                "fetchQonversionSubscription.productId",
                "Qonversion productId is null",
                Failure.InconsistentData(),
            )
        val productPlan = ProductPlan.values().find { it.productId == planName }!!
        // The when has no else branch, so each ProductPlan constant needs its own mapping here.
        // Several plans share a StoreId; for example, both cooking-class PROMO_INTRO plans map to
        // STORE_ID_ONE_YEAR_FREE_TRIAL_OFFER.
        val productPlanId = when (productPlan) {
            ProductPlan.MEMBERSHIP_ONE_MONTH_FREE -> StoreId.STORE_ID_P1M_OLD
            ProductPlan.MEMBERSHIP_THREE_MONTH_FREE_PROMO -> StoreId.STORE_ID_P3M_BASE
            ProductPlan.MEMBERSHIP_SIX_MONTH_FREE_PROMO -> StoreId.STORE_ID_P6M_BASE
            ProductPlan.MEMBERSHIP_TWELVE_MONTH_FREE_PROMO -> StoreId.STORE_ID_P12M_BASE
            ProductPlan.MEMBERSHIP_THREE_MONTH_FREE_PROMO_INTRO -> StoreId.STORE_ID_P3M_INTRO
            ProductPlan.MEMBERSHIP_SIX_MONTH_FREE_PROMO_INTRO -> StoreId.STORE_ID_P6M_INTRO
            ProductPlan.MEMBERSHIP_TWELVE_MONTH_FREE_PROMO_INTRO -> StoreId.STORE_ID_P12M_BASE_PROMO
            ProductPlan.MEMBERSHIP_THREE_MONTH_FREE_PROMO_DISCOUNT -> StoreId.STORE_ID_P6M_INTRO
            ProductPlan.MEMBERSHIP_TWELVE_MONTH_FREE_PROMO_DISCOUNT -> StoreId.STORE_ID_P12M_BASE_PROMO
            ProductPlan.SIX_MOTHS_FREE_PROMO_COOKING_CLASS_NEW_USERS -> StoreId.STORE_ID_ONE_MONTH
            ProductPlan.SIX_MONTH_FREE_PROMO_COOKING_CLASS_NEW_USERS_PROMO_INTRO_1 -> StoreId.STORE_ID_ONE_YEAR_FREE_TRIAL_OFFER
            ProductPlan.SIX_MONTH_FREE_PROMO_COOKING_CLASS_NEW_USERS_PROMO_INTRO_2 -> StoreId.STORE_ID_ONE_YEAR_FREE_TRIAL_OFFER
            ProductPlan.MEMBERSHIP_TWELVE_MONTH_FREE_PROMO_INTRO_STUDENT -> StoreId.STORE_ID_P12M_BASE_PROMO
            ProductPlan.FAMILY_PLAN_MEMBERSHIP_FREE -> StoreId.STORE_ID_FAMILY_PLAN
        }

        // Awaited only after the plan is resolved; an error is reported as GooglePlaySkuListEmpty,
        // not as the fetch's own failure.
        val billingProducts = when (val response = billingProductsDeferred.await()) {
            is Response.Success -> response.data as List<ProductBillingClient>
            is Response.Error -> return@coroutineScope repository.errorResponseWithLog(
                "fetchQonversionSubscription.fetchBillingClientProductsLocal",
                "Billing products local query returned Response.Error",
                Failure.GooglePlaySkuListEmpty,
            )
        }

        // Fetched for the user's userID; its failure is returned unchanged.
        val hasExtendedSubscriptionSevenDays = when (
            val response = async { repository.fetchHasExtendedSubscriptionSevenDays(userWithRelations.userID) }.await()
        ) {
            is Response.Success -> response.data
            is Response.Error -> return@coroutineScope repository.errorResponseWithLog(
                "fetchQonversionSubscription.fetchHasExtendedSubscriptionSevenDays",
                "Failed while resolving hasExtendedSubscriptionSevenDays",
                response.failure,
            )
        }

        // The billing product whose storeID equals the mapped StoreId's id is used; with no match
        // the result is NoActiveSubscription.
        billingProducts.find { it.storeID == productPlanId.id }?.let {
            Log.d("MANANAGE_SUBSCIRPTION", it.storeID)
            // isCancelled is true only when the entitlement's renew state is Canceled.
            Response.Success(
                SubscriptionByPlayBilling(
                    source = subscriptionSource,
                    productBilling = it,
                    expirationTime = subscriptionSearch?.expirationDate!!.time,
                    isCancelled = subscriptionSearch.renewState == QEntitlementRenewState.Canceled,
                    hasExtendedSubscriptionSevenDays = hasExtendedSubscriptionSevenDays,
                ),
            )
        } ?: repository.errorResponseWithLog(
            "fetchQonversionSubscription.matchBillingProduct",
            "No local billing product matched Qonversion product=${productPlanId.id}",
            Failure.NoActiveSubscription,
        )
    }
}
