package app.paywall3

import app.onboarding.weight.AccountRepository
import app.autofill.MultiSourceAdapter as AnalyticsHelper
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.billing.change.BillingClientQuery
import billing.BillingConnection
import billing.BillingHistoryRepository
import app.billing.change.PriveRiaRepository
import app.billing.change.PaywallDataSource
import app.billing.change.PromoCodeResolver
import app.billing.change.PurchaseHistoryQuery
import app.billing.change.SharedPreferencesWrapper
import app.billing.change.SubscriptionChanger
import app.analytics3.AnalyticsBridge
import bundles.BundleUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PaymentStartDate
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount.InfluencerCode
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount.ReferralCode
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.CreatePriveRiaRequest
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PurchaseArguments
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallFragment
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState
import config.ConfigProvider
import config.ConfigRepository
import config.ConfigSync
import content.ContentInfoParams
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.sync3.PurchaseRepository as AppDataStore
import app.notifications4.DateUtils
import app.format.DialogController
import experiments.ExperimentRepository
import app.holder.CreatePriveRiaUseCase
import app.holder.PriveRiaAccountService
import priveria.PriveRiaInviteUseCase
import app.holder.PriveRiaMetadataUseCase
import app.sync3.PurchaseRepository as PurchaseStateRepository
import app.holder.RestoreRepository
import app.holder.SubscriptionSync
import familyui.PriveRiaIdle
import familyui.PriveRiaStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import app.meal.DialogResult
import app.meal.PaymentProvider
import paywallmodels.PlanType
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.fasting2.LocaleProvider
import app.analytics2.AiRecipeLogger
import app.analytics2.AnalyticsHolder
import app.analytics2.NotificationOpenLogger
import navigation.BottomBarBinding
import app.premium.coroutine.SafeSuspendCall
import account2.ChangeSubscriptionUseCase as OfferRepository
import offers.OfferStatusUseCase
import offers.OfferUseCase
import app.mealplan4.DiscountUseCase
import app.mealplan4.ActivityDestination
import app.mealplan4.PremiumPaymentManager
import app.mealplan4.ProductMapper
import app.mealplan4.PromoRepository
import payment.UserRefreshListener
import app.paywall.PaywallShareDataRepository
import paywall.PaywallSource
import paywall.PaywallType
import paywall.PurchaseDecision
import paywall.PurchaseEvent
import paywall.PurchaseType
import paywall.SubscriptionStrategy
import app.subscription.CurrentPlanRepository
import app.subscription.ExtendedSubscriptionSyncer
import app.migrations.AppPreferences as SharedPreferencesDraleto
import app.meal.StoreId as StoreProduct
import app.syronex.DiscountRepository
import app.syronex.SuggestionsLogger
import app.backup.SubscriptionPurchaser
import app.referral2.FetchReferralCodeRemoteUseCase
import app.referral2.ReferralStatsLoader
import referral.UserUseCase
import app.mediacodec.PreferencesHolder
import account2.ChangeSubscriptionUseCase
import account2.PremiumUseCase
import account2.PurchaseProductUseCase
import account2.SubscriptionPurchaseHandler
import subscription.SubscriptionStatusUseCase
import app.sync3.AnalyticsLogger
import tracking.PurchaseStateHolder
import app.sync3.PurchaseRepository as TrackingRepository
import app.obvabex.ActivityTransitionOptions
import trial.TrialInfo
import app.priveria.DiscountCountdownTimer as DiscountCountdown
import uistate.ContentState
import app.sync.GetUserUseCase
import app.progress.usecase.WidgetWeightSource
import work.WorkScheduler
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import androidx.compose.ui.platform.UriHandler
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRia
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ui.cancelationFlow.domain.FetchCurrentPlanUseCase.SubscriptionByPlayBilling
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PayWallViewModel(
    val premiumUseCase: PremiumUseCase,
    val promoCodeResolver: PromoCodeResolver,
    val accountRepository: AccountRepository,
    val analyticsHelper: AnalyticsHelper,
    val discountUseCase: DiscountUseCase,
    configProvider: ConfigProvider,
    configRepository: ConfigRepository,
    val discountRepository: DiscountRepository,
    paywallDataSourceX: PaywallSource?,
    val getUserUseCase: GetUserUseCase,
    val premiumPaymentManager: PremiumPaymentManager,
    val changeSubscriptionUseCase: ChangeSubscriptionUseCase,
    val subscriptionPurchaseHandler: SubscriptionPurchaseHandler,
    val purchaseProductUseCase: PurchaseProductUseCase,
    val offerRepository: OfferRepository,
    billingHistoryRepository: BillingHistoryRepository,
    configSync: ConfigSync,
    val priveRiaRepository: PriveRiaRepository,
    billingConnection: BillingConnection,
    val referralStatsLoader: ReferralStatsLoader,
    val dataStore: AppDataStore,
    val paywallDataSource: PaywallDataSource,
    val paywallDataSource2: PaywallDataSource,
    val promoRepository: PromoRepository,
    val suggestionsLogger: SuggestionsLogger,
    val productMapper: ProductMapper,
    val safeSuspendCall: SafeSuspendCall,
    val analyticsHolder: AnalyticsHolder,
    workScheduler: WorkScheduler,
    experimentRepository: ExperimentRepository,
    val aiRecipeLogger: AiRecipeLogger,
    val notificationOpenLogger: NotificationOpenLogger,
    offerUseCase: OfferUseCase,
    val sharedPreferencesWrapper: SharedPreferencesWrapper,
    val sharedPreferencesDraleto: SharedPreferencesDraleto,
    val localeProvider: LocaleProvider,
    val purchaseHistoryQuery: PurchaseHistoryQuery,
    val userUseCase: UserUseCase,
    val fetchReferralCodeRemoteUseCase: FetchReferralCodeRemoteUseCase,
    offerStatusUseCase: OfferStatusUseCase,
    val analyticsLogger: AnalyticsLogger,
    val preferencesHolder: PreferencesHolder,
    trackingRepository: TrackingRepository,
    val createPriveRiaUseCase: CreatePriveRiaUseCase,
    val analyticsBridge: AnalyticsBridge,
    val contentInfoParams: ContentInfoParams,
    val bottomBarBinding: BottomBarBinding,
    priveRiaInviteUseCase: PriveRiaInviteUseCase,
    val widgetWeightSource2: WidgetWeightSource,
    val paywallShareData: PaywallShareDataRepository,
    val priveRiaAccountService: PriveRiaAccountService,
    val priveRiaMetadataUseCase: PriveRiaMetadataUseCase,
    val subscriptionChanger: SubscriptionChanger,
    val currentPlanRepository: CurrentPlanRepository,
    val extendedSubscriptionSyncer: ExtendedSubscriptionSyncer,
    subscriptionStatusUseCase: SubscriptionStatusUseCase,
    val subscriptionPurchaser: SubscriptionPurchaser,
    val billingClientQuery: BillingClientQuery,
    val widgetWeightSource: WidgetWeightSource,
    val subscriptionSync: SubscriptionSync,
    val restoreRepository: RestoreRepository,
    val activityTransitionOptions: ActivityTransitionOptions,
    val dialogController: DialogController,
    val purchaseStateRepository: PurchaseStateRepository,
    val paywallShareDataRepository: PaywallShareDataRepository,
    val multiSourceAdapter: AnalyticsHelper,
    val context: Context,
) : BaseViewModel() {

    var selectedStoreId: String? = null

    /** The subscription changer under the name PurchaseBillingLambda reads. */
    val billingPreferences: SubscriptionChanger get() = subscriptionChanger
    var billingClient: BillingClient? = null
    var pendingPurchase: Purchase? = null
    var user: User? = null
    var isPurchaseFlowStarted = false
    var isPaywallInitialized = false

    val productsLiveData = MutableLiveData<List<ProductBillingClient>>()

    init {
        MutableLiveData<Any?>()
    }

    val productListLiveData = MutableLiveData<ArrayList<ProductBillingClient>>(ArrayList())
    val availableProductsLiveData = MutableLiveData<ArrayList<ProductBillingClient>>(ArrayList())
    val errorLiveData = MutableLiveData<Failure?>()
    val selectedProductLiveData = MutableLiveData<ProductBillingClient?>(null)
    val loadingLiveData = MutableLiveData<Boolean>()
    val progressLiveData = MutableLiveData<Boolean>()
    val expiryLiveData = MutableLiveData<String?>(null)
    val completedLiveData = MutableLiveData<Boolean>(false)
    val trialStateLiveData = MutableLiveData<Any?>(null)
    val userStateFlow = MutableStateFlow<User?>(null)
    val userLiveData = MutableLiveData<User?>(null)
    val purchaseStateFlow = PurchaseStateHolder.state

    init {
        MutableLiveData<Any?>()
    }

    val couponRepositoryFlow = MutableStateFlow<ProductBillingClient?>(null)
    val dialogFlow = MutableStateFlow<String?>(null)
    val shareDataFlow = MutableStateFlow<ProductBillingClient?>(null)
    val pendingStoreIdFlow = MutableStateFlow<String?>(null)
    val discountFlow = MutableStateFlow<String?>(null)

    /** The active temporary discount, set by LoadBillingProductsLiveData after the products; the plan tab's paywall banner passes it on. */
    val temporaryDiscountLiveData = MutableLiveData<TemporaryDiscount?>(null)

    /** The menu's name for [temporaryDiscountLiveData]: MenuActivity shows the discount when it arrives. */
    val purchaseEvents: LiveData<TemporaryDiscount?> get() = temporaryDiscountLiveData

    /** The premium user's payment start; the plan tab shows its migration dialogs from it, then posts null. */
    val paymentStartDate = MutableLiveData<PaymentStartDate?>(null)

    /** Whether the purchase migration dialog must still be shown; the plan tab resets it once shown. */
    val mustShowMigration = MutableLiveData<Boolean>(false)

    fun setMustShowMigration(value: Boolean) {
        mustShowMigration.postValue(value)
    }
    val productsUnavailableFlow = MutableStateFlow<Boolean?>(null)
    /** Set when the store answered no products and the remote fallback ran (LoadBillingProductsLiveData): [productsUnavailableFlow]. */
    val fallbackState: MutableStateFlow<Boolean?> get() = productsUnavailableFlow
    val isPaywallOpenedFlow = MutableStateFlow(false)
    val isPurchaseInProgressFlow = MutableStateFlow<Boolean?>(null)
    val currentUserFlow = MutableStateFlow<User?>(null)
    val pendingPurchaseFlow = MutableStateFlow<Purchase?>(null)
    val contentStateFlow = MutableStateFlow(ContentState())
    val billingClientFlow = MutableStateFlow<Any?>(null)
    val purchaseSuccessFlow = MutableStateFlow<Boolean?>(null)
    val purchaseEventFlow = MutableStateFlow<PurchaseEvent?>(null)
    val paywallUiState = MutableStateFlow(PaywallUIState())
    val showLoadingDialogFlow = MutableStateFlow<Boolean?>(null)
    val influencerCodeFlow = MutableStateFlow<InfluencerCode?>(null)
    val showErrorDialogFlow = MutableStateFlow<Boolean?>(null)

    init {
        MutableStateFlow<Any?>(null)
    }

    val referralCodeValidFlow = MutableStateFlow(false)
    /** The referral code the paywall applies: the purchase arguments' code (PayWallFragment) or a resolved one (PromoCodeValidation). */
    val referralCodeState = MutableStateFlow<ReferralCode?>(null)
    val familyContentStateFlow = MutableStateFlow(ContentState())
    val purchaseArgumentsFlow = MutableStateFlow<PurchaseArguments?>(null)

    init {
        MutableStateFlow<Any?>(null)
    }

    val codeValidationFlow = MutableStateFlow<Any?>(null)
    val trialInfoFlow = MutableStateFlow<TrialInfo?>(null)
    val familyStatusFlow = MutableStateFlow<Any?>(PriveRiaIdle)
    val offerCountdownFlow = MutableStateFlow<Any?>(null)
    val dialogStateFlow = dialogController.state
    val sharedPaywallState = paywallShareDataRepository.paywallState
    val restoreResultFlow = MutableStateFlow<Any?>(null)

    /** The menu's name for [restoreResultFlow] (RestorePurchasesTask's result). */
    val restoreEvents: LiveData<Any?> get() = restoreResultFlow.asLiveData()

    /** The paywall state under the name that the screens, fragments and their lambdas read and update. */
    val uiState: MutableStateFlow<PaywallUIState> get() = paywallUiState

    /** The loaded store products under the name that the Compose paywall screens read. */
    val products: MutableLiveData<ArrayList<ProductBillingClient>> get() = availableProductsLiveData
    val availableProducts: MutableLiveData<ArrayList<ProductBillingClient>> get() = availableProductsLiveData

    /** The arguments the paywall was opened with, as the purchase handling reads them. */
    val purchaseArguments: MutableStateFlow<PurchaseArguments?> get() = purchaseArgumentsFlow
    val purchaseArgs: MutableStateFlow<PurchaseArguments?> get() = purchaseArgumentsFlow

    val userState: MutableStateFlow<User?> get() = userStateFlow

    /** The user the billing start compares with; the same holder the user refresh fills. */
    var currentUser: User?
        get() = user
        set(value) {
            user = value
        }

    /** Set once the billing start has begun the paywall choice, so a second start does not repeat it. */
    var isPurchaseInProgress = false

    /** The store id a purchase waits for, as the website and product lambdas read and set it. */
    var pendingStoreId: String?
        get() = pendingStoreIdFlow.value
        set(value) {
            pendingStoreIdFlow.value = value
        }

    /** True while a code redeem or a purchase request runs; the activity shows its loading dialog. */
    val isLoading = MutableStateFlow(false)

    /** A verified purchase (HandlePurchasesTask); PayWallActivity handles it. */
    val purchaseCompleted = MutableSharedFlow<Purchase>(extraBufferCapacity = 1)

    /** A billing or purchase failure (errorLiveData); PayWallActivity drops its loading dialog. */
    val purchaseError: Flow<Failure> get() = errorLiveData.asFlow().filterNotNull()

    // The paywall activity's navigation events, sent by the paywall screens it hosts.
    val closePaywall = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val goToPlanner = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val startFreeTrialEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val redoMealPlan = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val finishPaywall = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val navigateToMenu = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val openFreeTrialDialog = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The paywall (normal or family) chosen for the user, kept in the shared paywall data. */
    val planToShow: MutableStateFlow<PlanType?> get() = paywallShareDataRepository.priveRiaType

    /** The paywall state and the Play Billing purchase events under the names the screens collect. */
    val state: MutableStateFlow<PaywallUIState> get() = paywallUiState
    val uiStateLiveData: MutableStateFlow<PaywallUIState> get() = paywallUiState
    val purchaseState get() = purchaseStateFlow

    /** The subscription state refresh (cached subscriptions, then the current plan) under the name the onboarding step calls. */
    val subscriptionStateCache: RefreshSubscriptionState get() = RefreshSubscriptionState(this)

    /** The code resolver under the name the promo-code steps call. */
    val userRepository: PromoCodeResolver get() = promoCodeResolver

    /** True while the stored subscription is in its free trial. */
    fun isTrialActive(): Boolean =
        sharedPreferencesDraleto.getFreeTrialResponse()?.let { it.checkIsCurrentlyInFreeTrial(it.subscriptionPurchaseV2) } ?: false

    /**
     * Loads the store's products and sets the paywall up from them (once per view model); with
     * [application] the subscription state loads too. Answers whether the paywall has products to show.
     */
    fun loadPaywallState(application: Application? = null): LiveData<Boolean> {
        if (application != null) initialize(application)
        val loaded = MutableLiveData<Boolean>()
        viewModelScope.launch {
            val products = withContext(Dispatchers.IO) { LoadProductsTask(this@PayWallViewModel, null).load() }
            availableProductsLiveData.value = products
            setupPaywall(purchaseArgumentsFlow.value)
            loaded.value = products.isNotEmpty()
        }
        return loaded
    }

    /** The progress screen's name for [loadPaywallState]: loads the products and sets the paywall up from them. */
    fun loadPaywallData() = loadPaywallState()

    /** Reloads the store's products ([loadPaywallState]); the plan tab calls it when a sync ends or the time is forced. */
    fun refresh() {
        loadPaywallState()
    }

    /** Sets the arguments the paywall purchase goes with; the custom paywall clears them (null) on resume. */
    fun purchaseArgumentsHolder(arguments: PurchaseArguments?) {
        purchaseArgumentsFlow.value = arguments
    }

    /** Logs that the paywall opened and where from. */
    fun launchEffect(source: DialogResult) = logEvent("paywallOpened") { it.putString("from", source.value) }

    /** Records the completed purchase of [productId] for the user (premium, purchase details); emits the response. */
    fun getDaysRemaining(arguments: PurchaseArguments?, productId: String): LiveData<Response<Boolean>> =
        liveData(Dispatchers.IO) { emit(dataStore.onPurchaseCompleted(arguments, productId)) }

    /** Stores whether the free trial still needs the notification permission ("requireNotificationFreeTrial"). */
    fun requireNotificationPermission(required: Boolean) =
        sharedPreferencesDraleto.prefs.edit().putBoolean("requireNotificationFreeTrial", required).apply()

    fun setPurchased(value: Boolean) = setPurchaseSuccess(value)

    /** Marks the subscription active on this device after a verified purchase: premium, bought through Play Billing. */
    fun activeSubcriptionSharedPreferencesState(arguments: PurchaseArguments?) {
        sharedPreferencesDraleto.setHasPurchaseLocal(true)
        sharedPreferencesDraleto.setPremiumSource(PaymentProvider.BILLING)
    }

    /** Logs [eventName] with its parameters, as the upgrade flow names it ([logEvent]). */
    fun launchBilling(eventName: String, params: (Bundle) -> Any?) = logEvent(eventName) { params(it) }

    /** Forgets the last Play Billing purchase event once the screen has handled it. */
    fun clearPurchaseState() {
        purchaseStateFlow.value = null
    }

    /** Starts the purchase of the family plan, once its product is loaded. */
    fun purchasePriveRia(activity: Activity?) {
        if (activity == null) return
        availableProductsLiveData.value?.firstOrNull { it.storeID == StoreProduct.STORE_ID_FAMILY_PLAN.storeId }
            ?.let { purchaseNew(activity, it) }
    }

    /** Starts the purchase of [product] ([purchaseNew]). */
    fun launchBilling(activity: Activity, product: ProductBillingClient) = purchaseNew(activity, product)

    fun launchReplacementPurchase(
        activity: Activity,
        product: ProductBillingClient,
        replacementMode: Int,
        onLaunched: () -> Unit = {},
    ) {
        viewModelScope.launch(
            Dispatchers.IO,
            block = ReplacementPurchaseTask(this, activity, product, replacementMode, onLaunched, null)
        )
    }

    // Each call builds a new LiveData, and the task runs while that LiveData has an active
    // observer.
    fun loadReferralData(includeStats: Boolean = false, useCache: Boolean = true): LiveData<*> =
        liveData(block = ReferralDataTask(includeStats, this, useCache, null))

    fun setupPaywall(
        arguments: PurchaseArguments?,
        fragment: PayWallFragment? = null,
        logProducts: Boolean = false,
    ) {
        val hostFragment: Fragment? = fragment
        // Runs only once per ViewModel; later calls return at once, even if the first call stopped
        // early because no products were loaded yet.
        if (isPaywallInitialized) return
        isPaywallInitialized = true

        // Display order of the paywall products
        val productOrder = listOf(
            StoreProduct.STORE_ID_P12M_BASE_PROMO,
            StoreProduct.STORE_ID_FAMILY_PLAN,
            StoreProduct.STORE_ID_ONE_YEAR,
            StoreProduct.STORE_ID_ONE_MONTH,
            StoreProduct.STORE_ID_FAMILY_PLAN_FREE_TRIAL_OFFER,
            StoreProduct.STORE_ID_ONE_YEAR_FREE_TRIAL_OFFER,
            StoreProduct.STORE_ID_ONE_YEAR_FREE_TRIAL,
        )
        val preferences = sharedPreferencesDraleto
        val isToBe = preferences.getPaywallVariant()?.value == "tobe"
        // Order matters. Purchase history wins over promo trial, and promo trial wins over an
        // expired offer. Only first-time users reach the "tobe" variant choice.
        val plan = if (hasPurchaseHistory()) {
            PaywallPlan(PaywallType.DEFAULT, StoreProduct.STORE_ID_FAMILY_PLAN, productOrder, isToBe)
        } else if (preferences.getFreeTrialResponse()?.isPromoFreeTrial() ?: false) {
            PaywallPlan(
                PaywallType.PROMO_FREE_TRIAL,
                StoreProduct.STORE_ID_FAMILY_PLAN_FREE_TRIAL_OFFER,
                productOrder,
                isToBe
            )
        } else if (preferences.getFreeTrialResponse()?.isFreeTrialOfferTimeExpired() ?: false) {
            PaywallPlan(
                PaywallType.OFFER_EXPIRED,
                StoreProduct.STORE_ID_FAMILY_PLAN_FREE_TRIAL_OFFER,
                productOrder,
                isToBe
            )
        } else {
            // The "tobe" variant preselects the one-year product. Otherwise the family plan is
            // preselected.
            val selected = if (isToBe) StoreProduct.STORE_ID_ONE_YEAR else StoreProduct.STORE_ID_FAMILY_PLAN
            PaywallPlan(PaywallType.DEFAULT, selected, productOrder, isToBe)
        }
        val productIds = plan.productIds

        // Products must already be in availableProductsLiveData. If they are missing, the paywall
        // is marked unavailable and this method returns without changing the UI state.
        val products: List<ProductBillingClient> = availableProductsLiveData.value ?: emptyList()
        if (products.isEmpty()) {
            setProductsUnavailable(true)
            return
        }
        val productsById = products.associateBy { it.storeID }
        // Keeps productOrder's display order. Store IDs that are not among the loaded products are
        // dropped. For example, if only ONE_YEAR and ONE_MONTH are loaded, the result is
        // [ONE_YEAR, ONE_MONTH].
        val orderedProducts = productIds.mapNotNull { productsById[it.storeId] }
        if (orderedProducts.isEmpty()) {
            setProductsUnavailable(true)
            return
        }
        // Products whose UI state comes back null are left off the paywall.
        val productStates = orderedProducts.mapNotNull { it.fetchPaywallProductUiState(context) }

        // For a purchase started from Stripe, the stored Stripe product ID overrides the plan's
        // preselection.
        val productSelected = if (arguments != null && arguments.purcahseFromStripe) {
            preferences.getStripeProductId()
        } else {
            plan.selectedProduct.storeId
        }
        val referralCode = arguments?.referralCode

        var influencerCode: InfluencerCode? = null
        if (hostFragment != null) {
            try {
                val intent = hostFragment.activity?.intent
                influencerCode = if (intent == null) {
                    null
                } else if (Build.VERSION.SDK_INT >= 33) {
                    intent.getSerializableExtra("INFLUENCER_CODE", InfluencerCode::class.java)
                } else {
                    intent.getSerializableExtra("INFLUENCER_CODE") as? InfluencerCode
                }
            } catch (e: Exception) {
            }
        }

        updatePaywallUiState(
            PaywallUIState(
                paywallType = plan.type,
                productSelected = productSelected,
                products = productStates,
                productsBillingClient = products,
                referralCode = referralCode,
                influencerCode = influencerCode,
                isToBe = plan.isToBe,
            )
        )
        // A refresh starts after the first state is published, so the paywall renders from the
        // loaded products first.
        viewModelScope.launch(Dispatchers.IO, block = PaywallProductsRefreshTask(this, null))
    }

    fun startPurchase(arguments: PurchaseArguments?, storeID: String): LiveData<*> =
        liveData(coroutineContext, block = StartPurchaseTask(this, arguments, storeID, null))

    fun setPurchaseSuccess(value: Boolean?) {
        purchaseSuccessFlow.value = value
    }

    /** Ends the Play Billing connection that the connect task opened; the activity calls it on destroy. */
    fun endBillingConnection() {
        billingClient?.endConnection()
        billingClient = null
        billingClientFlow.value = null
    }

    fun restorePurchases() {
        viewModelScope.launch(Dispatchers.IO, block = RestorePurchasesTask(this, null))
    }

    /**
     * Loads the subscription state for the screen [destination] (PremiumPaymentManager.initPayments:
     * the user's purchase parameters when [application] is given, billing connection and sync, the
     * free-trial state and the premium check) and stores the premium result. [showLoading] shows
     * the progress while it runs.
     */
    fun initialize(
        application: Application? = null,
        appSwitchFromHome: Boolean = false,
        showLoading: Boolean = false,
        destination: ActivityDestination = ActivityDestination.OTHER,
    ) {
        if (showLoading) setLoading(true)
        viewModelScope.launch(Dispatchers.IO) {
            val premium = premiumPaymentManager.initPayments(application, appSwitchFromHome, destination)
            if (premium is Response.Success) PremiumStatusUpdateTask(this@PayWallViewModel, premium.data, null).invoke(this)
            if (showLoading) setLoading(false)
        }
    }

    fun updatePremiumStatus(value: Boolean?) {
        viewModelScope.launch(Dispatchers.IO, block = PremiumStatusUpdateTask(this, value, null))
    }

    fun setShowLoadingDialog(value: Boolean?) {
        showLoadingDialogFlow.value = value
    }

    fun setShowErrorDialog(value: Boolean?) {
        showErrorDialogFlow.value = value
    }

    fun selectProduct(storeId: String?) {
        // Changes only the selection and keeps the rest of the paywall state.
        paywallUiState.update { it.copy(productSelected = storeId) }
    }

    fun setPurchaseEvent(event: PurchaseEvent?) {
        purchaseEventFlow.value = event
    }

    fun setProgressVisible(visible: Boolean) {
        progressLiveData.value = visible
    }

    fun setProductsUnavailable(value: Boolean?) {
        productsUnavailableFlow.value = value
    }

    fun setProductError(value: Boolean) = setProductsUnavailable(value)

    fun setLoading(loading: Boolean) {
        isLoading.value = loading
        paywallUiState.update { it.copy(isLoading = loading) }
    }

    fun setPaywallVisible(visible: Boolean) {
        isPaywallOpenedFlow.value = visible
    }

    fun updateFamilyStatus(status: PriveRiaStatus?) {
        viewModelScope.launch(Dispatchers.IO, block = PriveRiaStatusTask(this, status, null))
    }

    fun connectBillingClient(listener: PurchasesUpdatedListener?) {
        viewModelScope.launch(Dispatchers.IO, block = BillingConnectionTask(this, listener, null))
    }

    /** The offer screens' name for [connectBillingClient]: the fragment registers itself as the purchase listener. */
    fun paymentRepository(listener: PurchasesUpdatedListener?) = connectBillingClient(listener)

    fun updatePaywallUiState(copyValue: PaywallUIState) {
        // Replaces the whole state with the given value; fields missing from copyValue are not
        // kept.
        paywallUiState.update { copyValue }
    }

    fun updateState(state: PaywallUIState) = updatePaywallUiState(state)

    fun updateUiState(newUiState: PaywallUIState) = updatePaywallUiState(newUiState)

    fun redeemCode(code: String, onDone: (() -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO, block = RedeemCodeTask(this, code, onDone, null))
    }

    fun validateCode(code: String): LiveData<*> =
        liveData(coroutineContext, block = ValidateCodeTask(this, code, null))

    fun launchPurchase(activity: FragmentActivity?, product: ProductBillingClient): LiveData<*> =
        liveData(coroutineContext, block = LaunchPurchaseTask(this, activity, product, null))

    fun createPriveRia(request: CreatePriveRiaRequest?, onCreated: (() -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO, block = CreatePriveRiaTask(this, request, onCreated, null))
    }

    fun loadTrialInfo() {
        viewModelScope.launch(Dispatchers.IO, block = LoadTrialInfoTask(this, null))
    }

    fun activateTrial(onDone: (() -> Unit)?) {
        loadTrialInfo()
        // Marks loading at once, creating a default TrialInfo when none exists yet, so the UI
        // reacts before the IO work starts. The load and activate tasks both run in the
        // background, and neither waits for the other.
        trialInfoFlow.update { (it ?: TrialInfo()).copy(isLoading = true) }
        viewModelScope.launch(Dispatchers.IO, block = ActivateTrialTask(this, onDone, null))
    }

    fun startOfferCountdown() {
        // Runs on the default dispatcher of viewModelScope, not IO.
        viewModelScope.launch(block = OfferCountdownTask(this, null))
    }

    fun getFormattedOfferEndDate(): String? {
        // Requires trialInfoFlow to be set, for example by loadTrialInfo, before this is called.
        val trialInfo = trialInfoFlow.value!!
        return formatDate(trialInfo.endDate)
    }

    /** The stored subscription's expiry date in the app's language, "" when it is not known. */
    fun getFormattedExpiryDate(): String =
        formatDate(sharedPreferencesDraleto.getFreeTrialResponse()?.expirationTimeBilling) ?: ""

    private fun formatDate(date: Date?): String? {
        val language = sharedPreferencesDraleto.getAppLanguage()
        val endDate = date?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate()
        // Only "en", "es" and "fr" are matched, ignoring case. Any other language uses US English
        // with "MMMM d, yyyy".
        val locale = when (language.lowercase()) {
            "en" -> Locale.US
            "es" -> Locale("es", "ES")
            "fr" -> Locale.FRENCH
            else -> Locale.US
        }
        val pattern = when (language.lowercase()) {
            "es" -> "d 'de' MMMM 'de' yyyy"
            "fr" -> "d MMMM yyyy"
            else -> "MMMM d, yyyy"
        }
        val formatter = DateTimeFormatter.ofPattern(pattern, locale)
        // Returns null when there is no date.
        return endDate?.format(formatter)
    }

    fun getSelectedProductId(): String? = paywallUiState.value.productSelected

    /** Moves the membership paid through Stripe to the family plan ([UpgradeSubscription]); the paywall's upgrade button calls it for a Stripe subscription. */
    suspend fun upgradeStripeSubscription() = UpgradeSubscription(this).upgrade()

    // Runs on viewModelScope's default dispatcher, not IO. The returned Job lets the caller wait
    // for or cancel the handling.
    fun handlePurchases(
        purchases: List<Purchase>,
        storeId: String?,
        onSuccess: (() -> Unit)?,
        onPending: (() -> Unit)?,
        onError: (() -> Unit)?,
    ): Job = viewModelScope.launch(
        block = HandlePurchasesTask(this, purchases, onPending, storeId, onError, onSuccess, null)
    )

    /** The plan-change screen's form of [handlePurchases]: [onSuccess] once verified, [onPending] while pending, else [onError]. */
    fun completeSubscriptionChange(purchases: List<Purchase>, storeId: String, onSuccess: () -> Unit, onPending: () -> Unit, onError: () -> Unit) =
        handlePurchases(purchases, storeId, onSuccess, onPending, onError)

    /** The change-plan sheet's form of [handlePurchases]: [redirectToSplash] once verified, [onR] while pending, else [onError]. */
    fun processPurchase(purchases: List<Purchase>, productId: String, onR: () -> Unit, onError: () -> Unit, redirectToSplash: () -> Unit) =
        handlePurchases(purchases, productId, redirectToSplash, onR, onError)

    fun purchaseOrChangeSubscription(
        activity: Activity,
        currentStoreId: String?,
        targetStoreId: String,
        strategy: SubscriptionStrategy = SubscriptionStrategy.OTHERS,
        onUpgrade: () -> Unit,
    ) {
        val products = availableProductsLiveData.value
        val preferences = sharedPreferencesDraleto
        val analytics = FirebaseAnalytics.getInstance(context)
        val bundle = BundleUtils.createBundle("targetStoreId", targetStoreId, "currentStoreId", currentStoreId)
        // An unknown product list is logged as an empty string, not as "0".
        bundle.putString("availableProducts", products?.size?.toString() ?: "")
        analytics.logEvent("targetStoreId", bundle)

        var isFreeTrial: Boolean? = null
        var decision: PurchaseDecision? = null
        val product = products?.firstOrNull { it.storeID == targetStoreId }
        if (product != null) {
            // A null current store ID is checked as an empty string, so the test-package check
            // always gets a value.
            val isTestPackage = ProductBillingClient.isTestPackage(currentStoreId ?: "")
            FirebaseAnalytics.getInstance(context).logEvent(
                "isCurrentOffer",
                Bundle().apply { putString("isCurrentOffer", isTestPackage.toString()) }
            )
            val priveRiaId = StoreProduct.STORE_ID_FAMILY_PLAN.storeId
            // Reactivating a family plan while the current store ID is already the family plan is
            // a fresh purchase, not a replacement, so no replacement mode is needed.
            decision = if (currentStoreId == priveRiaId &&
                strategy == SubscriptionStrategy.REACTIVATE &&
                targetStoreId == priveRiaId
            ) {
                FirebaseAnalytics.getInstance(context).logEvent("SubscriptionStrategyReactivateFamily", Bundle())
                PurchaseDecision(PurchaseType.PURCHASE_NEW, null, product)
            } else if ((!isTestPackage && currentStoreId != null) || targetStoreId == priveRiaId) {
                // Billing replacement mode for the subscription change
                val replacementMode = if (targetStoreId == priveRiaId) {
                    // An empty or missing "changeSubscription" value falls to the else branch and
                    // gives mode 2, the same as "CHARGE_PRORATED_PRICE".
                    val savedMode = preferences.prefs.getString("changeSubscription", "") ?: ""
                    // The numbers are Play Billing replacement modes: 2 CHARGE_PRORATED_PRICE, 3
                    // WITHOUT_PRORATION, 5 CHARGE_FULL_PRICE. The stored string picks the mode
                    // only when the target is the family plan.
                    when (savedMode) {
                        "CHARGE_PRORATED_PRICE" -> 2
                        "WITHOUT_PRORATION" -> 3
                        "CHARGE_FULL_PRICE" -> 5
                        "v2" -> {
                            val manager = preferences.getFreeTrialResponse()
                            if (manager != null) {
                                // isFreeTrial stays null when there is no subscription manager,
                                // and null counts as "not in trial" below.
                                isFreeTrial = manager.checkIsCurrentlyInFreeTrial(
                                    preferences.getFreeTrialResponse()?.subscriptionPurchaseV2
                                )
                            }
                            Log.d("getReplacementMode", "isFreeTrial $isFreeTrial")
                            if (isFreeTrial == true) {
                                FirebaseAnalytics.getInstance(context).logEvent(
                                    "STORE_ID_FAMILY_PLAN",
                                    Bundle().apply { putBoolean("isFreeTrial", true) }
                                )
                                5
                            } else {
                                val oldProductIds = listOf(
                                    StoreProduct.STORE_ID_P1M_OLD,
                                    StoreProduct.STORE_ID_P3M_INTRO,
                                    StoreProduct.STORE_ID_P3M_BASE,
                                    StoreProduct.STORE_ID_P6M_BASE,
                                    StoreProduct.STORE_ID_P6M_INTRO,
                                ).map { it.storeId }
                                // A null currentStoreId is not in the old list, so it takes the
                                // prorated path.
                                if (!oldProductIds.contains(currentStoreId)) {
                                    FirebaseAnalytics.getInstance(context).logEvent(
                                        "STORE_ID_FAMILY_PLAN",
                                        Bundle().apply { putBoolean("isFreeTrial", isFreeTrial ?: false) }
                                    )
                                    2
                                } else {
                                    FirebaseAnalytics.getInstance(context).logEvent(
                                        "STORE_ID_OLD_PRODUCT",
                                        BundleUtils.createBundle("productId", currentStoreId)
                                    )
                                    5
                                }
                            }
                        }
                        else -> 2
                    }
                } else {
                    // Any other upgrade or downgrade uses mode 6, which Play Billing defines as
                    // DEFERRED: the change waits for the current period to end.
                    6
                }
                FirebaseAnalytics.getInstance(context).logEvent(
                    "replacementMode",
                    Bundle().apply { putString("replacementMode", replacementMode.toString()) }
                )
                PurchaseDecision(PurchaseType.UPGRADE_DOWNGRADE, replacementMode, product)
            } else {
                FirebaseAnalytics.getInstance(context).logEvent("SubscriptionStrategy", Bundle())
                PurchaseDecision(PurchaseType.PURCHASE_NEW, null, product)
            }
        } else {
            FirebaseCrashlytics.getInstance().recordException(Failure.InconsistentData())
        }

        // With no decision the method returns here and neither callback runs.
        val resolved = decision ?: return
        val target = resolved.product
        when (resolved.type) {
            PurchaseType.PURCHASE_NEW -> {
                FirebaseAnalytics.getInstance(context).logEvent("URCHASE_NEW", Bundle())
                purchaseNew(activity, target!!)
            }
            PurchaseType.UPGRADE_DOWNGRADE -> {
                // onUpgrade runs before the replacement is launched, so the caller can react
                // before the billing flow starts on the IO dispatcher.
                onUpgrade()
                FirebaseAnalytics.getInstance(context).logEvent("UPGRADE_DOWNGRADE", Bundle())
                // replacementMode is always set for UPGRADE_DOWNGRADE decisions made above.
                launchReplacementPurchase(activity, target!!, resolved.replacementMode!!)
            }
        }
    }

    fun refreshUser(
        application: Application,
        forceRefresh: Boolean = false,
        fromPurchase: Boolean = false,
        listener: UserRefreshListener?,
    ) {
        viewModelScope.launch(
            Dispatchers.IO,
            block = RefreshUserTask(this, application, forceRefresh, listener, fromPurchase, null)
        )
    }

    fun applyTemporaryDiscount(discount: TemporaryDiscount?, countdown: DiscountCountdown?) {
        viewModelScope.launch(Dispatchers.IO, block = TemporaryDiscountTask(this, discount, countdown, null))
    }

    // Both the regular family plan and its free-trial offer count as the family plan.
    fun isPriveRiaSelected(): Boolean =
        paywallUiState.value.productSelected == StoreProduct.STORE_ID_FAMILY_PLAN.storeId ||
            paywallUiState.value.productSelected == StoreProduct.STORE_ID_FAMILY_PLAN_FREE_TRIAL_OFFER.storeId

    // True also when the purchase history is not known
    fun hasPurchaseHistory(): Boolean {
        // A missing subscription manager returns true. An unknown history is treated like a user
        // who has bought before and gets the default family-plan selection.
        val history = sharedPreferencesDraleto.getFreeTrialResponse()?.productsPurchasedIdsHistory ?: return true
        return history.isNotEmpty()
    }

    suspend fun fetchPriveRiaAccount(priveRiaId: Int, inviteCode: String?): Response<*> =
        priveRiaAccountService.fetchAccount(priveRiaId, inviteCode, null)

    fun purchaseNew(activity: Activity, productBillingClient: ProductBillingClient) {
        viewModelScope.launch(Dispatchers.IO, block = NewPurchaseTask(this, activity, productBillingClient, null))
    }

    fun startPurchaseFlow(activity: Activity?, client: ProductBillingClient?): LiveData<*> =
        liveData(coroutineContext, block = PurchaseFlowTask(this, activity, client, null))

    // A failure while building or sending the event is only logged, so analytics never breaks the
    // caller.
    fun logEvent(eventName: String, params: (Bundle) -> Unit) {
        // The params lambda runs inside runCatching, so its exceptions are caught and logged as
        // well.
        runCatching {
            val analytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            params(bundle)
            analytics.logEvent(eventName, bundle)
        }.exceptionOrNull()?.let {
            Log.e("PayWallViewModel", "Failed to log $eventName", it)
        }
    }

    fun getOfferDaysLeft(): Int {
        val trialInfo = trialInfoFlow.value!!
        // A null end date is measured from now to now.
        return DateUtils.daysBetween(Date(), trialInfo.endDate ?: Date())
    }

    fun loadProducts(): LiveData<*> =
        liveData(coroutineContext, block = LoadProductsTask(this, null))

    fun syncSubscriptions() {
        viewModelScope.launch(Dispatchers.IO, block = SyncSubscriptionsTask(this, null))
    }

    fun onBillingSetupFinished(result: BillingResult?) {
        viewModelScope.launch(Dispatchers.IO, block = BillingSetupTask(this, result, null))
    }

    /** The purchase launcher under the name the product purchase lambdas call ([PurchaseProductUseCase]). */
    val purchaseRepository: PurchaseProductUseCase get() = purchaseProductUseCase

    /** Loads the store's products into [availableProductsLiveData] ([LoadProductsTask]), then calls [onLoaded]; the family plan screen asks once. */
    fun getProducts(onLoaded: () -> Unit) {
        viewModelScope.launch {
            availableProductsLiveData.value = withContext(Dispatchers.IO) { LoadProductsTask(this@PayWallViewModel, null).load() }
            onLoaded()
        }
    }

    /** The user's own referral code, loaded by [loadReferralInfo]; the referral sheet shows and shares it (null until loaded). */
    val referralLabel = MutableStateFlow<ReferralCode?>(null)

    /** Loads the user's referral code (stored or newly made, [FetchReferralCodeRemoteUseCase]) into [referralLabel]. */
    fun loadReferralInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchReferralCodeRemoteUseCase.fetchReferralCode().getDataOrNull()?.let { referralLabel.value = it }
        }
    }

    /** True while a promo code is being submitted; the code validation clears it on success. */
    val isSubmitting = MutableStateFlow(false)

    /** The family plan stored after [createPriveRia]'s request (CreatePriveRiaLambda). */
    val createPriveRiaState = MutableStateFlow<PriveRia?>(null)

    /** Set when the billing start was asked to refresh even though the user had not changed. */
    val forceRefreshFlow = MutableStateFlow(false)

    /** The view variant the website-purchase step was started with, set once its base plan is fetched. */
    val resultState = MutableStateFlow<Boolean?>(null)

    /** Whether the family plan sheet asks to show the promo paywall. */
    val showPromo = MutableStateFlow(false)

    /** Whether the paywall fragment must set its views up again; the fragment clears it (null) once handled. */
    val paywallEvent = MutableLiveData<Boolean?>(null)

    /** The user's current Play subscription as the paywall state holds it ([PaywallUIState.subscriptionByPlayBilling]). */
    val paywallFlagFlow: StateFlow<SubscriptionByPlayBilling?> =
        paywallUiState.map { it.subscriptionByPlayBilling }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Opens the upgrade page [uri] (the state's newUriToUpgrade) once, then clears it from the state. */
    fun handleUri(uriHandler: UriHandler, uri: String?) {
        if (uri.isNullOrEmpty()) return
        uriHandler.openUri(uri)
        paywallUiState.update { it.copy(newUriToUpgrade = null) }
    }

    /** Hides the loading dialog once no purchase is pending any more. */
    fun dismissPendingDialog() = setShowLoadingDialog(false)

    /** Whether the paywall was opened to redeem a coupon (PayWallFragment). */
    val redeemCouponRequested = MutableStateFlow(false)

    fun setRedeemCouponRequested(value: Boolean) {
        redeemCouponRequested.value = value
    }

    /** Whether the paywall was dismissed; the progress screen resets it. */
    val isDismissed = MutableStateFlow(false)

    fun setDismissed(dismissed: Boolean) {
        isDismissed.value = dismissed
    }

    /** Whether the paywall may show, also after a failed billing setup; PayWallActivity collects it. */
    val paywallReadyFlow = MutableStateFlow(false)

    fun setPaywallReady(ready: Boolean) {
        paywallReadyFlow.value = ready
    }

    /** The selected product's store price, null while no product is selected. */
    fun formattedPrice(): String? = paywallUiState.value.fetchProductBillingSelected()?.price

    /** The discount offer screen's name for the paywall state; its offer cards read the products and codes from it. */
    val discountUiState: StateFlow<PaywallUIState> get() = paywallUiState

    /** Whether the loading dialog shows: [isLoading], while a purchase or code request runs (the free-trial-expired sheet). */
    fun openDialog(): LiveData<Boolean> = isLoading.asLiveData()

    /** The paywall's pending result, cleared by ResetPaywallStateLambda; guess: no result is pending while null. */
    val pendingResult = MutableStateFlow<Any?>(null)

    /** Keeps the offer screen's product [storeId] (SaveOfferLambda) as the selected product; guess: the same as [selectProduct]. */
    fun saveOffer(storeId: String) = selectProduct(storeId)

    /** The plan the user pays for now, as FetchCurrentPlanLambda publishes it from [currentPlanRepository]. */
    val currentPlanState = MutableStateFlow(planstate.PaywallUiState())

    /** The paywall state under the name the cancellation offer screen reads the selected product from ([PaywallUIState.product]). */
    val productStateFlow: StateFlow<PaywallUIState> get() = paywallUiState

    /** Refreshes the user with no listener (the cancellation offer screen); guess: the same as [refreshUser] with the app's context. */
    fun refreshUser() = refreshUser(context.applicationContext as Application, listener = null)

    /**
     * Joins the family plan of the invite being joined (the shared metadata), leaving the user's current plan first
     * ([MainViewModelWork]); guess: [source] (where the members screen was opened from) does not change the join.
     */
    suspend fun joinPriveRia(source: PriveRiaSource) = withContext(Dispatchers.IO) { MainViewModelWork(this@PayWallViewModel)() }

    /** The outcome of the last promo code check (PromoCodeValidation); null before any code was checked. */
    val promotionState = MutableStateFlow<promotion.PromotionState?>(null)

    /** The Stripe subscription check's state ([VerifyPurchaseState]); null until a screen sets one, and a null state stays null. */
    val purchaseUiState = MutableStateFlow<PurchaseUiState?>(null)

    /** Whether the family plan cancel screen offers a refresh; guess: off until a screen turns it on, and it does not change the cancel click. */
    val showRefreshButton = MutableStateFlow(false)

    /** The family plan cancel screen's state: idle, or loading the user again after the store's subscription page returns. */
    val isLoadingProfile = MutableStateFlow<paywall.CancelFlowState>(paywall.IdleCancelFlowState)

    /**
     * The cancel button of the family plan screen: opens the store's subscription page through [launcher] (as the
     * expired-subscription screen does); guess: [showRefresh] does not change it.
     */
    fun onCancelSubscriptionClick(showRefresh: Boolean?, launcher: androidx.activity.result.ActivityResultLauncher<android.content.Intent>) {
        launcher.launch(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/account/subscriptions")))
    }

    /** The return from the store's subscription page: loads the user again ([refreshUser]) while [isLoadingProfile] shows loading. */
    fun onSubscriptionResult(context: Context, activity: Activity?) {
        isLoadingProfile.value = paywall.LoadingCancelFlowState
        refreshUser(context.applicationContext as Application, forceRefresh = true, listener = { isLoadingProfile.value = paywall.IdleCancelFlowState })
    }

    /** Ends the cancel flow's dialog (back to idle). */
    fun clearCancelFlowState() {
        isLoadingProfile.value = paywall.IdleCancelFlowState
    }

    /** The purchase did not start (the launch answered false): no purchase runs any more. */
    fun onPurchaseNotCompleted() {
        isPurchaseFlowStarted = false
        isPurchaseInProgressFlow.value = false
    }

    // ---------------------------------------------------------------- P0: members the paywall files use

    /** Guess: the menu's dashboard reload is the store's products ([LoadProductsTask]) into [availableProductsLiveData], which the menu observes. */
    suspend fun fetchDashboardData() {
        LoadProductsTask(this, null).load()
    }

    /** Guess: the free-trial notification sheet goes on to the family plan screen on dismiss when the family plan is selected, as its finish does. */
    fun shouldNavigateOnDismiss(): Boolean = isPriveRiaSelected()

    /** Guess: the plans are the discount products that [FetchDiscountProducts] loads into [productsLiveData]. */
    val fetchPlans: FetchDiscountProducts get() = FetchDiscountProducts(this)

    /** Guess: the repository the family plan setup after a purchase goes through ([priveRiaRepository]). */
    val squeeze3Repository: PriveRiaRepository get() = priveRiaRepository

    /** Guess: the selected product's details as text; [ProductDetailsCache.fetchString] answers its store price ("" while none is selected). */
    val productDetailsCache: ProductDetailsCache get() = ProductDetailsCache(this)

    class ProductDetailsCache(private val vm: PayWallViewModel) {
        suspend fun fetchString(): String = vm.formattedPrice().orEmpty()
    }

    /**
     * Guess: the free days of the selected product's store offer (its free pricing phase's billing period, a month as 30
     * days); 0 when the selected product has no free phase or no product is selected. Only shown as text.
     */
    fun trialDays(): Int {
        val freePhase = paywallUiState.value.fetchProductBillingSelected()?.productDetails?.subscriptionOfferDetails
            ?.flatMap { it.pricingPhases.pricingPhaseList }
            ?.firstOrNull { it.priceAmountMicros == 0L } ?: return 0
        val period = runCatching { java.time.Period.parse(freePhase.billingPeriod) }.getOrNull() ?: return 0
        return (period.toTotalMonths() * 30 + period.days).toInt()
    }

    /** Guess: the referral sheet's elements are the user's referral code ([loadReferralInfo]). */
    fun fetchUIElements() = loadReferralInfo()

    /** Guess: the paywall screen, on opening, marks the paywall as not dismissed ([setDismissed]). */
    fun dismissCheck() = setDismissed(false)

    /** Whether the user tried to buy on the free-trial screen. */
    val attemptedPurchase = MutableStateFlow(false)

    fun setAttemptedPurchase(value: Boolean) {
        attemptedPurchase.value = value
    }

    /** Guess: whether the free-trial screen was shown to the user (the free-trial fragment sets it); it unlocks nothing. */
    val freeTrialState = MutableLiveData<Boolean>(false)

    /** Guess: set (true) once the billing start has initialised the payments for the paywall's product choice (BillingInitCoroutine). */
    val selectedProductIdLiveData = MutableLiveData<Boolean>(false)

    /** The paywall's dialog flag that [dialogState] sets (the join-member and error dialogs). */
    val dialogStateFlag = MutableStateFlow(false)

    /** Guess: sets the paywall's dialog flag ([dialogStateFlag]). */
    fun dialogState(value: Boolean) {
        dialogStateFlag.value = value
    }

    /**
     * Guess: starts the user's billing session for [destination] (the payments and the premium state, [initialize]), with
     * [fromLogin] in the place BillingInitCoroutine passes it; [user] is the user the screen holds, kept as [currentUser]
     * until the session loads its own.
     */
    fun initUserSession(application: Application, fromLogin: Boolean, user: User?, destination: ActivityDestination) {
        if (user != null && currentUser == null) currentUser = user
        initialize(application, fromLogin, false, destination)
    }

    /** Guess: the banner paywall's data is the paywall's products and state ([loadPaywallState]). */
    fun fetchBannerData(): LiveData<Boolean> = loadPaywallState()

    /** Guess: the free-trial screen's start loads the paywall's products and state ([loadPaywallState]). */
    fun start() {
        loadPaywallState()
    }

    /**
     * Guess: the paywall state shared between the paywall screens ([PaywallShareDataRepository.paywallState]) as
     * LiveData, null while none is shared; [screen] tells the screens apart (1 the coach paywall, 3 the offer after
     * the paywall) and does not change the state.
     */
    fun paywallLiveData(screen: Int): LiveData<PaywallUIState?> = paywallShareDataRepository.paywallState.asLiveData()

    /** The selected product as the family members screen reads it: its billing product. */
    data class SelectedProduct(val productBillingClient: ProductBillingClient?)

    /** The selected product ([PaywallUIState.fetchProductBillingSelected]), null until the paywall state is first read. */
    val selectedProduct: StateFlow<SelectedProduct?> =
        paywallUiState.map { SelectedProduct(it.fetchProductBillingSelected()) }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
}
