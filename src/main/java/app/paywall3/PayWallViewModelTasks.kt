package app.paywall3

import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveDataScope
import app.priveria.DiscountCountdownTimer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.CreatePriveRiaRequest
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PurchaseArguments
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.SubscriptionManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import familyui.PriveRiaIdle
import familyui.PriveRiaStatus
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import payment.UserRefreshListener
import tracking.PurchaseStateHolder
import trial.TrialInfo
import uistate.ContentState
import java.util.Date

// The coroutine bodies that PayWallViewModel launches (viewModelScope.launch or liveData blocks).
// Each takes the view model and the call's arguments; the trailing continuation is unused.

/** The free-trial offer lasts one day from its start. */
private const val TRIAL_OFFER_MILLIS = 86_400_000L

/** Replaces the current subscription by [product] with the Play Billing [replacementMode]. */
class ReplacementPurchaseTask(
    val vm: PayWallViewModel, val activity: Activity, val product: ProductBillingClient,
    val replacementMode: Int, val onLaunched: () -> Unit, completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        PurchaseBillingLambda(vm, activity, product, replacementMode, onLaunched).invoke()
}

/** Emits the user's referral code, with its stats (invites, last payout date) when asked. */
class ReferralDataTask(
    val includeStats: Boolean, val vm: PayWallViewModel, val useCache: Boolean, completion: Continuation<Unit>?,
) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        val cached = vm.paywallUiState.value.referralCode
        val code = if (useCache && cached != null) Response.Success(cached)
        else vm.fetchReferralCodeRemoteUseCase.fetchReferralCode()
        scope.emit(if (includeStats) code to vm.referralStatsLoader() else code)
    }
}

/** Reads the current Play Billing plan and membership subscription into the paywall state. */
class PaywallProductsRefreshTask(val vm: PayWallViewModel, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val plan = vm.currentPlanRepository.fetchCurrentPlan().getDataOrNull()
        val subscription = vm.subscriptionSync.syncSubscription().getDataOrNull()
        vm.paywallUiState.update {
            it.copy(
                subscriptionByPlayBilling = plan ?: it.subscriptionByPlayBilling,
                subscriptionDraletoDataResponse = subscription ?: it.subscriptionDraletoDataResponse,
            )
        }
        vm.paywallShareDataRepository.paywallState.value = vm.paywallUiState.value
    }
}

/** Keeps the purchase's arguments and emits the loaded product of [storeID] (null if not loaded). */
class StartPurchaseTask(
    val vm: PayWallViewModel, val arguments: PurchaseArguments?, val storeID: String, completion: Continuation<Unit>?,
) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        vm.purchaseArgumentsFlow.value = arguments
        vm.selectedStoreId = storeID
        vm.pendingStoreIdFlow.value = storeID
        scope.emit(vm.availableProductsLiveData.value?.firstOrNull { it.storeID == storeID })
    }
}

/** Restores the store's purchases and publishes the result. */
class RestorePurchasesTask(val vm: PayWallViewModel, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.restoreResultFlow.value = vm.premiumUseCase.restorePremium()
    }
}

/** Stores the user's premium flag: [value], or what the active premium check finds when null. */
class PremiumStatusUpdateTask(val vm: PayWallViewModel, val value: Boolean?, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val isPremium = value ?: vm.premiumUseCase.hasActivePremium()
        vm.dataStore.localUserStore.updatePremium(isPremium)
        vm.completedLiveData.postValue(isPremium)
    }
}

/** Publishes the family plan's state; null means idle. */
class PriveRiaStatusTask(val vm: PayWallViewModel, val status: PriveRiaStatus?, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.familyStatusFlow.value = status ?: PriveRiaIdle
    }
}

/**
 * Builds the paywall's BillingClient and connects it. Updated purchases go to PurchaseStateHolder (as
 * a BillingEvent) and to [listener]; the setup result goes to PayWallViewModel.onBillingSetupFinished.
 */
class BillingConnectionTask(
    val vm: PayWallViewModel, val listener: PurchasesUpdatedListener?, completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val client = BillingClient.newBuilder(vm.context)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .setListener { result, purchases ->
                PurchaseStateHolder.onPurchasesUpdated(result, purchases)
                listener?.onPurchasesUpdated(result, purchases)
            }
            .build()
        vm.billingClient = client
        vm.billingClientFlow.value = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) = vm.onBillingSetupFinished(result)

            override fun onBillingServiceDisconnected() {
                vm.billingClientFlow.value = null
            }
        })
    }
}

/**
 * A connected billing client syncs the subscriptions; any other result but a user cancel ends the
 * purchase in progress with the store's message as the error.
 */
class BillingSetupTask(val vm: PayWallViewModel, val result: BillingResult?, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (result?.responseCode) {
            BillingClient.BillingResponseCode.OK -> vm.syncSubscriptions()
            BillingClient.BillingResponseCode.USER_CANCELED -> vm.isPurchaseInProgressFlow.value = false
            else -> {
                vm.isPurchaseInProgressFlow.value = false
                vm.errorLiveData.postValue(Failure.BillingClientError(result?.responseCode.toString(), result?.debugMessage ?: ""))
            }
        }
    }
}

/** Redeems a promotional, referral or influencer code into the paywall state, then calls [onDone]. */
class RedeemCodeTask(
    val vm: PayWallViewModel, val code: String, val onDone: (() -> Unit)?, completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val response = vm.promoCodeResolver.resolveCode(code)) {
            is Response.Success -> {
                val value = response.data
                vm.influencerCodeFlow.value = value.influencerCode
                vm.paywallUiState.update {
                    it.copy(referralCode = value.discountCode ?: it.referralCode, influencerCode = value.influencerCode)
                }
                vm.referralCodeValidFlow.value = true
            }
            is Response.Error -> {
                vm.referralCodeValidFlow.value = false
                vm.errorLiveData.postValue(response.failure as? Failure ?: Failure.ErrorWithMessage(response.errorMessage))
            }
        }
        vm.loadingLiveData.postValue(false)
        withContext(Dispatchers.Main) { onDone?.invoke() }
    }
}

/** Emits what the code resolves to (Response of PromotionalValue) and keeps it. */
class ValidateCodeTask(val vm: PayWallViewModel, val code: String, completion: Continuation<Unit>?) :
    suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        val response = vm.promoCodeResolver.resolveCode(code)
        vm.codeValidationFlow.value = response
        scope.emit(response)
    }
}

/** Launches the billing flow of [product]; emits true while launched, false if it could not start. */
class LaunchPurchaseTask(
    val vm: PayWallViewModel, val activity: FragmentActivity?, val product: ProductBillingClient,
    completion: Continuation<Unit>?,
) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(launchPurchase(vm, activity, product))
    }
}

/** Starts [product]'s purchase: the launch that PurchaseFlowTask and LaunchPurchaseTask share. */
private suspend fun launchPurchase(vm: PayWallViewModel, activity: Activity?, product: ProductBillingClient?): Boolean {
    if (activity == null || product == null) return false
    vm.selectedStoreId = product.storeID
    vm.isPurchaseInProgressFlow.value = true
    val launched = vm.purchaseProductUseCase.purchaseProduct2(activity, product) is Response.Success
    vm.isPurchaseFlowStarted = launched
    if (!launched) vm.isPurchaseInProgressFlow.value = false
    return launched
}

/** Creates the user's family plan, then calls [onCreated]. */
class CreatePriveRiaTask(
    val vm: PayWallViewModel, val request: CreatePriveRiaRequest?, val onCreated: (() -> Unit)?,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val request = request ?: return
        vm.familyContentStateFlow.value = ContentState(isLoading = true)
        when (val response = vm.createPriveRiaUseCase.createPriveRia(request)) {
            is Response.Success -> {
                vm.paywallShareDataRepository.priveRia = response.data
                vm.familyContentStateFlow.value = ContentState()
                withContext(Dispatchers.Main) { onCreated?.invoke() }
            }
            is Response.Error -> vm.familyContentStateFlow.value = ContentState(failure = response.failure)
        }
    }
}

/** The stored free-trial offer's end: one day after it started, null when it never started. */
private fun offerEnd(manager: SubscriptionManager?): Date? =
    manager?.freeTrialOfferStartTime?.let { Date(it + TRIAL_OFFER_MILLIS) }

/** Reads the stored free-trial offer into trialInfoFlow. */
class LoadTrialInfoTask(val vm: PayWallViewModel, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val endDate = offerEnd(vm.sharedPreferencesDraleto.getFreeTrialResponse())
        vm.trialInfoFlow.update { (it ?: TrialInfo()).copy(endDate = endDate, isLoading = false) }
    }
}

/** Starts the free-trial offer's day now unless it started before, then calls [onDone]. */
class ActivateTrialTask(val vm: PayWallViewModel, val onDone: (() -> Unit)?, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val preferences = vm.sharedPreferencesDraleto
        val manager = preferences.getFreeTrialResponse() ?: SubscriptionManager()
        if (manager.freeTrialOfferStartTime == null) {
            manager.freeTrialOfferStartTime = System.currentTimeMillis()
            preferences.setFreeTrialResponse(manager)
        }
        vm.trialInfoFlow.update { (it ?: TrialInfo()).copy(endDate = offerEnd(manager), isLoading = false) }
        withContext(Dispatchers.Main) { onDone?.invoke() }
    }
}

/** Publishes the offer's remaining milliseconds every second until it ends (then 0). */
class OfferCountdownTask(val vm: PayWallViewModel, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            val endDate = vm.trialInfoFlow.value?.endDate ?: return
            val left = endDate.time - System.currentTimeMillis()
            vm.offerCountdownFlow.value = left.coerceAtLeast(0L)
            if (left <= 0) return
            delay(1000)
        }
    }
}

/**
 * Handles the store's purchases: a pending one calls [onPending]; a purchased one is verified and
 * acknowledged on the server ([onSuccess], or [onError] when that fails).
 */
class HandlePurchasesTask(
    val vm: PayWallViewModel, val purchases: List<Purchase>, val onPending: (() -> Unit)?, val storeId: String?,
    val onError: (() -> Unit)?, val onSuccess: (() -> Unit)?, completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val purchase = purchases.firstOrNull() ?: return
        vm.pendingPurchaseFlow.value = purchase
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PENDING -> {
                vm.pendingPurchase = purchase
                onPending?.invoke()
            }
            Purchase.PurchaseState.PURCHASED -> {
                val productId = storeId ?: purchase.products.first()
                val verified = withContext(Dispatchers.IO) {
                    vm.dataStore.verify(purchase, purchase.purchaseToken, productId, vm.purchaseArgumentsFlow.value)
                }
                vm.isPurchaseInProgressFlow.value = false
                if ((verified as? Response.Success)?.data == true) {
                    vm.setPurchaseSuccess(true)
                    vm.purchaseCompleted.emit(purchase)
                    onSuccess?.invoke()
                } else onError?.invoke()
            }
            else -> onError?.invoke()
        }
    }
}

/**
 * Reads the user again (after syncing the subscription when forced or after a purchase) and hands
 * it to the view model's user holders and [listener].
 */
class RefreshUserTask(
    val vm: PayWallViewModel, val application: Application, val forceRefresh: Boolean,
    val listener: UserRefreshListener?, val fromPurchase: Boolean, completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (forceRefresh || fromPurchase) vm.subscriptionSync.syncSubscription()
        val user = vm.getUserUseCase.fetchUser().getDataOrNull()
        vm.user = user
        vm.currentUserFlow.value = user
        vm.userStateFlow.value = user
        vm.userLiveData.postValue(user)
        withContext(Dispatchers.Main) { listener?.onUserRefreshed(user) }
    }
}

/** Saves [discount] as the user's temporary discount and starts its [countdown] once saved. */
class TemporaryDiscountTask(
    val vm: PayWallViewModel, val discount: TemporaryDiscount?, val countdown: DiscountCountdownTimer?,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val discount = discount ?: return
        when (val response = vm.discountUseCase(discount, true)) {
            is Response.Success -> withContext(Dispatchers.Main) { countdown?.start() }
            is Response.Error -> FirebaseCrashlytics.getInstance().recordException(response.failure)
        }
    }
}

/** Launches a new purchase of [product]. */
class NewPurchaseTask(
    val vm: PayWallViewModel, val activity: Activity, val product: ProductBillingClient, completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        launchPurchase(vm, activity, product)
    }
}

/** Launches the purchase of [client]; emits whether the billing flow started. */
class PurchaseFlowTask(
    val vm: PayWallViewModel, val activity: Activity?, val client: ProductBillingClient?, completion: Continuation<Unit>?,
) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(launchPurchase(vm, activity, client))
    }
}

/** Loads the store's subscription products, keeps them in the view model and emits them. */
class LoadProductsTask(val vm: PayWallViewModel, completion: Continuation<Unit>?) :
    suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) = scope.emit(load())

    suspend fun load(): ArrayList<ProductBillingClient> {
        val details = vm.dataStore.queryProductDetails().getDataOrNull() ?: emptyList()
        val products = ArrayList<ProductBillingClient>()
        var lastSymbol = ""
        for (productDetails in details) {
            val phase = productDetails.subscriptionOfferDetails?.lastOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()
                ?: continue
            ProductBillingClient.fetchPricesWithPlayBilling(phase, productDetails, details, products, lastSymbol) {
                lastSymbol = it
            }
        }
        vm.productsLiveData.postValue(products)
        vm.availableProductsLiveData.postValue(products)
        vm.setProductsUnavailable(products.isEmpty())
        return products
    }
}

/** Syncs the membership subscription from the server into the shared paywall data. */
class SyncSubscriptionsTask(val vm: PayWallViewModel, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.subscriptionSync.syncSubscription().getDataOrNull()?.let { vm.paywallShareDataRepository.subscriptionData.value = it }
    }
}
