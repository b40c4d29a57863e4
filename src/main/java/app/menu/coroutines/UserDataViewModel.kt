package app.menu.coroutines

import migration.PurchaseDataMigrator
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.HealthConnectDataResponse
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.OpenViewData
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PurchaseArguments
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.BottomNavigationBarStatus
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.InsertWeightResponse
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerRedirect
import app.sync3.AnalyticsLogger
import app.analytics2.NotificationOpenLogger
import app.migrations.AppPreferences
import app.migrations.ClearLocalData
import app.migrations.NavigationCoordinator
import app.ui5.CoachFirstDayUIState
import app.ui5.CoachFirstDayEvent
import app.meal.MealFilterType
import app.sync.GetUserUseCase
import app.sync.DevicesUseCase
import app.promo.AppFeature
import feature.reminder.FeatureReminderUIState
import app.billing.flow.PlanUiState
import app.holder.Check3DaysUseCase
import app.holder.ProfilePhotoUpdater
import app.holder.ProfileSyncHolder
import app.holder.SettingsHolder
import app.plans.PlanRangeLoader
import app.support.notify.InAppMessageHandler
import app.support.notify.NotificationChannelSetup
import app.mealplan4.DiscountUseCase
import app.support.notify.OneTimeEventStore
import app.support.notify.PushTokenRegistrar
import reminders.ReminderScheduler
import app.shipping.ShippedProductGamificationUseCase
import app.weights.WeightsHistoricalLoader
import app.syronex.ZalreTecQuery as FoodLoader
import app.mealplan4.ShareSocialUseCase
import app.mealplan4.SetSelfReportedAttributionUseCase
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.ReportedAtributionSealed
import app.usecase.MigrateCustomDailyRecords
import app.social.state.SocialStateEmitter
import app.sync.exercises.HealthConnectPermissionManager
import feed.UnreadCountRepository
import app.network.ConnectivityMonitor
import app.auth.AuthEventsFactory
import app.auth.RecordStateHolder
import app.tracking.EventTracker
import app.remoteconfig.RemoteConfigDefaults
import app.remoteconfig.RemoteConfigFetcher
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.backup.UserBackupRepository
import app.referral.ReferralRewardsUseCase
import app.update.AppUpdateChecker
import app.streak.StreakRepository
import app.purchases.PurchaseRepository
import app.subscription.CurrentPlanRepository
import app.database.coroutines.DogEvent
import app.referral2.FetchReferralCodeByCodeUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import app.menu.MenuSheetState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import app.billing.flow.PlanStatus
import app.backup.UserFetcher
import app.backup.BackupManager2
import xi.UserFoodLoader
import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.WaterPreferences
import app.menu.MenuSheetAction
import app.menu.coroutines.postSnapshot as postSnapshotTo
import com.google.firebase.firestore.DocumentSnapshot
import java.util.Date
import menu.MenuViewAction
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.NotificationPreferences
import app.media.list.MediaFile

/** The menu's view model: MenuActivity's and the screens' name for [UserDataViewModel], the one view model they share. */
typealias MenuViewModel = UserDataViewModel

class UserDataViewModel (
    private val getUserUseCase: GetUserUseCase,
    private val unreadCountRepository: UnreadCountRepository,
    dataRepository: ProfilePhotoUpdater,
    private val dataRepositoryCode: WeightsHistoricalLoader,
    private val settingsHandler: SettingsHolder,
    private val connectivityManager: ConnectivityMonitor,
    val networkChecker: PlanRangeLoader,
    authEventsFactory: AuthEventsFactory,
    val analyticsTracker: NotificationOpenLogger,
    recordStateHolder: RecordStateHolder,
    private val navigationCoordinator: NavigationCoordinator,
    private val shippedGamificationUseCase: ShippedProductGamificationUseCase,
    private val clearLocalData:ClearLocalData,
    private val check3DaysUseCase: Check3DaysUseCase,
    private val appWelcomePreferences:AppPreferences,
    GetFoodNutritionDataUseCase:FoodLoader,
    private val shareSocialUseCase: ShareSocialUseCase,
    private val oneTimeEvent: OneTimeEventStore,
    val useCase: MigrateCustomDailyRecords,
    private val healthConnectPermissionManager: HealthConnectPermissionManager,
    val setSelfReportedAttributionUseCase: SetSelfReportedAttributionUseCase,
    val reminderScheduler: ReminderScheduler,
    notificationChannelSetup: NotificationChannelSetup,
    private val foodLoader: FoodLoader,
    private val pushTokenRegistrar: PushTokenRegistrar,
    eventTracker: EventTracker,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    val discountUseCase: DiscountUseCase,
    private val profileSyncHolder: ProfileSyncHolder,
    crashReporter: FirebaseCrashlytics,
    remoteConfigDefaults: RemoteConfigDefaults,
    private val inAppMessageHandler: InAppMessageHandler,
    private val backupDiscountUseCase: DiscountUseCase,
    private val userBackupRepository: UserBackupRepository,
    private val referralRewardsUseCase: ReferralRewardsUseCase,
    private val profilePhotoUpdater: ProfilePhotoUpdater,
    private val appUpdateChecker: AppUpdateChecker,
    private val syncUserUseCase: DevicesUseCase,
    private val streakRepository: StreakRepository,
    val purchaseRepository: PurchaseRepository,
    private val shoppingListRepository: CurrentPlanRepository,
    private val featureFlagProvider: HealthConnectPermissionManager,
    private val experimentFlagProvider: HealthConnectPermissionManager,
    private val socialFeedRefreshCoordinator: SocialStateEmitter
) : BaseViewModel() {
    val scrollState: MutableLiveData<Any?> = MutableLiveData()
    // If building the observed chain throws, a LiveData holding null is exposed, so observers get
    // one null instead of a crash during construction.
    // Mutable so that a screen can post an edited copy of the user (FasticMainFragment after a fasting
    // plan change); the next profile value from the source replaces it.
    val switchedData: MutableLiveData<User?> = dataRepository.repository.let { repository ->
        try {
            // Each new user value switches the source to that user's profile stream and drops the
            // previous one.
            val profile = repository.localDataSource.observeUser().switchMap { repository.observeProfile(it) }
            androidx.lifecycle.MediatorLiveData<User?>().apply { addSource(profile) { value = it } }
        } catch (e: Exception) {
            e.printStackTrace()
            MutableLiveData<User?>(null)
        }
    }
    // Starts at -100, a value that is not a tab index, so observers can tell that no tab has been
    // selected yet.
    val statusDescriptionTab: MutableLiveData<Int> = MutableLiveData(-100)
    val openViewData: MutableLiveData<OpenViewData?> = MutableLiveData<OpenViewData?>(null)
    val currentJobTab: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val hideKeyNavMain: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val hideKeyUpgradePlan: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)
    val closeNavigation: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val openViewTabPlan: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val currentSupplies: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val openViewTabProfile: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val openViewTabFinance: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val showFilterAlert: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val clearGarbage: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val forbiddenKeywords: MutableLiveData<ArrayList<String>> = MutableLiveData<ArrayList<String>>()
    var lastItems: List<Any?> = emptyList()
    var lastType: String = ""
    var pendingTabIndex: Int? = null
    var startedPauseCoroutine: Boolean = false
        private set
    val showLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val purchaseCompleted: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val purchaseError: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val scrollProgress = MutableStateFlow(0.0)
    val profileUpdated: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val pendingDeepLink = MutableStateFlow<Any?>(null)
    val pendingNotification = MutableStateFlow<Any?>(null)
    val pendingPromotion = MutableStateFlow<Any?>(null)
    val featuredContent = MutableStateFlow<Any?>(null)
    val searchQuery = MutableStateFlow<String?>(null)

    /** The search text as the text-to-food results screen reads it ("" when none). */
    val searchResultsFlow: Flow<String> get() = searchQuery.map { it.orEmpty() }

    /** Whether the text-to-food results screen shows its premium overlay. */
    val premiumOverlayFlow = MutableStateFlow(false)
    val coachFirstDayState = MutableStateFlow(CoachFirstDayUIState(false))
    val mealFilterType = MutableStateFlow<MealFilterType?>(null)
    val bottomNavigationBarStatus = MutableStateFlow<BottomNavigationBarStatus?>(null)
    // One slot of extra buffer lets tryEmit succeed without a suspended collector; a second emit
    // before collection is dropped.
    private val _refreshEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val refreshEvents = _refreshEvents.asSharedFlow()
    val pendingReminder = MutableStateFlow<Any?>(null)
    val pendingDialog = MutableStateFlow<Any?>(null)
    val featureReminderState = MutableStateFlow(FeatureReminderUIState(false, AppFeature.NONE))
    val planUiState = MutableStateFlow(PlanUiState())
    val pendingOffer = MutableStateFlow<Any?>(null)
    val pendingSurvey = MutableStateFlow<Any?>(null)
    /** Height in px of MenuActivity's bottom navigation, measured once laid out; sheets sit above it. */
    val bottomNavHeight: MutableLiveData<Float> = MutableLiveData<Float>()
    /**
     * [bottomNavHeight] as a state for the Compose screens over the menu (the report screen's button
     * and the social search results pad their bottom by it, in px); null until the bar is laid out.
     */
    val progress: StateFlow<Float?> = bottomNavHeight.asFlow().stateIn<Float?>(viewModelScope, SharingStarted.Eagerly, null)
    /** A meal item to open (its "mealItemObjectId" and "isRecipe" in a Bundle), set by MenuActivity. */
    val mealItemNavigation: MutableLiveData<Bundle?> = MutableLiveData<Bundle?>()
    /** The view that a widget's "openViewWidget" extra asks for. */
    val openViewWidget: MutableLiveData<String?> = MutableLiveData<String?>()
    /** The analytics logger behind [analyticsTracker]. */
    val analyticsLogger: AnalyticsLogger get() = analyticsTracker.analytics
    /** MenuActivity's names for [analyticsLogger]. */
    val draletoAnalyticManager: AnalyticsLogger? get() = analyticsLogger
    fun getAnalyticManager(): AnalyticsLogger? = analyticsLogger

    // Runs after every property initializer above it, so loading starts once all state holders
    // exist.
    init {
        loadInitialData()
    }

    // Declared after init, so it is not yet set while loadInitialData runs; launched work reaching
    // it then would see null.
    val isProcessingPurchase = AtomicBoolean(false)

    fun logEvent(event: String?) {
        viewModelScope.launch {
            analyticsLogger.log(event)
        }
    }

    /** The screens' name for [logEvent]. */
    fun trackEvent(event: String?) = logEvent(event)

    fun shareSocial(){
        viewModelScope.launch(Dispatchers.IO) {
            shareSocialUseCase.shareSocial(Bundle())
        }
    }
    // The four refreshes run as separate coroutines with no ordering between them; a failure in
    // one does not cancel the others.
    fun refreshUserData(){
        viewModelScope.launch {
            clearLocalData.execute("key")
        }
        viewModelScope.launch(Dispatchers.IO) {
            referralRewardsUseCase.claim()
        }
        viewModelScope.launch(Dispatchers.IO) {
            streakRepository.refresh()
        }
        viewModelScope.launch {
            appUpdateChecker.check()
        }
    }

    // Each call builds a new LiveData that fetches the user again when it first becomes active.
    fun loadUser() = liveData(coroutineContext) {
        emit(getUserUseCase.fetchUser())
    }

    // Runs the DAO and preferences reads on the caller's thread. Returns null when there is no
    // user, when the user's use case is "trackCalories", or when no backup JSON is stored.
    fun getUserCompleteDataBackup(): OnBoardingCompleteData? {
        val localSource = userBackupRepository.localSource
        val user = localSource.userDao.getUser()
        println("setUserCompleteDataBackup 1")
        var data: OnBoardingCompleteData? = null
        if (user != null) {
            if (user.useCase == "trackCalories") {
                return null
            }
            val gson = Gson()
            val json = localSource.preferences.prefs.getString("USER_COMPLETE_DATA_BACKUP", null)
            if (json != null) {
                data = gson.fromJson(json, OnBoardingCompleteData::class.java)
            }
            println("user.databaseLanguage -> ${user.databaseLanguage}")
            // The stored backup's database language is replaced with the current user's, so a
            // restore uses the present language.
            data?.onboardingLastData?.scaleData?.foodData?.databaseLanguage = user.databaseLanguage
            println("setUserCompleteDataBackup 2")
            return data
        }
        println("setUserCompleteDataBackup 3")
        return null
    }

    /** The screens' name for [refreshUserData] (ShareDialogFragment.loadUserData calls it so). */
    fun loadUserData() = refreshUserData()

    fun loadInitialData() {
        viewModelScope.launch {
            settingsHandler.load()
        }
    }

    fun saveItems(type: String, data: List<Any?>) {
        viewModelScope.launch(Dispatchers.IO) {
            foodLoader.save(type, data)
        }
    }

    fun setBottomNavigationBarStatus(status: BottomNavigationBarStatus?) {
        bottomNavigationBarStatus.value = status
    }

    fun updatePlanUiState(state: PlanUiState) {
        // update with a constant replaces the state whole; the current value is ignored.
        planUiState.update { state }
    }

    fun setMealFilterType(filterType: MealFilterType?) {
        mealFilterType.value = filterType
    }

    fun handleNotificationExtras(bundle: Bundle?) {
        viewModelScope.launch(Dispatchers.IO) {
            oneTimeEvent.handle(bundle)
        }
    }

    fun selectStatusDescriptionTab(tab: Int) {
        statusDescriptionTab.value = tab
    }

    fun openNutritionView(value: String) {
        openViewData.value = OpenViewData(value)
    }

    /** The screens' names for [openNutritionView]: the view to open, e.g. "openLastAction". */
    fun openView(value: String) = openNutritionView(value)

    /** The plan screen's name for [openNutritionView]: [route] is a ScreenDestination's view name. */
    fun navigate(route: String) = openNutritionView(route)
    fun setOpenView(value: String) = openNutritionView(value)
    fun openPlanSection(section: String) = openNutritionView(section)

    /** The opened notification's id, as the plan screen reads [statusDescriptionTab] (-100: none). */
    fun setPushNotificationId(id: Int) = selectStatusDescriptionTab(id)
    fun setNotificationId(id: Int) = selectStatusDescriptionTab(id)

    /** Logs that a notification of this kind was opened. */
    fun trackNotificationOpen(key: String) {
        viewModelScope.launch { KeyLookupLambda(this@UserDataViewModel, key)() }
    }

    /** The app's update state ("hasToUpdatedAppMinimunVersion" ...) once the version is checked. */
    fun fetchInitialData() = liveData<Any?> { VersionCheckEmitter(this@UserDataViewModel).run(this) }

    /** Stores the discount; emits true once it is saved. */
    fun saveTemporaryDiscount(discount: TemporaryDiscount) =
        liveData<Boolean> { DiscountEmitLambda(this@UserDataViewModel, discount)(this) }

    fun verifyPurchase(
        purchase: Purchase,
        purchaseToken: String?,
        productIdLocal: String,
        arguments: PurchaseArguments?,
        function: (() -> Unit)?
    ) {
        // The callback runs on the IO thread only after verify returns, so callers must switch
        // threads before touching views.
        viewModelScope.launch(Dispatchers.IO) {
            purchaseRepository.verify(purchase, purchaseToken, productIdLocal, arguments)
            function?.invoke()
        }
    }

    fun setSearchQuery(query: String?) {
        searchQuery.value = query
    }

    fun onCoachFirstDayEvent(event: CoachFirstDayEvent?, value: String?) {
        viewModelScope.launch {
            inAppMessageHandler.handle(event, value)
        }
    }

    fun applyReferralCode(code: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            referralRewardsUseCase.apply(code)
        }
    }

    /** The answers of the self-reported attribution survey, kept until the account exists. */
    var attributionOptions: List<ReportedAtributionSealed> = emptyList()

    /** The survey's type (where it was answered); "" until answered. */
    var attributionSource: String = ""

    /** True once the survey answers were uploaded. */
    val hasLoaded = MutableLiveData<Boolean>()

    /** Uploads the survey answers [options] of the survey [source] for the signed-in user. */
    fun saveSelfReportedAttribution(source: String, options: List<ReportedAtributionSealed>) {
        viewModelScope.launch(Dispatchers.IO) { SelfReportedAttributionLambda(this@UserDataViewModel, options, source).invoke() }
    }

    /** The screens' names for the signed-in user ([switchedData]). */
    val userLiveData: LiveData<User?> get() = switchedData
    val user: LiveData<User?> get() = switchedData
    val homeUserState: LiveData<User?> get() = switchedData
    val userState: LiveData<User?> get() = switchedData
    val userDataState: LiveData<User?> get() = switchedData
    val userFlow: LiveData<User?> get() = switchedData
    val dataLiveValue: LiveData<User?> get() = switchedData
    val menuItems: LiveData<User?> get() = switchedData
    val menuLiveData: LiveData<User?> get() = switchedData
    val userData: LiveData<User?> get() = switchedData
    val currentUser: LiveData<User?> get() = switchedData
    fun getUser(): LiveData<User?> = switchedData

    /**
     * Guess: the signed-in user's social profile as the ranking screen reads it (its id goes with the month,
     * refresh and leave events). Nothing in the tree posts it yet.
     */
    val groupDetail: MutableLiveData<profilemodel.Profile?> = MutableLiveData<profilemodel.Profile?>(null)

    /**
     * Guess: stores the user as Firestore holds it now as the local user (MenuActivity runs this until
     * "USER_MIGRATION_DONE" is set) and sets that flag once it is stored.
     */
    fun migrateUser() {
        viewModelScope.launch(Dispatchers.IO) {
            val repository = profilePhotoUpdater.repository
            val remoteUser = repository.fetchCurrentUser() ?: return@launch
            if (repository.updateUser(remoteUser, "migrateUser") is Response.Success<*>) {
                appWelcomePreferences.prefs.edit().putBoolean("USER_MIGRATION_DONE", true).apply()
            }
        }
    }

    /** The screens' name for [setBottomNavigationBarStatus]. */
    fun setBottomNavigationStatus(status: BottomNavigationBarStatus?) = setBottomNavigationBarStatus(status)

    /** Hides the menu's bottom bar (a sheet that covers it). */
    fun hideBottomBar() = setBottomNavigationBarStatus(BottomNavigationBarStatus.HIDE)

    /** The slide offset of the menu's bottom sheet (0: closed), set by the sheet and read by the scan screen. */
    val menuSlideOffset: MutableStateFlow<Double> get() = scrollProgress
    val navigatorValue: MutableStateFlow<Double> get() = scrollProgress

    /** The id of the log sheet that owns the floating navigator now (the sheet resumed last). */
    var currentId: Int = 0

    /** The navigator's show request: true asks the owning sheet to act on it, false hides it. */
    val isNavigatorVisible = MutableStateFlow<Boolean?>(null)

    fun setNavigatorVisible(visible: Boolean) {
        isNavigatorVisible.value = visible
    }

    /** Verifies a Play purchase of [productId] (the paywall's and the start path's name); [onComplete] runs after. */
    fun handlePurchase(
        purchase: Purchase,
        productId: String,
        from: Any?,
        purchaseArguments: PurchaseArguments?,
        onComplete: (() -> Unit)?
    ) = verifyPurchase(purchase, null, productId, purchaseArguments, onComplete)

    /** Set while a Health Connect sync runs, so a second one does not start. */
    val isRunning = AtomicBoolean(false)

    /** The menu's remote data step, under the name the Health Connect sync calls it by. */
    val remoteConfig: RemoteConfigFetcher get() = remoteConfigFetcher

    fun fetchHealthConnectData() {
        viewModelScope.launch(Dispatchers.IO) { HealthConnectSyncLambda(this@UserDataViewModel)() }
    }

    fun setCoachFirstDayState(state: CoachFirstDayUIState) {
        coachFirstDayState.value = state
    }

    /** A dynamic link's extras waiting for the plan or blog screen (an empty Bundle once handled). */
    val dynamicLinkBundle: MutableLiveData<Bundle?> = MutableLiveData<Bundle?>(null)

    /** Whether the plan screen must reload its daily record, and whether it did. */
    val reloadPlanRequested = MutableStateFlow(false)
    var planReloadHandled = false

    /** The meal the plan screen adds to (null: none picked). */
    var selectedMealIndex: Int? = null

    /** Whether the meal plan builder shows its backup error dialog. */
    val showDialogErrorBackup: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    fun setShowDialogErrorBackup(value: Boolean) {
        showDialogErrorBackup.value = value
    }

    /** Whether the menu is shown, a recipe is opening, and the plan action waiting for the plan screen. */
    val menuVisibility: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)
    val openingRecipe: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val pendingPlanAction: MutableLiveData<Any?> = MutableLiveData<Any?>()

    /** The integration the user just connected ("healthConnect"). */
    val connectedIntegration = MutableStateFlow<String?>(null)

    fun setConnectedIntegration(value: String?) {
        connectedIntegration.value = value
    }

    /** The user's use case under the name the user-loading steps call (fetchUser). */
    val userRepository: GetUserUseCase get() = getUserUseCase

    /** Guess: the user's use case under the name FetchLambda asks (getUser). */
    val repository: GetUserUseCase get() = getUserUseCase

    /** Guess: the signed-in user ([switchedData]) under the name LoadResponseLambda writes the fetched user to. */
    val state: MutableLiveData<User?> get() = switchedData

    /** Whether the user just purchased on the web (the snapshot step posts it); the tutorial sheet follows it. */
    val navigationEvent: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val navigationEvents: LiveData<Any?> get() = navigationEvent

    /** The screen ("pantalla") and destination ("destino") the menu opens next, as the records and check-in screens ask. */
    val screenNavigation: MutableLiveData<Bundle?> = MutableLiveData<Bundle?>(null)

    fun navigate(bundle: Bundle) {
        screenNavigation.value = bundle
    }

    fun restoreState(bundle: Bundle) = navigate(bundle)

    /** The share step's name for [shareSocialUseCase] (SocialShareLambda). */
    val foodRepository: ShareSocialUseCase get() = shareSocialUseCase

    /** Whether the plan screen must reload its daily record ([reloadPlanRequested]); the menu asks after a Health Connect sync. */
    fun refresh() {
        reloadPlanRequested.value = true
    }

    /** A failed step of the data migration (LoadProgressTask's Response.Error); the progress dialog shows it and closes. */
    val errorEvent: MutableLiveData<Any?> = MutableLiveData<Any?>()

    /** Runs the purchase data migration that the progress dialog waits for; its failure goes to [errorEvent]. */
    fun loadingProgressBarPlan() {
        viewModelScope.launch { LoadProgressTask(this@UserDataViewModel) }
    }

    /** The result of a saved weight (goal progress); the menu shows its progress dialog, then clears it. */
    val eventPostWeight = MutableStateFlow<InsertWeightResponse?>(null)
    val menuEvents: MutableStateFlow<InsertWeightResponse?> get() = eventPostWeight
    val errorState: MutableStateFlow<InsertWeightResponse?> get() = eventPostWeight

    /**
     * The last Health Connect sync's response while its synced weight changes the calories
     * (HealthConnectSyncLambda sets it under feedState); the menu shows its calories adjustment
     * dialog (MenuActivityCollector 5), then clears it.
     */
    val healthConnectDataResponse = MutableStateFlow<HealthConnectDataResponse?>(null)
    val feedState: MutableStateFlow<HealthConnectDataResponse?> get() = healthConnectDataResponse

    /** The purchase data migration's dependencies (LoadProgressTask): the records' sync and the user repository. */
    val authService: PurchaseDataMigrator get() = PurchaseDataMigrator(useCase.database, profilePhotoUpdater.repository)

    /** Where a progress widget sends the menu (macros or water section); the menu navigates, then clears it. */
    val progressTrackerRedirect = MutableStateFlow<ProgressTrackerRedirect?>(null)
    val screenEvents: MutableStateFlow<ProgressTrackerRedirect?> get() = progressTrackerRedirect

    /**
     * The menu's one-shot events for the database tab (E0: create-food navigation and results, the
     * rating section). The last event stays until its collector clears it by id with [clearEvent].
     */
    val flowE0 = MutableSharedFlow<DogEvent>(replay = 1)

    suspend fun emitE0(event: DogEvent) = flowE0.emit(event)

    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun clearEvent(id: String) {
        if (flowE0.replayCache.any { it.id == id }) flowE0.resetReplayCache()
    }

    /** Looks up a shared referral code (the "/ref/" deep link); null data: no such code. */
    fun validateReferralCode(code: String) = liveData {
        emit(FetchReferralCodeByCodeUseCase(reminderScheduler.logRepository, reminderScheduler.userRepository, reminderScheduler.context)(code))
    }

    /** The feed's social state under the menu steps' names: its unread count ([SocialStateEmitter.events]) badges the menu. */
    val eventSource: SocialStateEmitter get() = socialFeedRefreshCoordinator
    val socialFeedRefreshHelper: SocialStateEmitter get() = socialFeedRefreshCoordinator

    /** Posted true after each successful Health Connect sync (HealthConnectSyncLambda). */
    val isPremiumFlag: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    /** Whether a Health Connect sync has succeeded ([isPremiumFlag]); the menu asks it on resume. */
    val isHealthConnectReady: Boolean get() = isPremiumFlag.value == true

    /** The device-session check ([DevicesUseCase.checkUserSession]) under the name PostResponseSuspend calls it by. */
    val photoRepository: DevicesUseCase get() = syncUserUseCase

    /** The last device-session check's result, which PostResponseSuspend posts. */
    val mealSelectionEvent: MutableLiveData<Response<Boolean>> = MutableLiveData<Response<Boolean>>()

    /** The profile photo's holder, whose user repository UserPhotoUriLoader reads (profileRepository.repository). */
    val profileRepository: ProfilePhotoUpdater get() = profilePhotoUpdater

    /** Fetches the signed-in user's remote document data (valueEmitter emits its Response). */
    val dataSource: UserFetcher get() = UserFetcher(profilePhotoUpdater.repository)

    /** The signed-in user as the last fetch found it ([loadResponse] sets it). */
    val openViewEvent: MutableLiveData<User?> = MutableLiveData<User?>()

    /** Fetches the signed-in user again into [openViewEvent] (the family plan dialog asks after its purchase state changes). */
    fun fetchUser() {
        viewModelScope.launch { loadResponse(this@UserDataViewModel) }
    }

    /**
     * The onboarding survey's answers under the name its approve step sets them by (DispatchingCallback 24):
     * kept in [attributionOptions] until the account exists.
     */
    var items: Any?
        get() = attributionOptions
        set(value) {
            attributionOptions = (value as? List<*>)?.filterIsInstance<ReportedAtributionSealed>() ?: emptyList()
        }

    /** Opens or closes the plan options (ProgressActionRunner 16 closes them) with the [product] picked, if any. */
    fun submitItem(status: PlanStatus, product: ProductBillingClient?) =
        updatePlanUiState(PlanUiState(status, product))

    /** Emits once the meal plan builder's last step may go on; MealPlanBuilderBlockFiveFragment observes it. Nothing in the tree posts it yet. */
    val mealPlanBuilderLiveData: MutableLiveData<Any?> = MutableLiveData<Any?>()

    /** The top margin in px for the menu's root (MenuActivity collects it, null: 0). Nothing in the tree sets it yet. */
    val menuState = MutableStateFlow<Int?>(null)

    /** Set to show the update-app sheet; MenuActivity resets it to null once handled. */
    val showBannerUpdatePlans = MutableStateFlow<Boolean?>(null)

    /**
     * Saves [waterPreferences] into the preferences of [user] (the settings screen's copy) through the
     * user repository's updatePreferences; WaterSettingsFragment calls it on stop when they changed.
     * [context] is not needed for the save (kept for the caller's form).
     */
    fun updateWaterPreferences(waterPreferences: WaterPreferences, context: Context, user: User) {
        val preferences = user.preferences ?: return
        viewModelScope.launch(Dispatchers.IO) {
            profilePhotoUpdater.repository.updatePreferences(preferences.copy(waterPreferences = waterPreferences))
        }
    }

    /** The unread-count source ([unreadCountRepository]) under the name IntResponseLambda fetches the menu badge's count from. */
    val onboardingRepository: UnreadCountRepository get() = unreadCountRepository

    /** Set true to have the plan screen open the gourmet meal dialog (PlanFragmentAction 16 resets it to false once shown). Nothing in the tree sets it true yet. */
    val openGourmet: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(null)

    /**
     * Shows [message] as the menu's banner: MenuActivity collects [searchQuery] (MenuActivityCollector 8),
     * shows a banner with it and clears it. The text-to-food sheet sends its skip note so (FragmentResponseObserver).
     */
    fun showMessage(message: String) = setSearchQuery(message)

    /**
     * The menu sheet's pending request (null: none): PlanFragmentAction sets it to open the sheet
     * when an offer is shown in the menu. Guess: the menu screen collects it; no reader is in the tree.
     */
    val menuSheetState = MutableStateFlow<MenuSheetState?>(null)

    /**
     * Whether the database tab was opened to log a preselected recipe: on true DatabaseFragment
     * (DatabaseFragmentCallbacks 5) starts observing [refreshDatabaseEvent]. Nothing in the tree posts it yet.
     */
    val recipeForLogPreSelection: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /** Asks the database tab to reload its lists (DatabaseFragmentObservers 7). Nothing in the tree posts it yet. */
    val refreshDatabaseEvent: MutableLiveData<Any?> = MutableLiveData<Any?>()

    /** The plan screen's rows; PlanFragmentAction empties it before a daily record reloads. */
    val planItems: MutableLiveData<MutableList<Any?>> = MutableLiveData<MutableList<Any?>>()

    /** A toast for the plan screen to show (PlanFragmentObserver 7). Nothing in the tree posts it yet. */
    val toastEvent: MutableLiveData<Any?> = MutableLiveData<Any?>()

    /** Tells the recipe detail screen that the menu changed (MainObserver 7). Nothing in the tree posts it yet. */
    val menuUpdateEvent: MutableLiveData<Any?> = MutableLiveData<Any?>()

    /** Tells the recipes tab that the menu changed (RecipesFragmentCallback 5). Nothing in the tree posts it yet. */
    val menuUpdates: MutableLiveData<Any?> = MutableLiveData<Any?>()

    /** The user's events that the profile screen follows (ProfileEventObserver 3). Nothing in the tree posts it yet. */
    val userEventsLiveData: MutableLiveData<Any?> = MutableLiveData<Any?>()

    /** Guess: the calories the user added in this session; the food detail dialog asks for a review once above 0. Nothing in the tree adds to it yet. */
    val addedCalories = MutableStateFlow(0.0)

    /** The days picked in the meal plan calendar, which it highlights. Nothing in the tree sets them yet. */
    val selectedDates = MutableStateFlow<List<Date>>(emptyList())

    /** Whether the meal plan builder's data was saved (false with [showDialogErrorBackup]: the backup error dialog); null: not known. */
    val dataSaved: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(null)

    /** Guess: the push notification page's selection is the view to open ([openNutritionView]). */
    fun setSelection(selection: String) = openNutritionView(selection)

    /** The win-back offer that the menu sheet opens with ([sendViewAction]); null: none. */
    var winbackId: String? = null

    /** Guess: OPEN opens the menu sheet ([menuSheetState]) for the win-back offer [winbackId]. */
    fun sendViewAction(action: MenuViewAction, winbackId: String?) {
        this.winbackId = winbackId
        when (action) {
            MenuViewAction.OPEN -> menuSheetState.value = MenuSheetState(MenuSheetAction.OPEN)
        }
    }

    /** The web purchase snapshot step (postSnapshot in PostSnapshotLambda) as a LiveData; the plan screen observes it once. */
    fun postSnapshot(): LiveData<DocumentSnapshot?> = liveData(coroutineContext) { postSnapshotTo(this@UserDataViewModel) }

    /** Refreshes the data through [RefreshLoader] and returns its response. */
    suspend fun refreshData(): Any? = RefreshLoader(this).run()

    /** The onboarding answers' backup under the name the meal plan loading screen reads (dietPlanner.holder.preferences). */
    val dietPlanner: UserBackupRepository get() = userBackupRepository

    /** The profile photo's holder under the name fetchUserPhoto fetches the user's photo through. */
    val planRepository: ProfilePhotoUpdater get() = profilePhotoUpdater

    /** The local user update (updateUserLocal) over the signed-in user's repository. */
    val updateUserLocalUseCase: UpdateUserLocalUseCase get() = UpdateUserLocalUseCase(profilePhotoUpdater.repository)

    /** The daily records' backup that dailyRecordUpdater runs (pendingRequestRunner); ProviderModule sets it when it builds this view model. */
    lateinit var backupManager: BackupManager2

    /** The user's foods loader (UserFoodLoader, as RechangeViewModel gets it) that ResultPrintLambda calls; ProviderModule sets it when it builds this view model. */
    lateinit var mealRepository: UserFoodLoader

    /** Guess: the coach screen's name for [logEvent]; it passes an event name ("coachChatOpen") when the chat opens. */
    fun requestSocialFeed(event: String?) = logEvent(event)

    /** Guess: AddMultipleDaysAction reports a finished action by name ("addToMultipleDays"): it is logged as [logEvent] does. */
    fun notifyAction(action: String) = logEvent(action)

    /** Guess: the meal item picked in the meal plan calendar (MealPlanScreens2 hands it to its rows); null: none. Nothing in the tree sets it yet. */
    val selectedMealItem = MutableStateFlow<Any?>(null)

    /** Guess: the scanned barcode's result for the database tab, which opens the report dialog once it arrives (DispatchingObserver 4). Nothing in the tree posts it yet. */
    val barcodeData: MutableLiveData<Any?> = MutableLiveData<Any?>()
    fun dataLiveData(): LiveData<Any?> = barcodeData

    /** Guess: the coach screen's name for the signed-in user ([switchedData]), as the other menu names read it. */
    val currentMenu: LiveData<User?> get() = switchedData

    /** Guess: the coach input's name for the menu sheet's pending request ([menuSheetState]). */
    val menuUiState: StateFlow<MenuSheetState?> get() = menuSheetState

    /** Guess: the tutorial screen starts the user data refresh ([refreshUserData]) when its listeners are set. */
    fun startDataSync() = refreshUserData()

    /** Guess: the social tab was tapped again while shown; the feed scrolls to its top on each. Nothing in the tree emits it yet (MenuActivity's reselect listener keeps the tab as it is). */
    val tabReselected = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** [tabReselected] under the name the feed's compiled tab collector (app.feed3.StateCollectLambda) reads. */
    val tabFlow: Flow<Unit> get() = tabReselected

    /**
     * Guess: after Health Connect connects, the default meal reminders ([preferences], the stored user's when null)
     * are set through [reminderScheduler] when alarms may be scheduled; false when they may not or none were set.
     */
    suspend fun checkAndRequestReminderPermission(preferences: NotificationPreferences?): Boolean =
        reminderScheduler.canSchedule() && reminderScheduler.setupDefaultNotifications(preferences)

    /** The family plan screen's name for the analytics logger ([analyticsLogger]). */
    val analyticsManager: AnalyticsLogger? get() = analyticsLogger

    /** Guess: responseEmitter's source is the signed-in user's remote document fetch ([dataSource]), as valueEmitter's. */
    val responseSource: UserFetcher get() = dataSource

    /** Guess: the home screen's dialogs (HomeDialogs) follow the pending dialog ([pendingDialog]) under this name. */
    val dialogState: StateFlow<Any?> get() = pendingDialog

    /** The profile editor posts the saved profile here ([profileUpdated]) before it closes. */
    val profileUpdates: MutableLiveData<Any?> get() = profileUpdated

    /** Where a progress widget sends the menu ([progressTrackerRedirect]) under the name the widget's deferred action sets it by (DeferredAction: macros or water). */
    val nutritionState: MutableStateFlow<ProgressTrackerRedirect?> get() = progressTrackerRedirect

    /** Guess: how far the social onboarding has gone (0 to 1) for its screen's progress bar; null: not shown. Nothing in the tree sets it yet. */
    val onboardingProgress = MutableStateFlow<Float?>(null)

    /** The signed-in user ([switchedData]) as the recipe editor's sheet collects it (its sharedState, as the create-food sheet reads [userData]). */
    val uiState: StateFlow<User?> = switchedData.asFlow().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Guess: the report dialog's send (ReportBugSubmitListener): the picked [files] are uploaded for the report [type]
     * ([LogServices.saveBugsMediaFiles]) and the report is stored in FeedbackDatabase; [isFeedback] is the dialog's
     * feedback option (not a bug). Emits whether the files were uploaded; no signed-in user: false.
     */
    fun sendFeedbackDatabase(files: ArrayList<MediaFile>, text: String, type: Int, isFeedback: Boolean): LiveData<Boolean> =
        liveData(Dispatchers.IO) {
            val feedbackRepository = reminderScheduler.logRepository
            val user = feedbackRepository.userRepository.getCurrentUser()
            if (user == null) {
                emit(false)
                return@liveData
            }
            val uploaded = feedbackRepository.logServices.saveBugsMediaFiles(files, user.toModel(), type)
            feedbackRepository.logServices.saveFeedbackDatabase(
                hashMapOf(
                    "userID" to user.userID,
                    "feedback" to text,
                    "type" to type,
                    "isFeedback" to isFeedback,
                    "date" to Date()
                )
            )
            emit(uploaded is Response.Success<*> && uploaded.data == true)
        }

    /** The main screen's messages: a closing screen hands its snackbar message here (MultiCollector's PostMessageAndClose). */
    inner class MainMessages {
        /** Guess: shown as the menu's banner through [showMessage]; the snackbar style is not kept there. */
        fun post(event: app.social.routes.ShowToast) = showMessage(event.message)
    }

    /** The messages a closing screen leaves for the main screen to show ([MainMessages.post]). */
    val messages = MainMessages()

    /**
     * Guess: a feature bought from a content screen, as analytics reads it ("name": the event,
     * "feature": the feature); BlogFragment logs each one it observes. Null until one is posted.
     */
    val purchaseEvent: MutableLiveData<Map<String, Any?>?> = MutableLiveData(null)
    /**
     * Guess: the remote parameters (FoodLoader over RemoteParameterSync) through which ActionRunnerLambda
     * refreshes the stored search database versions; ProviderModule sets it when it builds this view model.
     */
    lateinit var goalRepository: app.mealplan4.FoodLoader

    /** Guess: the same remote parameters ([goalRepository]), through which ResponsePrintLambda fetches the blocked keywords. */
    val crashReporter: app.mealplan4.FoodLoader get() = goalRepository

    /**
     * The purchase step that processPurchase (PurchaseProcessor) hands a Play purchase to: the paywall's own
     * [app.backup.SubscriptionPurchaser] (stores the token, acknowledges it and syncs the trial state through the
     * purchase repository); ProviderModule sets it when it builds this view model.
     */
    lateinit var feedRepository: app.backup.SubscriptionPurchaser

    /** Guess: opening the social tab refreshes the menu's unread badge count ([IntResponseLambda]). */
    fun onSocialTabOpened() {
        viewModelScope.launch { IntResponseLambda(this@UserDataViewModel)() }
    }

    /** Guess: the menu's loading flag that updateLoadingFlag (LoadingFlagUpdater) clears; nothing in the tree reads it yet. */
    val mealTimeSource = LoadingFlag()

    /** [mealTimeSource] under the name the Health Connect sync (HealthConnectSyncLambda) sets it by. */
    val mealTimeSourceBackup: LoadingFlag get() = mealTimeSource

    /**
     * The user's document fetch that postSnapshot (PostSnapshotLambda) reads the web purchase flag through
     * ([app.backup.UserFetchCoordinator.getPurchaseResponse]); ProviderModule sets it when it builds this view model.
     */
    lateinit var preferencesStore: app.backup.UserFetchCoordinator

    /**
     * Guess: the meal plan builder's load of the planner's meals (MealPlanBuilderActivity runs it off the main
     * thread and drops its result): the planner foods through [mealRepository] ([ResultPrintLambda]), printed only.
     */
    suspend fun loadMeals() = ResultPrintLambda(this)()
}
