package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.worker.SyncDailyRecordsWorker
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.CompareFood
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.format.SnackbarType
import app.migrations.AppPreferences
import app.format.ToastController
import app.format.DialogController
import app.meal2.DailyRecordRepositoryHolder
import app.notifications4.DateUtils
import app.plan.state.SearchUiState
import app.planner.DailyRecordLastAction
import app.planner.NutritionTotals
import app.planner.PlanData2
import app.planner.PlanDate
import app.planner.PlanUIExtraState
import app.planner.PlanUIState
import app.planner.MealWithItems
import app.progress.coroutines.WeightUIState
import app.meal.ContainerType
import app.meal.ui.NutrientSelectorUiState
import app.water.WaterUIState
import app.water.WaterSettingsSaver
import app.plan.state.AuthIdle
import app.plan.state.AuthState
import app.plan.state.ChallengeResult
import planner.PlannerState
import app.plan.state.ChallengeResultIdle
import app.plan.state.PerfectWeekIdle
import app.plan.state.PerfectWeekState
import app.bundles.BundleFactory
import app.sheet.NotificationPermissionBottomSheet
import app.util.UnitConverter
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.WaterNotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.WaterPreferences
import app.notes.ui.NoteStateIdle
import app.notes.ui.NotesUIState
import app.sync.state.StepsSyncContentState
import app.sync.state.ExerciseSyncUIState
import app.sync3.AnalyticsLogger
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ListDailyRecordPlanItemRealTimeChanges
import app.sync3.FeedbackRepository
import app.sync3.ObvaBexRepositoryImpl
import app.sync3.PurchaseRepository
import app.sync3.ImportDataRepository
import app.data.plan.PlanDataRepository
import app.shoppinglist.InstaCartSender
import app.sync3.BillingRepository
import app.format.SupportHelper
import app.activation.ActivationStateHandler
import app.dailyrecord.validation.ProgressTrackerWidgetOrderUseCase
import app.evroVan.ObvaBexManager
import app.exercise2.RepetitiveExerciseRepository
import app.obvabex.ActivityTransitionOptions
import app.progress.usecase.UpdateUserUseCase
import app.referral2.FetchReferralCodeRemoteUseCase
import app.usecase.DailyRecordUpdater
import app.usecase.DeactivatePlannerUseCase
import app.usecase.FetchExpirationDateUseCase
import app.usecase.LoggedDaysUpdater
import app.usecase.TemporaryDiscountOffer
import app.usecase.UpdatePerfectDayStreakUseCase
import app.usecase.UserNoteTagsUpdater
import app.sync3.FastingRepository
import app.sync3.NotificationSchedulerImpl
import app.sync3.TemporaryDiscountStore
import app.sync3.UserRepository2
import app.paywall3.SubscriptionFragmentCallback
import app.usecase.DeleteMealItemsFromMealsUseCase
import app.usecase.UpdateRepetitiveMeals
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.RepetitiveMeals
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShareMenuFunctionalities
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.PlanData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealItemAdapter
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.ShoppingListItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.StreakNotificationData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import sheet.MacrosSheetState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import profile.callbacks.DataState2
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import app.planner.PlanDialogState
import java.util.ArrayList
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.format.GlobalLoadingManager
import app.health.settings.HealthConnectSettingsManager
import app.meal2.MealItemSaver
import app.meals.sync.RepetitiveItemDateCleaner
import app.sync.exercises.DeleteSyncExerciseUseCase
import app.sync.exercises.UpdateSyncExerciseCase
import app.sync3.AuthRepository2
import app.sync3.MealRepository
import app.usecase.DailyRecordMerger
import app.usecase.FoodNutrientsMigrationUseCase
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SyncExercise
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.classes.UnusedFeaturesParameter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import mealitems.InsertMealItemInMealUseCase
import progress.AnalyticsTracker
import usecases.ItemSyncUseCase
import app.dailyrecord.validation.DayTapHandler
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SingleExercise
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The plan tab's shared view model (activity scoped): the day on screen and its daily record, the
 * plan state of the loaded weeks, the user, and the one-shot events that the plan screens, the
 * meal sheets and the menu activity observe.
 *
 * The record of the selected day is held twice, as LiveData for the fragments and sheets
 * ([dailyRecord] and its other names) and as StateFlow for the Compose screens and the coroutine
 * helpers of this package ([dailyRecordState]); [publishDailyRecord] keeps both, and the plan
 * state's active record, in step. Persisting goes through [DailyRecordRepository2]; the user
 * through [UserRepository2]; the fragments' preference store ([repository]) is [AppPreferences].
 * The coroutine helpers of this package (the decompiled bodies of its jobs) do the longer work.
 */
@HiltViewModel
class PlanViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val dailyRecordRepository: DailyRecordRepository2,
    val userRepository: UserRepository2,
    val analyticsLogger: AnalyticsLogger,
    val fastingRepository: FastingRepository,
    val deleteMealItemsFromMealsUseCase: DeleteMealItemsFromMealsUseCase,
    val appPreferences: AppPreferences,
    val updateRepetitiveMealsUseCase: UpdateRepetitiveMeals,
    val notificationScheduler: NotificationSchedulerImpl,
    val temporaryDiscountStore: TemporaryDiscountStore,
    val dailyRecordSync: DailyRecordSync,
    val feedbackRepository: FeedbackRepository,
    val obvaBexRepository: ObvaBexRepositoryImpl,
    val supportHelper: SupportHelper,
    val purchaseRepository: PurchaseRepository,
    val importDataRepository: ImportDataRepository,
    /** The session's cache of the loaded plan weeks (the component's singleton PlanDataRepository). */
    val planCache: PlanDataRepository,
    /** The meal store and the repeated items' store, for the meal-item use cases (see [mealItemSaver]). */
    val mealRepository: MealRepository,
    val regularItemsRepository: AuthRepository2,
    /** The records' local store (app.dailyrecord3), for merging the records of one day. */
    val dailyRecordStore: app.dailyrecord3.DailyRecordRepository,
    val foodNutrientsMigrationUseCase: FoodNutrientsMigrationUseCase,
    val globalLoadingManager: GlobalLoadingManager,
) : BaseViewModel() {

    // ================================================================ p18m2: members the plan's callers read (written from their callers)

    /** The perfect-week check that SaveDailyPlanLambda runs for a saved day (over the repositories above). */
    val perfectWeekValidator by lazy {
        app.usecase.PerfectWeekValidator(dailyRecordRepository, dailyRecordRepository, mealRepository, userRepository, appPreferences)
    }

    /** Applies a relevant real-time delivery of plan items to the stored records (RealTimeSyncLambda). */
    val manageDailyRecordsRealTimeUseCase by lazy { app.usecase.ManageDailyRecordsRealTimeUseCase(dailyRecordSync) }

    /**
     * RealTimeSyncLambda's processing of a relevant delivery: [manageDailyRecordsRealTimeUseCase].
     * Guess: its unused `response` argument gets the label "realTime".
     */
    suspend fun processDailyPlanItems(changes: ListDailyRecordPlanItemRealTimeChanges) =
        manageDailyRecordsRealTimeUseCase.manageChanges(changes, "realTime")

    /** The result of the last processed delivery (null for an irrelevant one), as RealTimeSyncLambda posts it. */
    val processedRealTimeChanges =
        MutableLiveData<Response<List<com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DailyRecordPlanItem>>?>()

    /** [dailyRecordSync] under the holder form FirebaseSyncLambda reads (realTimeItemsSource.dailySync) for the items listener. */
    class RealTimeItemsSource(val dailySync: DailyRecordSync)

    val realTimeItemsSource = RealTimeItemsSource(dailyRecordSync)

    /** [planCache] under the holder form PreloadSuspendLambda reads: preload() fills the cache as preloadPlanData does, but in the caller's coroutine. */
    class PlanPreloader(private val cache: PlanDataRepository) {
        suspend fun preload() = cache.refresh(false)

        /** [preload] under the name LoadDataLambda runs (dataLoader.load()). */
        suspend fun load() = preload()

        /** [preload] under the name RequestSuspendLambda runs (planDataSource.remote.loadPlan()). */
        suspend fun loadPlan() = preload()
    }

    val preloadRepository = PlanPreloader(planCache)

    /**
     * The edited recipes ([recipeIdState], which updateRecipeId feeds) under the name CollectPlanFlowCoroutine
     * collects: its collector (kind 12) reloads the day after a recipe edit.
     */
    val stateFlow: MutableSharedFlow<Recipe> get() = recipeIdState

    /** Whether the meal-plan banner pager is at rest (PageChangeRouter: idle or a page selected, not dragging or settling). */
    val bannerIdle = MutableStateFlow(true)

    fun setBannerIdle(idle: Boolean) {
        bannerIdle.value = idle
    }

    /** Screen requests ("caloriesSettings" ...) made from the plan's compose callbacks; posted to [navigationEvent]. */
    class NavigationRequests(private val target: MutableLiveData<String?>) {
        fun request(view: String) = target.postValue(view)
    }

    val navigationRequests by lazy { NavigationRequests(navigationEvent) }

    /**
     * Set when the user opens the calorie settings without a target calories configuration: the setup
     * runs instead of the settings (PlanActionDispatcher CALORIE_SETTINGS, DeferredAction kind 19).
     */
    val caloriesSetupRequired = MutableStateFlow(false)

    fun setCaloriesSetupRequired(required: Boolean) {
        caloriesSetupRequired.value = required
    }

    fun openCalorieSetup(open: Boolean) = setCaloriesSetupRequired(open)

    /**
     * The user-fields write that UserUpdateSync runs (through fetchMapLambda); on success the caller reloads
     * the stored user. Like [updateUserFields]: the given user is stored, then the fields are written remotely.
     */
    inner class UserFieldsUseCase {
        suspend fun execute(fields: HashMap<String, Any>, user: User): Response<Boolean> {
            userRepository.updateUser(user, "userFields")
            return userRepository.updateUserFields(HashMap<String, Any?>(fields))
        }
    }

    val userFieldsUseCase = UserFieldsUseCase()

    /**
     * InsertRechangeLambda's last step after the repository inserted items into [dates]: reloads each
     * stored day, shows the one on screen (see [refreshActiveDailyRecord]) and tells the plan it changed.
     */
    suspend fun refreshInsertedRechangeDates(dates: List<Date>) {
        for (date in dates) fetchDailyRecord(date)?.let { refreshActiveDailyRecord(it) }
        notifyPlanUpdated()
    }

    // ================================================================ p18m2 end

    /** The app's preference store, as the plan's screens reach it (repository.dataSource). */
    class PreferencesSource(val sharedPreferences: AppPreferences) {
        val appPreferences: AppPreferences get() = sharedPreferences

        /** [sharedPreferences] under the name the meal photo card's loader reads. */
        val sharedPreferencesDraleto: AppPreferences get() = sharedPreferences
    }

    /** Holds [PreferencesSource] under the name the fragments read (mSharedPreferences). */
    class PreferencesRepository(val dataSource: PreferencesSource, private val meals: MealRepository) {
        /**
         * Saves the repeated meals [repetitiveMeals] of the stored entry at [position] (repeatMeals,
         * RepeatMealsLambda). Guess: the meal repository's syncFenroMex, the one member of that shape.
         */
        suspend fun saveRepetitiveMeals(repetitiveMeals: RepetitiveMeals?, position: Int?, remove: Boolean): Response<*> =
            meals.syncFenroMex(requireNotNull(repetitiveMeals), position, remove)
    }

    val repository = PreferencesRepository(PreferencesSource(appPreferences), mealRepository)

    /** The plan state under the holder form that the coroutine helpers read (holder.flow or holder.state). */
    class PlanStateHolder(val flow: MutableStateFlow<PlanUIState>) {
        val state: MutableStateFlow<PlanUIState> get() = flow
    }

    /** [dailyRecordRepository] under the holder form that the coroutine helpers read (holder.repository). */
    val dailyRecordRepositoryHolder = DailyRecordRepositoryHolder(dailyRecordRepository)
    val preferences: AppPreferences get() = appPreferences

    /** The plan tab's analytics events. */
    val analytics: AnalyticsLogger get() = analyticsLogger

    /** The application context, under the name the coroutine helpers use. */
    val appContext: Context get() = context

    // ---------------------------------------------------------------- selected day

    /** The day on screen, normalized to its start; the Compose screens and helpers read it. */
    val _selectedDate = MutableStateFlow(DateUtils.normalizeDate(Date()))
    val selectedDateFlow: MutableStateFlow<Date> get() = _selectedDate
    val _currentDate: MutableStateFlow<Date> get() = _selectedDate
    val selectedDateState: MutableStateFlow<Date> get() = _selectedDate
    val selectedDayState: MutableStateFlow<Date> get() = _selectedDate

    /** The day on screen as LiveData, for the fragments. */
    val selectedDate = MutableLiveData<Date>(_selectedDate.value)
    val currentDate: MutableLiveData<Date> get() = selectedDate
    val selectedDateLiveData: MutableLiveData<Date> get() = selectedDate

    /** Noon of the selected day, kept while a plan is inserted for it (cleared after). */
    var selectedDayAt12: Date? = null

    /** The id of the record shown before the last day change. */
    var lastDailyRecordId: String = ""

    // ---------------------------------------------------------------- daily record

    /** The daily record of the selected day. */
    val dailyRecord = MutableLiveData<DailyRecord?>()
    val currentDailyRecord: MutableLiveData<DailyRecord?> get() = dailyRecord
    val dailyRecordLiveData: MutableLiveData<DailyRecord?> get() = dailyRecord
    val dailyRecordLive: MutableLiveData<DailyRecord?> get() = dailyRecord
    val selectedDailyRecord: MutableLiveData<DailyRecord?> get() = dailyRecord
    val activeDailyRecord: MutableLiveData<DailyRecord?> get() = dailyRecord
    val selectedRecord: MutableLiveData<DailyRecord?> get() = dailyRecord
    val dayRecord: MutableLiveData<DailyRecord?> get() = dailyRecord
    val dailyRecord2: MutableLiveData<DailyRecord?> get() = dailyRecord

    /** The same record as StateFlow. */
    val dailyRecordState = MutableStateFlow<DailyRecord?>(null)
    val dailyRecordFlow: MutableStateFlow<DailyRecord?> get() = dailyRecordState
    val currentRecordFlow: MutableStateFlow<DailyRecord?> get() = dailyRecordState
    val activeDailyRecordState: MutableStateFlow<DailyRecord?> get() = dailyRecordState

    /** The record that the compare-foods screen inserted today, handed back to its caller. */
    var todayRecord: DailyRecord? = null

    /** The last change made to the day, so that it can be undone (paste, clear, replace ...). */
    val lastActionFlow = MutableStateFlow<DailyRecordLastAction?>(null)
    val dailyRecordActions: MutableStateFlow<DailyRecordLastAction?> get() = lastActionFlow
    val dailyRecordActionState = MutableSharedFlow<DailyRecordLastAction>(extraBufferCapacity = 1)

    /** Ids of the items whose deletion is being saved. */
    val pendingUniqueIds: MutableList<String> = mutableListOf()

    /** Serialises deletions and saves of the day. */
    val deleteLock = Mutex()
    val saveLock = Mutex()
    val waterProgressMutex = Mutex()

    // ---------------------------------------------------------------- plan state

    /** The plan state: the loaded weeks, the active record, the user and the selected date. */
    val planUiState = MutableStateFlow(PlanUIState())
    val uiState: MutableStateFlow<PlanUIState> get() = planUiState
    val planUIState: MutableStateFlow<PlanUIState> get() = planUiState
    val planState: MutableStateFlow<PlanUIState> get() = planUiState
    val uiStateFlow: MutableStateFlow<PlanUIState> get() = planUiState
    val planDataState: MutableStateFlow<PlanUIState> get() = planUiState
    val currentPlanState: MutableStateFlow<PlanUIState> get() = planUiState
    val _dailyRecordFlowState: MutableStateFlow<PlanUIState> get() = planUiState
    val planStateHolder = PlanStateHolder(planUiState)
    val userStateHolder: PlanStateHolder get() = planStateHolder
    val planUiStateHolder: PlanStateHolder get() = planStateHolder

    /** The plan screen's extra state: copied meals, loading overlays, streak header, referral. */
    val planUiExtraState = MutableStateFlow(
        PlanUIExtraState(
            isPlanPagerEnabled = true, undoItemDeleted = null, showOldDashboard = false, mealToCopy = null,
            dayMealsToCopy = null, mealItemToCopy = null, isPlannerLoadingVisible = false,
            isLoadingFullScreen = false, isCookingModeEnabled = false, streakCount = null, streakIconRes = null,
            animateIconStreak = false, streaksDataResponse = null, headerWeekCode = null, mainPageIndex = null,
            lastIndexDashboardCollapse = null, lastUpdateFasting = 0L, isHCStepsPermissionActive = false,
            isUserPurchaseBefore = null, referralCode = null,
        )
    )
    val extraUiState: MutableStateFlow<PlanUIExtraState> get() = planUiExtraState
    val uiExtraState: MutableStateFlow<PlanUIExtraState> get() = planUiExtraState
    val extraStateFlow: MutableStateFlow<PlanUIExtraState> get() = planUiExtraState
    val _planExtraState: MutableStateFlow<PlanUIExtraState> get() = planUiExtraState
    val planUIExtraState: MutableStateFlow<PlanUIExtraState> get() = planUiExtraState

    /** The plan data of the loaded weeks (records by week, fastings, user). */
    val planData = MutableLiveData<PlanData?>()

    /** Emits each time the plan was reloaded, so that the calendar and the day pages redraw. */
    val planUpdates = MutableLiveData<Boolean?>()

    /** One-shot plan events (a plan was built or refreshed). */
    val planEvents = MutableSharedFlow<Boolean?>(extraBufferCapacity = 1)

    /** The weight card's state on the plan. */
    val weightUiState = MutableStateFlow(WeightUIState())

    /** The water card and its settings sheet (a glass, one serving, reminders off until set). */
    val waterUiState = MutableStateFlow(
        WaterUIState(
            isEditWaterVisible = false, isCustomSizeDialogVisible = false, containerType = ContainerType.GLASS,
            customServingSizeText = "", numberOfServingsText = "1", notificationsEnabled = false,
            notificationIntervalText = "", notificationStartTime = Date(), notificationEndTime = null,
        )
    )

    // ---------------------------------------------------------------- user

    /** The signed-in user. */
    val user = MutableStateFlow<User?>(null)
    val userFlow: MutableStateFlow<User?> get() = user
    val userState: MutableStateFlow<User?> get() = user
    val currentUser: MutableStateFlow<User?> get() = user

    /** The signed-in user as LiveData, for the fragments. */
    val userLiveData = MutableLiveData<User?>()

    // ---------------------------------------------------------------- planner and loading

    /** The planner builds the day's meals one run at a time. */
    var isPlannerRunning: Boolean = false
    var planningLock: Boolean = false
    var isRefreshing: Boolean = false

    /** The call form of the isRefreshing setter that the plan screen's pull-to-refresh uses. */
    @JvmName("updateRefreshing")
    fun setRefreshing(refreshing: Boolean) {
        isRefreshing = refreshing
    }

    var isBusy: Boolean = false

    /** The planner's result: Success(true) when meals were built, Success(false) when none. */
    val plannerResponse = MutableLiveData<Response<Boolean>?>()
    val resultPlanner: MutableLiveData<Response<Boolean>?> get() = plannerResponse
    val plannerSuccessEvent = MutableLiveData<Boolean?>()
    val plannerFinished = MutableLiveData<Boolean?>()

    val isLoadingLive = MutableLiveData<Boolean>(false)
    val planLoading: MutableLiveData<Boolean> get() = isLoadingLive
    val isClearing = MutableLiveData<Boolean>(false)
    val loadingMessage = MutableLiveData<String?>()
    val loadingState = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val booleanState = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    // ---------------------------------------------------------------- messages

    /** Shows the plan's snackbars and toasts. */
    val toastController = ToastController(viewModelScope)
    val snackbarController: ToastController get() = toastController
    val snackbarHost: ToastController get() = toastController
    val toastState get() = toastController.state

    // ---------------------------------------------------------------- streaks

    var lastStreakCount: Int? = null
    var lastPerfectStreakCount: Int? = null
    var streakJob: Job? = null
    var streakOverride: Int? = null
    val streakNotificationLiveData = MutableLiveData<StreakNotificationData?>()
    val streakVisible = MutableLiveData<Boolean>(false)
    val isStreakDataReady = MutableLiveData<Boolean>(false)

    // ---------------------------------------------------------------- meals and items

    /** The foods picked for the compare-foods screen. */
    val compareFoods: ArrayList<CompareFood> = arrayListOf()

    /** [compareFoods] itself (removals reach it), typed as the row adapters take their lists. */
    @Suppress("UNCHECKED_CAST")
    val pendingActions: ArrayList<Any> get() = compareFoods as ArrayList<Any>
    val comparedFoods: ArrayList<Any> get() = pendingActions
    var isInitialized: Boolean = true

    /** The meal copied on the plan, to be pasted on another day. */
    var copiedMeal: Meal? = null
    val copyLiveData = MutableLiveData<Int?>()
    /** The last item deleted from the plan with its meal, for the undo banner. */
    val deletedMealItem = MutableLiveData<Pair<MealItem?, Meal>?>()

    /** The item the undo banner put back, with its meal. */
    val restoredMealItem = MutableLiveData<Pair<Meal, MealItem>?>()
    val mealSavedResult = MutableLiveData<Boolean?>()
    val exchangeSuccess = MutableLiveData<Boolean?>()
    val recipeIdState = MutableSharedFlow<Recipe>(extraBufferCapacity = 1)
    val tallariaResponse = MutableLiveData<Any?>()
    val tallariaResult = MutableLiveData<Any?>()
    val tallariaLogEvent = MutableLiveData<Any?>()

    // ---------------------------------------------------------------- fasting

    val fasts = MutableLiveData<List<Fast>>(emptyList())
    val fastsLoaded = MutableLiveData<Boolean>(false)

    // ---------------------------------------------------------------- screens

    val tabState = MutableLiveData<Int>(0)
    val paywallVisible = MutableStateFlow(false)
    val bannerVisible = MutableStateFlow(true)
    val notificationPermissionEvent = MutableLiveData<Boolean?>()
    val navigationEvent = MutableLiveData<String?>()
    val delayElapsed = MutableLiveData<Boolean>(false)
    val formattedWaterProgress = MutableLiveData<String?>()
    /** The signing-in state (AuthStateCollector sets it from the auth listener's user); idle until it reports. */
    val authState = MutableStateFlow<AuthState>(AuthIdle)

    /** A result the plan screen consumes: it sets [state] back to idle once handled. */
    class ConsumableState<T>(initial: T) {
        val state = MutableStateFlow(initial)
    }

    /** The last perfect-week check (its records, and whether the streak sheet shows). */
    val perfectWeekManager = ConsumableState<PerfectWeekState>(PerfectWeekIdle)

    /** The finished challenge whose record the plan reloads; [planStateFlow] is what the screen collects. */
    val challengeResultHolder = ConsumableState<ChallengeResult>(ChallengeResultIdle)
    val planStateFlow: MutableStateFlow<ChallengeResult> get() = challengeResultHolder.state

    /** The planner's week and day selection (see [PlannerState]); the day change updates it. */
    val plannerState = MutableStateFlow(PlannerState())

    /** The dashboard pager's page the user last chose (null until then: the adapter picks the start page). */
    val dashboardPage = MutableStateFlow<Int?>(null)
    val pairValue = MutableLiveData<Pair<*, *>?>()

    /** Publishes a recipe removed from the plan with its meal on [pairValue], so the plan can offer it back. */
    fun setRecipeMealPair(pair: Pair<*, *>) {
        pairValue.value = pair
    }

    val registeredDates = MutableLiveData<List<Date>>(emptyList())

    /** Set when a screenshot is taken while that sheet is open, so it can offer to share. */
    val foodDescriptionOpened = MutableStateFlow(false)
    val recipeBottomSheetOpened = MutableStateFlow(false)
    val belderiaBottomSheetOpened = MutableStateFlow(false)
    val showStartDatePicker = MutableLiveData<Boolean>(false)
    val showEndDatePicker = MutableLiveData<Boolean>(false)
    val showDatePicker = MutableLiveData<Boolean>(false)
    val popupVisible = MutableLiveData<Boolean>(false)
    val collapseLiveData = MutableLiveData<Boolean>(false)
    val sheetVisible = MutableStateFlow(false)
    val exportPlanPdfResponse = MutableStateFlow<Response<*>?>(null)
    val bitmapLiveData = MutableLiveData<Bitmap?>()
    val errorEvent = MutableLiveData<Throwable?>()
    val dismissEvent = MutableLiveData<Boolean?>()

    /** The loading dialog's signal: false dismisses it, and the dialog clears it to null. */
    val showLoadingDialog = MutableLiveData<Boolean?>()

    /** Closes the multiple-foods sheet on true; the sheet clears it to null after each signal. */
    val forceCloseMultipleBottomSheet = MutableLiveData<Boolean?>()

    /** Whether the open food/recipe sheet may be dragged; the sheet resets it to null once seen. */
    val isDraggable = MutableLiveData<Boolean?>()

    fun setDraggable(value: Boolean?) {
        isDraggable.value = value
    }

    /** Guess: asks the plan to reload (set by the plan settings sheet when the settings changed). */
    val shouldReloadPlan = MutableLiveData<Boolean?>()

    fun setShouldReloadPlan(value: Boolean) {
        shouldReloadPlan.value = value
    }
    val screenshotShareEvent = MutableLiveData<Any?>()
    val refreshEvent = Channel<Boolean?>(Channel.CONFLATED)
    val refreshEvents = refreshEvent.receiveAsFlow()
    val showMessage = MutableSharedFlow<String?>(extraBufferCapacity = 1)

    /** The meal items an add-to-meal sheet returned, for the plan to show. */
    val mealItemsResult = MutableLiveData<ArrayList<MealItem>>()

    /** The item just logged as eaten, with its meal. */
    val eatenMealItem = MutableLiveData<MealItemAdapter?>()

    /** Set while the plan waits to reload after an insert; the sheet that inserts clears it. */
    var isReloadPending: Boolean = false
    val shouldReloadAfterInsert: Boolean get() = isReloadPending
    var refreshPending: Boolean
        get() = isReloadPending
        set(value) { isReloadPending = value }
    val refreshAfterInsert: Boolean get() = isReloadPending

    /** The record a favorite was logged into, for the favorites flow to apply. */
    var favoriteUpdatedDailyRecord: DailyRecord? = null

    /** The record parked while the recipe unlock is blocked, applied once it is not. */
    var pendingDailyRecord: DailyRecord? = null

    /** The record updated from the web-view screen, which reads it when it resumes. */
    var webViewUpdatedDailyRecord: DailyRecord? = null
    var webViewDailyRecord: DailyRecord?
        get() = webViewUpdatedDailyRecord
        set(value) { webViewUpdatedDailyRecord = value }

    var useMealPlanBuilder: Boolean = false
    var isNinetyDayRange: Boolean = false
    var isFromPlanBuilder: Boolean = false
    val isMealPlanBuilder: Boolean get() = isFromPlanBuilder
    val isPlanBuilder: Boolean get() = isFromPlanBuilder
    val mealPlan: Boolean get() = useMealPlanBuilder
    var isFromCalendar: Boolean = false
    var canRequestBottomBannerCount: Boolean = true
    var isNotificationPermissionRequested: Boolean = false
    var skipPermissionPrompt: Boolean = false
    var lastPermissionCheckMillis: Long = 0L

    // ================================================================ the day's record

    /**
     * Shows [record] as the selected day's record: LiveData, StateFlow and the plan state's active
     * record change together. LiveData is set directly on the main thread and posted otherwise.
     */
    private fun publishDailyRecord(record: DailyRecord?) {
        if (Looper.myLooper() == Looper.getMainLooper()) dailyRecord.value = record else dailyRecord.postValue(record)
        dailyRecordState.value = record
        planUiState.update { it.copy(activeDailyrecord = record) }
        if (record != null) {
            lastDailyRecordId = record.dailyRecordID
        }
    }

    /** Shows [dailyRecord] as the selected day's record. */
    fun setDailyRecord(dailyRecord: DailyRecord) = publishDailyRecord(dailyRecord)

    /** [setDailyRecord] for the record selected on the plan or its calendar. */
    fun selectDailyRecord(dailyRecord: DailyRecord) = publishDailyRecord(dailyRecord)

    /**
     * Shows a changed record of the day. A null record (a failed load) leaves the shown one; the
     * flags tell where the change came from and only matter for logging.
     */
    fun updateDailyRecord(
        dailyRecord: DailyRecord?,
        isNewRecord: Boolean = false,
        isApiCall: Boolean = false,
        isDeleting: Boolean = false,
        isSilent: Boolean = false,
    ) {
        if (dailyRecord == null) return
        if (!isSilent) Log.d("PlanViewModel", "updateDailyRecord new=$isNewRecord api=$isApiCall deleting=$isDeleting")
        publishDailyRecord(dailyRecord)
    }

    /** [updateDailyRecord] for a record saved locally ([isLocal]) or returned by a save. */
    fun updateRecord(dailyRecord: DailyRecord, isLocal: Boolean = false) = updateDailyRecord(dailyRecord, isApiCall = !isLocal)

    /** A record that another screen changed: shown if it is the selected day's. */
    fun onDailyRecordUpdated(dailyRecord: DailyRecord) = refreshActiveDailyRecord(dailyRecord)
    fun onDailyRecordRefreshed(dailyRecord: DailyRecord) = refreshActiveDailyRecord(dailyRecord)
    fun onActiveDailyRecordChanged(dailyRecord: DailyRecord) = publishDailyRecord(dailyRecord)

    /** Shows [dailyRecord] when it is the record of the selected day. */
    fun refreshActiveDailyRecord(dailyRecord: DailyRecord) {
        val shown = this.dailyRecord.value
        if (shown == null || shown.dailyRecordID == dailyRecord.dailyRecordID) publishDailyRecord(dailyRecord)
    }

    /**
     * Applies a loaded record: shows it, and ends the loading state. [isSelected] marks a record
     * that the user picked (its date becomes the selected date); [showProgress] keeps the loading
     * overlay for the caller to end.
     */
    fun applyDailyRecord(dailyRecord: DailyRecord, isSelected: Boolean = false, showProgress: Boolean = false) {
        publishDailyRecord(dailyRecord)
        if (isSelected) {
            val day = DateUtils.normalizeDate(dailyRecord.realRegistrationDate)
            _selectedDate.value = day
            if (Looper.myLooper() == Looper.getMainLooper()) selectedDate.value = day else selectedDate.postValue(day)
        }
        if (!showProgress) isLoadingLive.postValue(false)
    }

    /** [applyDailyRecord] for a change computed from the shown record. */
    fun applyRecordChange(dailyRecord: DailyRecord) = applyDailyRecord(dailyRecord)

    /**
     * Reloads [dailyRecord] after another screen changed it. [updateCalendarDay] and
     * [updateStreaks] reload the plan around it too; [shouldForceReSet] shows it even when another
     * day is selected.
     */
    fun reloadDailyRecord(
        dailyRecord: DailyRecord,
        updateCalendarDay: Boolean = true,
        updateStreaks: Boolean = false,
        shouldForceReSet: Boolean = true,
    ) {
        if (shouldForceReSet) publishDailyRecord(dailyRecord) else refreshActiveDailyRecord(dailyRecord)
        if (updateCalendarDay || updateStreaks) notifyPlanUpdated()
    }

    /** Shows a record returned by another screen. */
    fun refreshDailyRecord(dailyRecord: DailyRecord) = refreshActiveDailyRecord(dailyRecord)

    /** Reloads the record [dailyRecordId] from the repository and shows it. */
    fun refreshDailyRecord(idDailyRecord: String) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchDailyRecord(idDailyRecord)?.let { refreshActiveDailyRecord(it) }
        }
    }
    fun refreshRecord(id: String) = refreshDailyRecord(id)

    /** Reloads the shown record from the repository. */
    fun refreshDailyRecord() {
        val id = dailyRecord.value?.dailyRecordID ?: lastDailyRecordId
        if (id.isNotBlank()) refreshDailyRecord(id)
    }

    /** Loads the record [dailyRecordId] and applies it as the selected record. */
    fun loadDailyRecord(dailyRecordId: String, showProgress: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            val record = fetchDailyRecord(dailyRecordId) ?: return@launch
            applyDailyRecord(record, true, showProgress)
        }
    }

    /** Shows a record that the plan loaded; the first load also ends the plan's loading state. */
    fun loadDailyRecord(dailyRecord: DailyRecord?, isInitialLoad: Boolean) {
        dailyRecord ?: return
        publishDailyRecord(dailyRecord)
        if (isInitialLoad) planUiState.update { it.copy(isLoadingFirstTime = false) }
    }

    /** Loads the record [dailyRecordId] and shows it, for the screens that do not wait for it. */
    fun fetchDailyRecord(dailyRecordId: String, showProgress: Boolean) = loadDailyRecord(dailyRecordId, showProgress)

    /** The stored record [dailyRecordId]; null when missing or failed. */
    suspend fun fetchDailyRecord(dailyRecordId: String): DailyRecord? =
        when (val response = dailyRecordRepository.getDailyRecord(dailyRecordId)) {
            is Response.Success -> response.data
            is Response.Error -> {
                response.failure.printStackTrace()
                null
            }
        }

    /** The stored record of the day of [date]; null when missing or failed. */
    suspend fun fetchDailyRecord(date: Date): DailyRecord? =
        when (val response = dailyRecordRepository.getDailyRecordByDate(date)) {
            is Response.Success -> response.data
            is Response.Error -> {
                response.failure.printStackTrace()
                null
            }
        }

    suspend fun getDailyRecord(dailyRecordId: String): DailyRecord? = fetchDailyRecord(dailyRecordId)
    suspend fun fetchLocalRecord(dailyRecordId: String): DailyRecord? = fetchDailyRecord(dailyRecordId)
    suspend fun fetchDailyRecordOrNull(dailyRecordId: String): DailyRecord? = fetchDailyRecord(dailyRecordId)

    /** The stored record [dailyRecordId] as LiveData of the repository's response. */
    fun dailyRecordById(dailyRecordId: String): LiveData<Response<DailyRecord?>> = liveData(Dispatchers.IO) {
        emit(dailyRecordRepository.getDailyRecord(dailyRecordId))
    }

    /** Writes [dailyRecord] to the repository; the shown state is not touched. */
    suspend fun persistDailyRecord(dailyRecord: DailyRecord): Response<Boolean> =
        dailyRecordRepository.updateDailyRecord(dailyRecord)

    /**
     * Saves [dailyRecord] and shows it. [createNew] (or [mustBeUpdate] false) stores it as a new
     * record, otherwise the stored one is updated; [keepExisting] leaves the shown record in place
     * (a background save of another day); [setupTags] redraws the plan after the save.
     */
    fun saveDailyRecord(
        dailyRecord: DailyRecord,
        createNew: Boolean = false,
        keepExisting: Boolean = false,
        setupTags: Boolean = false,
        mustBeUpdate: Boolean = !createNew,
    ) {
        if (!keepExisting) refreshActiveDailyRecord(dailyRecord)
        viewModelScope.launch(Dispatchers.IO) {
            val response = if (!mustBeUpdate) dailyRecordRepository.saveDailyRecord(dailyRecord)
            else dailyRecordRepository.updateDailyRecord(dailyRecord)
            if (response is Response.Error) changeStateFailure(response.failure)
            else if (setupTags) notifyPlanUpdated()
        }
    }

    /** [saveDailyRecord] run inside the caller's coroutine. */
    suspend fun saveDailyRecordCoroutine(dailyRecord: DailyRecord) {
        persistDailyRecord(dailyRecord)
        refreshActiveDailyRecord(dailyRecord)
    }

    suspend fun saveRecord(dailyRecord: DailyRecord?) {
        dailyRecord ?: return
        saveDailyRecordCoroutine(dailyRecord)
    }

    /** Saves the plan's record and, with [loadUI], shows it. */
    suspend fun savePlanRecord(dailyRecord: DailyRecord, loadUI: Boolean = false) {
        persistDailyRecord(dailyRecord)
        if (loadUI) publishDailyRecord(dailyRecord)
    }

    /**
     * Saves [dailyRecord], shows it and, with [notifyPlan], redraws the plan around it; a null
     * record (a change that could not be built) saves nothing.
     */
    suspend fun saveRecordAndSync(dailyRecord: DailyRecord?, notifyPlan: Boolean = false) {
        dailyRecord ?: return
        savePlanRecord(dailyRecord, loadUI = true)
        if (notifyPlan) notifyPlanUpdated()
    }

    /** Inserts a new day's record and shows it. */
    suspend fun insertDay(dailyRecord: DailyRecord): Response<Boolean> {
        val response = dailyRecordRepository.saveDailyRecord(dailyRecord)
        publishDailyRecord(dailyRecord)
        return response
    }

    /** Every meal item of [meals]. */
    fun collectMealItems(meals: List<Meal>): List<MealItem> = meals.flatMap { it.fetchMealItems() }

    /** Forgets the last change of the day once it can no longer be undone. */
    fun clearLastAction() {
        lastActionFlow.value = null
    }

    // ================================================================ dates

    /**
     * Selects [date] and loads its record. [shouldReloadViewPager] redraws the plan's pages.
     */
    fun setCurrentDate(date: Date, shouldReloadViewPager: Boolean = true) {
        val day = DateUtils.normalizeDate(date)
        _selectedDate.value = day
        if (Looper.myLooper() == Looper.getMainLooper()) selectedDate.value = day else selectedDate.postValue(day)
        planUiState.update { it.copy(currentDate = day) }
        loadRecords(day, shouldReloadViewPager)
    }

    /** Loads the record of [date] (or an empty one when none is stored) and shows it. */
    fun loadRecords(date: Date, notify: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val record = fetchDailyRecord(date)
            if (record != null) publishDailyRecord(record)
            if (notify) notifyPlanUpdated()
        }
    }

    /** [loadRecords] of [date] for the plan's refresh after a change of the day. */
    fun refreshPlan(date: Date, notify: Boolean) = loadRecords(date, notify)
    fun refreshDate(date: Date?, notify: Boolean) = loadRecords(date ?: _selectedDate.value, notify)

    fun selectDate(date: Date) = setCurrentDate(date)
    fun selectDate(planDate: PlanDate) = setCurrentDate(planDate.date, planDate.isNavigating)
    fun selectPlanDate(planDate: PlanDate) = selectDate(planDate)
    fun updateCalendarDate(planDate: PlanDate) = selectDate(planDate)
    fun updateSelectedDate(date: Date) = setCurrentDate(date)
    fun setStartDate(date: Date) = setCurrentDate(date)

    // ================================================================ plan state

    /** Tells the plan's pages and calendar that the plan changed. */
    private fun notifyPlanUpdated() {
        planUpdates.postValue(true)
        planEvents.tryEmit(true)
    }

    fun updateState(state: PlanUIState) {
        planUiState.value = state
    }

    /** Sets the plan state of the loaded weeks with [dailyRecord] as its active record. */
    fun updatePlanState(dailyRecord: DailyRecord?, planData: PlanData2?) {
        planUiState.update { it.copy(planDataImmutable = planData ?: it.planDataImmutable, activeDailyrecord = dailyRecord ?: it.activeDailyrecord) }
    }

    fun refreshPlanState() = notifyPlanUpdated()

    fun setExtraState(state: PlanUIExtraState) {
        planUiExtraState.value = state
    }

    fun updatePlanUIExtraState(state: PlanUIExtraState) = setExtraState(state)

    fun setPlannerLoading(isLoading: Boolean) {
        planUiExtraState.update { it.copy(isPlannerLoadingVisible = isLoading) }
    }

    fun setLoadingFullScreen(isLoading: Boolean) {
        planUiExtraState.update { it.copy(isLoadingFullScreen = isLoading) }
    }

    fun setShowOldDashboard(show: Boolean) {
        planUiExtraState.update { it.copy(showOldDashboard = show) }
    }

    fun setLoading(isLoading: Boolean) = isLoadingLive.postValue(isLoading)
    fun showLoading(isLoading: Boolean) = setLoading(isLoading)
    fun setLoadingState(isLoading: Boolean) = setLoading(isLoading)
    fun setKtLoading(isLoading: Boolean) = setLoading(isLoading)

    /** The plan data of the loaded weeks, for the screens that observe it once. */
    fun getPlanLiveData(): LiveData<PlanData?> = planData

    /** Pastes the copied meal items into [meals]; [replace] removes their items first. */
    fun pasteMeals(meals: List<Meal>, replace: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            pastMealReplaceAction(this@PlanViewModel, ArrayList(meals), replace)
        }
    }

    /** Reloads the shown day from the repository. */
    fun syncCurrentDay() = refreshDailyRecord()
    fun refreshCurrentDay() = refreshDailyRecord()

    // ================================================================ repeated meals

    /** Logs the weekdays a meal was set to repeat on. */
    fun fenroMexLog(weekdays: List<String>) {
        viewModelScope.launch { logRepeatMeal(ArrayList<Any>(weekdays)) }
    }

    /**
     * Saves the repeated meal [fenroMex] (at [mealIndex] of the user's list, or a new one);
     * emits the saved data on success, nothing on failure.
     */
    fun updateFenroMexList(fenroMex: RepetitiveMeals, mealIndex: Int?, isEditing: Boolean): LiveData<Any?> =
        liveData(block = fenroMexLoader(this, fenroMex, mealIndex, isEditing))

    /** Writes the repeated meals into the days from [date] on. */
    fun updateRepetitiveMeals(date: Date) {
        viewModelScope.launch { UploadRepetitiveMealsJob(this@PlanViewModel, date).collect() }
    }

    /** Loads the records from [startDate] to [endDate] and hands them to [onLoaded]. */
    fun loadRangeAndNotify(startDate: Date, endDate: Date, onLoaded: SubscriptionFragmentCallback) {
        viewModelScope.launch(Dispatchers.IO) { LoadRangeAndNotify(this@PlanViewModel, startDate, endDate, onLoaded).collect() }
    }

    // ================================================================ cards and sheets

    fun setWaterUiState(state: WaterUIState) {
        waterUiState.value = state
    }

    fun updateWaterUiState(state: WaterUIState) = setWaterUiState(state)
    fun updateWaterState(state: WaterUIState) = setWaterUiState(state)
    fun updateState(state: WaterUIState) = setWaterUiState(state)

    /** Saves the water sheet's edits (container, servings, reminders) that differ from the saved ones (see [WaterSettingsSaver]). */
    suspend fun saveWaterSettings(
        waterPreferences: WaterPreferences, isImperialMassVolume: Boolean,
        notificationPreferences: WaterNotificationPreferences, state: WaterUIState,
    ) = WaterSettingsSaver(waterPreferences, isImperialMassVolume, this, notificationPreferences, mutableStateOf(state))

    /** "Reset to recommended": the sheet shows the default container, its volume and count again; closing the sheet saves them. */
    fun resetWaterSettings(waterPreferences: WaterPreferences, isImperialMassVolume: Boolean, state: WaterUIState) {
        val type = ContainerType.fromValue(waterPreferences.defaultContainerType)
        val volumeMl = waterPreferences.defaultContainerVolumeInMl
        val volume = if (isImperialMassVolume) UnitConverter.mlToFlOz(volumeMl) else volumeMl
        setWaterUiState(state.copy(
            containerType = type,
            customServingSizeText = if (type == ContainerType.CUSTOM) UnitConverter.formatNumber(volume, 1) else state.customServingSizeText,
            numberOfServingsText = waterPreferences.defaultNumberOfContainers.toString(),
        ))
    }

    /** Reminders stay off until the permission sheet closes with notifications allowed (it updates the water state then). */
    fun requestWaterNotificationPermissions(fragmentManager: FragmentManager) {
        setWaterUiState(waterUiState.value.copy(notificationsEnabled = false))
        val sheet = NotificationPermissionBottomSheet()
        sheet.arguments = BundleFactory.create("args_source", "edit_water_bottom_sheet")
        sheet.show(fragmentManager, "NotificationPermissionBottomSheet")
    }

    /** The weight card's state (its error flags after a save). */
    fun setDailyRecordState(state: WeightUIState) {
        weightUiState.value = state
    }

    fun setPaywallVisible(visible: Boolean) {
        paywallVisible.value = visible
    }

    fun setFoodDescriptionOpened(opened: Boolean) {
        foodDescriptionOpened.value = opened
    }

    fun setRecipeBottomSheetOpened(opened: Boolean) {
        recipeBottomSheetOpened.value = opened
    }

    fun setBelderiaBottomSheetOpened(opened: Boolean) {
        belderiaBottomSheetOpened.value = opened
    }

    /** Shows or hides the plan's premium banner. */
    fun updateBannerState(visible: Boolean) {
        bannerVisible.value = visible
    }

    /** Records whether notifications are allowed, for the sheets that asked for the permission. */
    fun updateNotificationPermission(granted: Boolean) {
        isNotificationPermissionRequested = true
        notificationPermissionEvent.postValue(granted)
    }

    // ================================================================ user

    /** Shows [user] as the signed-in user. */
    private fun setUser(user: User?) {
        this.user.value = user
        userLiveData.postValue(user)
        planUiState.update { it.copy(user = user) }
    }

    /** Reloads the signed-in user from the repository. */
    fun refresh(isUpdating: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            setUser(if (isUpdating) userRepository.fetchCurrentUser() else userRepository.getCurrentUser())
        }
    }

    /** True once both the user and the day's record are loaded, so the plan's header can draw. */
    fun areSourcesReady(userLiveData: LiveData<*>): Boolean = userLiveData.value != null && dailyRecord.value != null

    /** Shows [user] and saves it. */
    fun saveUser(user: User) {
        setUser(user)
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.updateUser(user, "saveUser")
        }
    }

    /** The note editor of the selected day (plan notes). */
    val notesUiState = MutableStateFlow(
        NotesUIState(
            isUploading = false, noteDailyRecord = null, addNoteState = NoteStateIdle,
            isNoteTagsVisible = false, isCreateCustomTagVisible = false, isNotesHistoryVisible = false,
            noteBody = "", tags = emptyList(), customTagIcon = "", customTagState = "",
        )
    )

    fun setNotesUiState(state: NotesUIState) {
        notesUiState.value = state
    }

    /** The steps-sync sheet of the selected day; null while it is not shown. */
    val stepsState = MutableStateFlow<StepsSyncContentState?>(null)
    val stepsHolder: MutableStateFlow<StepsSyncContentState?> get() = stepsState

    /** Saves the user's custom note tags. */
    fun updateCustomNoteTags(tags: List<NoteTag.CustomTag>) {
        val current = user.value ?: return
        val updated = current.copy(customNoteTags = tags)
        setUser(updated)
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.updateUser(updated, "updateCustomNoteTags")
        }
    }

    /** Saves the given user fields. */
    fun updateUserFields(fields: Map<String, *>, user: User) {
        setUser(user)
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.updateUserFields(HashMap<String, Any?>(fields))
        }
    }

    // ================================================================ messages

    fun showMessage(message: String) = toastController.show(message, SnackbarType.INFORMATION)
    fun showSuccessMessage(message: String) = toastController.show(message, SnackbarType.POSITIVE)
    fun showInfo(title: String, body: String) = toastController.show("$title\n$body", SnackbarType.INFORMATION)

    // ================================================================ streaks

    /** Shows the streak notification on the plan. */
    fun postStreakNotification(data: StreakNotificationData) {
        streakNotificationLiveData.postValue(data)
    }

    /** Shows the streak state of [dailyRecord]: the green fire for a perfect day, red otherwise. */
    fun notifyStreakState(dailyRecord: DailyRecord, isGreenFire: Boolean) {
        refreshActiveDailyRecord(dailyRecord)
        streakVisible.postValue(true)
        isStreakDataReady.postValue(true)
        Log.d("PlanViewModel", "streak ${dailyRecord.dailyRecordID} green=$isGreenFire")
    }

    // ================================================================ meal items

    /** Clears the picked compare-foods. */
    fun onCompareFoodAdded(added: Boolean) {
        isInitialized = !added
    }

    // ================================================================ the plan screen's other calls

    /** The analytics logger under the names the plan's sheets and helpers use. */
    val eventLogger: AnalyticsLogger get() = analyticsLogger
    val analyticsManager: AnalyticsLogger get() = analyticsLogger

    /** Reloads the day of [date] (see [loadRecords]). */
    fun reloadDay(date: Date, notify: Boolean) = loadRecords(date, notify)

    /** Reloads the signed-in user from the server and shows it; emits it for the caller. */
    fun reloadPlanData(): LiveData<User?> = liveData(Dispatchers.IO) {
        val reloaded = userRepository.fetchCurrentUser()
        setUser(reloaded)
        emit(reloaded)
    }

    fun setActiveDailyRecord(dailyRecord: DailyRecord) = publishDailyRecord(dailyRecord)

    fun setPlanLoading(isLoading: Boolean) = setLoading(isLoading)
    fun mergeUiState(state: PlanUIExtraState) = setExtraState(state)
    fun updatePlanExtraState(state: PlanUIExtraState) = setExtraState(state)
    fun updateExtraState(state: PlanUIExtraState) = setExtraState(state)

    fun setCookingModeEnabled(enabled: Boolean) {
        planUiExtraState.update { it.copy(isCookingModeEnabled = enabled) }
    }

    /** The last food-exchange outcome (isFood: whether the next exchange swaps a food). */
    var exchangeArgs: Bundle? = null

    @JvmName("updateExchangeArgs")
    fun setExchangeArgs(args: Bundle) {
        exchangeArgs = args
    }

    /** Compare foods: a nutrient value of a compared food changed. */
    fun startObvaBex() = MacroChangeLogger(this).log()

    /** Compare foods: a serving or quantity of a compared food changed. */
    fun updateRemoteList() {
        viewModelScope.launch { CompareFoodsLambda(this@PlanViewModel)() }
    }

    /** One-shot messages: the screen shows a non-null value once, then clears it. */
    val bannerMessage = MutableLiveData<String?>()
    val snackbarMessage = MutableLiveData<String?>()

    fun setBannerMessage(message: String?) = bannerMessage.postValue(message)
    fun setSnackbarMessage(message: String?) = snackbarMessage.postValue(message)

    /** The dialog the plan shows; null when none. */
    val activeDialog = MutableStateFlow<Any?>(null)
    val dialogRequest = MutableStateFlow<Any?>(null)

    fun setActiveDialog(dialog: Any?) {
        activeDialog.value = dialog
    }

    fun setDialogRequest(request: Any?) {
        dialogRequest.value = request
    }

    /** The record whose goals sheet is open; null when closed. */
    val goalDailyRecordId = MutableStateFlow<String?>(null)

    fun setGoalDailyRecordId(dailyRecordId: String?) {
        goalDailyRecordId.value = dailyRecordId
    }

    /** The plan export sheet and the premium export of the day or the week. */
    val showExportSheet = MutableLiveData<Boolean>(false)
    val exportDayFlag = MutableStateFlow(false)
    val exportWeekFlag = MutableStateFlow(false)

    /** The synced exercise's sheet; null while it is closed. */
    val exerciseSyncUiState = MutableStateFlow<ExerciseSyncUIState?>(null)
    val flowHolder: MutableStateFlow<ExerciseSyncUIState?> get() = exerciseSyncUiState

    fun updateExerciseSyncState(state: ExerciseSyncUIState?) {
        exerciseSyncUiState.value = state
    }

    fun setExerciseSyncUiState(state: ExerciseSyncUIState?) = updateExerciseSyncState(state)

    fun closeExerciseSheet() = updateExerciseSyncState(null)

    fun updateExerciseCalories(caloriesText: String) {
        exerciseSyncUiState.update { it?.copy(caloriesText = caloriesText) }
    }

    /** The plan state, from the plan screen's actions (header, selected exercise ...). */
    fun updatePlanUiState(state: PlanUIState) = updateState(state)
    fun updatePlanUiState(state: PlanUIExtraState) = setExtraState(state)

    /** Forgets the copied meal, day and item (nothing left to paste). */
    fun clearCopiedMeal() {
        planUiExtraState.update { it.copy(mealToCopy = null, dayMealsToCopy = null, mealItemToCopy = null) }
    }

    /** The meal cards return to their closed state when this emits true. */
    val resetMealCardLiveData = MutableLiveData<Boolean>()
    val mealCardResetLiveData: MutableLiveData<Boolean> get() = resetMealCardLiveData

    /** Sets the steps target of the shown day (see [UpdateStepsTarget]). */
    suspend fun updateStepsTarget(targetSteps: Long) = UpdateStepsTarget(this, targetSteps)

    /** The steps sheet's content (an edit waiting to be synced) under its callers' names. */
    val pendingStepsSync: MutableStateFlow<StepsSyncContentState?> get() = stepsState
    val savedRecordState: MutableStateFlow<StepsSyncContentState?> get() = stepsState
    val stepsSyncState: MutableStateFlow<StepsSyncContentState?> get() = stepsState

    /** The compare-foods list under the names the database tab and the plan's results use. */
    val compareDataList: ArrayList<CompareFood> get() = compareFoods
    val compareItems: ArrayList<CompareFood> get() = compareFoods
    val selectedMealItems: ArrayList<CompareFood> get() = compareFoods

    /** Guess: the database tab's compare session; its state's selectedItems are the foods picked to compare ([compareFoods]). */
    val compareData = CompareData(CompareState(CompareSelection(compareFoods)))

    /** A compare session ([compareData]) and its [state]. */
    class CompareData(val state: CompareState)

    /** The compare session's state: the [selectedItems]. */
    class CompareState(val selectedItems: CompareSelection)

    /** The foods picked to compare; [reset] empties the pick before a new session. */
    class CompareSelection(val foods: ArrayList<CompareFood>) {
        fun reset() = foods.clear()
    }

    /** The plan sheet's expanded and edited flags. */
    var isExpanded: Boolean = false
    var isDirty: Boolean = false

    /** The login snapshot is posted once per view model. */
    var isSnapshotPosted: Boolean = false

    /** When a meal reminder was last opened from its notification. */
    var notificationOpenedDate: Date? = null

    /** The id of the last one-time sync work that the plan enqueued; null once it ended. */
    var syncWorkId: UUID? = null

    /** The sync work seen running; its success is accepted only after that. */
    var runningWorkId: UUID? = null

    /** The sync work whose success last refetched the plan data, so a repeated delivery does not refetch. */
    var lastUpdatedWorkId: UUID? = null

    /** True while the enqueued sync work has not ended. */
    var isSyncing: Boolean = false

    /**
     * Enqueues a one-time [SyncDailyRecordsWorker] (the records of the last days fetched from the cloud) as the
     * plan's sync work: its id goes to [syncWorkId], whose statuses PlanFragmentAction kind 3 follows.
     */
    fun syncDailyRecords() {
        val request = OneTimeWorkRequest.Builder(SyncDailyRecordsWorker::class.java).build()
        syncWorkId = request.id
        isSyncing = true
        WorkManager.getInstance(context).enqueue(request)
    }

    // ---------------------------------------------------------------- the record with the user

    /**
     * The record of [record], emitted each time it or [userData] changes once both are loaded:
     * for the screens that draw only with the user and the day's record.
     */
    private fun withUser(userData: LiveData<*>, record: LiveData<DailyRecord?>): MediatorLiveData<DailyRecord?> =
        MediatorLiveData<DailyRecord?>().apply {
            addSource(userData) { if (it != null && record.value != null) value = record.value }
            addSource(record) { if (it != null && userData.value != null) value = it }
        }

    /** The shown record merged with the user (see [withUser]); set by [getMergedRecordLiveData]. */
    var mergedRecordLiveData: MediatorLiveData<DailyRecord?>? = null
    val mergedLiveData: MediatorLiveData<DailyRecord?>? get() = mergedRecordLiveData

    fun getMergedRecordLiveData(userData: LiveData<*>) {
        mergedRecordLiveData = withUser(userData, dailyRecord)
    }

    fun loadMergedDataActivity(userData: LiveData<*>) = getMergedRecordLiveData(userData)

    /** The record of [date] with the user, for the compare-foods screen; null once it was used. */
    var combinedUserData: MediatorLiveData<DailyRecord?>? = null

    fun observeUser(userData: LiveData<*>, date: Date) {
        combinedUserData = withUser(userData, dailyRecord)
        loadRecords(date, false)
    }

    /** The record of a given day for the web view screen, and its merge with the user. */
    val dailyData = MutableLiveData<DailyRecord?>()
    var dailyDataMediator: MediatorLiveData<DailyRecord?>? = null

    fun loadDailyData(userData: LiveData<*>, date: Date) {
        dailyDataMediator = withUser(userData, dailyData)
        viewModelScope.launch(Dispatchers.IO) { dailyData.postValue(fetchDailyRecord(date)) }
    }

    // ---------------------------------------------------------------- plan screen events

    /** One-shot requests to the plan screen; the screen clears each after acting on it. */
    val navigationBundle = MutableLiveData<Bundle?>()
    val toolbarAction = MutableLiveData<String?>()
    val scrollToMealIndex = MutableLiveData<Int?>()

    /** True when the diary must reload after a food was logged from its detail. */
    val refreshDiary = MutableLiveData<Boolean>()

    /** Set once the plan has been shown (its login snapshot arrived). */
    var isVisible: Boolean = false

    /** The nutrient selector sheet (which nutrients the plan's cards show). */
    val nutrientSelectorUiState = MutableStateFlow(NutrientSelectorUiState(isVisible = false, activeNutrients = emptyList(), initialNutrients = emptyList()))
    val nutrientSelectorState: MutableStateFlow<NutrientSelectorUiState> get() = nutrientSelectorUiState
    val nutrientsState: MutableStateFlow<NutrientSelectorUiState> get() = nutrientSelectorUiState

    /** Reloads the user and the shown day from the local store (after a sync or a long task). */
    fun refreshData() {
        refresh()
        loadRecords(_selectedDate.value, true)
    }

    fun fetchBasicPlanData() = refreshData()
    fun dataRefreshPlan() = refreshData()

    /** The post-notifications permission answer (see [updateNotificationPermission]). */
    fun setNotificationsEnabled(granted: Boolean) = updateNotificationPermission(granted)

    /** The planner's run ended (or started): the flag that keeps one run at a time. */
    fun setPlannerPending(pending: Boolean) {
        isPlannerRunning = pending
    }

    /** The discount offered once the day is completed; cleared when the paywall took it. */
    val temporaryDiscount = MutableLiveData<TemporaryDiscount?>()

    /** Opens a shipped product from its notification (the bundle holds its ids). */
    val shippedProductNavigation = MutableLiveData<Bundle?>()

    /** A screenshot asks for the share screen: the plain one, or the end-of-day one. */
    val shareRequested = MutableLiveData<Boolean>(false)
    val showEndDayShare = MutableStateFlow(false)

    fun setShowEndDayShare(show: Boolean) {
        showEndDayShare.value = show
    }

    /** The Health Connect steps permission answer (the callbacks' permission case stores it). */
    fun onHealthConnectPermissionResult(result: Any?) {
        PlanViewModelCallbacks(this, 8).invoke(result)
    }

    /** Recomputes the streaks of [user] over the loaded plan (see [UpdateStreaksLambda]). */
    fun updateStreaks(user: User) {
        viewModelScope.launch { UpdateStreaksLambda(this@PlanViewModel, user).invoke() }
    }

    /** A sheet changed [dailyRecord] (an item added or removed): its progress is shown again. */
    fun resetRecordProgress(dailyRecord: DailyRecord) = refreshActiveDailyRecord(dailyRecord)

    /** Shows why a change of the selected day failed. */
    fun setErrorMessage(message: String) = toastController.show(message, SnackbarType.NEGATIVE)

    // ---------------------------------------------------------------- the plan screens' other state

    /** The meal items an add-to-meal sheet returned ([mealItemsResult]), as the scan sheets observe them. */
    val addedMealItems: MutableLiveData<ArrayList<MealItem>> get() = mealItemsResult

    /** The last change of the day ([lastActionFlow]), as the paste-day job publishes it. */
    val pasteDayRecordFlow: MutableStateFlow<DailyRecordLastAction?> get() = lastActionFlow

    /** Set while a pasted day is being written and reloaded. */
    val pasteLoading = MutableStateFlow(false)

    /** The deleted item of the undo banner ([deletedMealItem]); cleared once the banner is gone. */
    val undoMealItem: MutableLiveData<Pair<MealItem?, Meal>?> get() = deletedMealItem

    /** The planner's result ([plannerResponse]) as the plan's result alerts read it. */
    val planGenerationResponse: MutableLiveData<Response<Boolean>?> get() = plannerResponse

    /** True while the plan must not show the planner's result alerts (a run started elsewhere). */
    var suppressPlanResultAlerts: Boolean = false

    /** The text-to-food answer ([tallariaResponse]), as the tutorial screens observe it. */
    val tallariaLiveData: MutableLiveData<Any?> get() = tallariaResponse

    /** Whether the post-notifications permission was asked ([isNotificationPermissionRequested]). */
    @set:JvmName("updateNotificationPermissionRequested")
    var notificationPermissionRequested: Boolean
        get() = isNotificationPermissionRequested
        set(value) { isNotificationPermissionRequested = value }

    /** The answer of the permission the plan's sheets asked for; null once it was handled. */
    val _permissionResult = MutableStateFlow<Boolean?>(null)

    /** Emits true when the Health Connect permissions were granted, false when they were not. */
    val healthPermissionsHelper = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** The user's other cards (water, steps, notes ...) in their order, and the ids of the enabled ones. */
    val otherCardIds = MutableLiveData<List<String>>(emptyList())
    val enabledOtherCardIds = MutableLiveData<Set<String>>(emptySet())

    /** The meal whose photo card the plan shows, and that photo's image (a path or uri); null when none. */
    val mealGlobal = MutableStateFlow<Meal?>(null)
    val mealPhotoStateLiveData = MutableLiveData<Any?>()

    /** The rated view and its container, for the review prompt to draw over. */
    val pairFlow = MutableSharedFlow<Pair<View, LinearLayout>>(extraBufferCapacity = 1)

    /** A recipe post to share with whether it comes from the plan; null once the share menu opened. */
    val post = MutableStateFlow<Pair<ShareMenuFunctionalities, Boolean?>?>(null)

    /** The web view screen is (re)created when this is true; cleared after. */
    val createWebViewEvent = MutableLiveData<Boolean?>()

    /** The item that the web view screen inserted into the plan, handed back to its caller. */
    var insertedMealItem: MealItem? = null

    /** Whether the menu shows the food advice and the launch screen (true) once; cleared after. */
    val showFoodAdvice = MutableStateFlow(false)
    val showLaunchActivity = MutableStateFlow<Boolean?>(null)

    /** Cooking mode of the plan's meals; the cooking screens switch it off when they leave. */
    val cookingModeEnabled = MutableStateFlow(false)

    /** The id of a record to submit (end the day), for its collector. */
    val submitFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** One-shot flags of the plan's jobs (a null clears the flag). */
    val flagFlow = MutableSharedFlow<Boolean?>(extraBufferCapacity = 1)
    val flagState = MutableSharedFlow<Boolean?>(extraBufferCapacity = 1)
    val tabFlagState = MutableSharedFlow<Boolean?>(extraBufferCapacity = 1)
    val syncFlagFlow = MutableSharedFlow<Boolean?>(extraBufferCapacity = 1)
    val enabledFlagFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** The user's preferences as the real-time sync delivers them (true once they changed). */
    val userPrefsLiveData = MutableLiveData<Boolean>()

    /** The plan's food search. */
    val searchState = MutableStateFlow(SearchUiState())

    /** The notes sheet of the selected day ([notesUiState]). */
    fun updateNotesState(state: NotesUIState) = setNotesUiState(state)

    /** Keeps [copied] (one item and its meal) to paste; a copied whole meal is dropped. */
    fun copyMealItems(copied: NutritionTotals) {
        planUiExtraState.update { it.copy(mealItemToCopy = copied, mealToCopy = null) }
    }

    /** Reloads the selected day and redraws the plan around it. */
    fun refreshPlan() = loadRecords(_selectedDate.value, true)
    fun reloadPlan() = refreshPlan()

    /**
     * Redraws the plan after its calorie and macro targets were set again (PlanResetCoroutine, once the
     * active day is selected). Guess: the selected day is reloaded, as [refreshPlan].
     */
    fun resetPlan() = refreshPlan()

    /** Reloads the day of [date] (the selected day when null) and redraws the plan around it. */
    fun refreshPlan(date: Date?) = loadRecords(date ?: _selectedDate.value, true)

    /** Switches the plan's calories card between the consumed and the remaining calories (kept in [appPreferences]). */
    fun toggleCaloriesView() = appPreferences.setShowingConsumedCalories(!appPreferences.isShowingConsumedCalories())

    /** Recomputes the user's streaks (see [UpdateStreaksLambda]); the coach screens open its sheet after. */
    suspend fun loadStreak() {
        val current = user.value ?: return
        UpdateStreaksLambda(this, current).invoke()
    }

    /** Saves the user that a screen changed (its shopping list dates, its meal plan ...). */
    fun updateUser(user: User) = saveUser(user)
    fun uploadUserData(user: User) = saveUser(user)

    /** Keeps the discount that a notification offered and shows it; the paywall reads it. */
    fun saveTemporaryDiscount(discount: TemporaryDiscount) {
        temporaryDiscount.postValue(discount)
        viewModelScope.launch(Dispatchers.IO) { temporaryDiscountStore.saveDiscount(discount) }
    }

    // ---------------------------------------------------------------- reminders

    /** Sets every reminder that the user's notification preferences enable. */
    fun enableNotifications() {
        viewModelScope.launch(Dispatchers.IO) { notificationScheduler.enableAllNotifications() }
    }

    /** Cancels every reminder; the preferences stay as they are. */
    fun disableNotifications() {
        viewModelScope.launch(Dispatchers.IO) { notificationScheduler.cancelAllNotifications() }
    }

    /** The settings screens: the reminders come back once both permissions are granted again ... */
    fun setCheckAlarmReminder() = enableNotifications()
    fun enableCheckAlarm() = enableNotifications()

    /** ... and are cancelled while either permission is missing. */
    fun cancelAlarmReminder() = disableNotifications()
    fun disableCheckAlarm() = disableNotifications()

    /** The toasts of the plan ([toastController]) under the names its helpers use. */
    val snackbarEvents: ToastController get() = toastController
    val snackbarState: ToastController get() = toastController
    val toastHost: ToastController get() = toastController

    // ---------------------------------------------------------------- screens' flags and one-shot messages

    /** The loaded weeks ([planData]) as the day-change helper checks them (null: none loaded yet). */
    val weekLiveData: MutableLiveData<PlanData?> get() = planData

    /** Shows [recipe] (a recipe sheet picked it) through [recipeIdState]. */
    fun updateRecipeId(recipe: Recipe) {
        recipeIdState.tryEmit(recipe)
    }

    /** The meal a screen selected on the plan; null once it was handled. */
    val selectedMeal = MutableLiveData<Meal?>()

    fun updateSelectedMeal(meal: Meal?) = selectedMeal.postValue(meal)

    /** One-shot banners: a forced message (blog, text-to-food) and the changed-selection one. */
    val forceMessage = MutableLiveData<String?>()
    val changeMessage = MutableLiveData<String?>()

    fun setForceMessage(message: String?) = forceMessage.postValue(message)
    fun updateForceMessage(message: String?) = setForceMessage(message)
    fun setChangeMessage(message: String?) = changeMessage.postValue(message)

    /** A plan event waiting for the recipe sheet to close; cleared once the sheet acted on it. */
    val pendingEvent = MutableLiveData<Boolean?>()

    fun setPendingEvent(event: Boolean?) = pendingEvent.postValue(event)

    /** The path of a file (an export or a photo) that the menu activity opens; cleared after. */
    val filePathLiveData = MutableLiveData<String?>()

    fun updateFilePathLiveData(path: String?) = filePathLiveData.postValue(path)

    /** The pending app-rating answer (shown, stars); cleared once the menu handled it. */
    val ratingPair = MutableStateFlow<Pair<Boolean, Int>?>(null)

    fun setPair(pair: Pair<Boolean, Int>?) {
        ratingPair.value = pair
    }

    /**
     * Guess: the meal plan builder calls this once seven days are planned and the shopping list was seen; the
     * NPS (rating) sheet is then due on the plan's next check (NpsCheckCoroutine reads requireShow), unless it was sent.
     */
    fun assessForRating() {
        val npsData = appPreferences.getNpsData() ?: return
        if (!npsData.hasBeenSent) appPreferences.setNpsData(npsData.copy(requireShow = true))
    }

    /** Guess: whether tracking is on; the progress screen's action 13 turns it off (setTrackingEnabled). */
    val trackingEnabled = MutableStateFlow(true)

    /** Guess: sets [trackingEnabled]. */
    fun setTrackingEnabled(enabled: Boolean) {
        trackingEnabled.value = enabled
    }

    /** The planner's foods list, the calories settings sheet, the sharing overlay, the touch block. */
    val plannerFoodsVisible = MutableStateFlow(false)
    val caloriesSettingsVisible = MutableStateFlow(false)
    val isSharing = MutableStateFlow(false)
    val windowTouchBlocked = MutableStateFlow(false)

    fun setPlannerFoodsVisible(visible: Boolean) {
        plannerFoodsVisible.value = visible
    }

    fun showCaloriesSettings(show: Boolean) {
        caloriesSettingsVisible.value = show
    }

    fun setSharing(sharing: Boolean) {
        isSharing.value = sharing
    }

    fun setWindowTouchBlocked(blocked: Boolean) {
        windowTouchBlocked.value = blocked
    }

    /** Where the current screen was opened from, and what the day went through. */
    var isRecordLoaded: Boolean = false
    var isFromPlanTab: Boolean = false
    var isDayReplaced: Boolean = false
    var isFromNotification: Boolean = false

    @JvmName("updateRecordLoaded")
    fun setRecordLoaded(loaded: Boolean) {
        isRecordLoaded = loaded
    }

    @JvmName("updateFromPlanTab")
    fun setFromPlanTab(fromPlanTab: Boolean) {
        isFromPlanTab = fromPlanTab
    }

    @JvmName("updateDayReplaced")
    fun setDayReplaced(replaced: Boolean) {
        isDayReplaced = replaced
    }

    fun updateFromNotification(fromNotification: Boolean) {
        isFromNotification = fromNotification
    }

    /** Emits [enabled] to the collectors of [enabledFlagFlow] (see [SetEnabledFlagJob]). */
    suspend fun setEnabledFlag(enabled: Boolean) = SetEnabledFlagJob(this, enabled).collect()

    /** The meal plan sheet scrolls to the current month when it opens. */
    var shouldScrollToCurrentMonth: Boolean = true

    /** The shopping list of the plan: its items, whether the cached list may be shown, unsaved changes. */
    var shoppingListItems: ArrayList<ShoppingListItem> = arrayListOf()
    var useCachedShoppingList: Boolean = false
    var hasChanges: Boolean = false

    /** Shows the plan's app dialogs; the plan screen draws its state. */
    val dialogController = DialogController()

    /** Removes every item of [meal] from the shown day and shows the day without them. */
    fun clearMeal(meal: Meal) {
        viewModelScope.launch(Dispatchers.IO) {
            val items = ArrayList(meal.fetchMealItems())
            when (val response = deleteMealItemsFromMealsUseCase.deleteMealItemsFromMeals(items, "meal", _selectedDate.value)) {
                is Response.Success -> updateDailyRecord(response.data, isDeleting = true)
                is Response.Error -> changeStateFailure(response.failure)
            }
        }
    }

    /** Logs that [item] was added to the plan from [source] (search, recents, voice, text ...). */
    fun logAddedItem(item: MealItem, source: String) {
        val bundle = Bundle().apply { putString("source", source) }
        AnalyticsLogger.putMealItemParams(bundle, item)
        analyticsLogger.logEvent(bundle, "planItemAdded")
    }

    fun logFoodAdded(food: MealItem, source: String) = logAddedItem(food, source)
    fun registerItemOrigin(item: MealItem, origin: String) = logAddedItem(item, origin)
    fun setTextToFoodOrigin(item: MealItem, origin: String) = logAddedItem(item, origin)

    /** The stored record [dailyRecordId] as LiveData (see [dailyRecordById]). */
    fun observeDailyRecord(dailyRecordId: String): LiveData<Response<DailyRecord?>> = dailyRecordById(dailyRecordId)

    /** The stored record of the day of [date]; emits null while none is stored. */
    fun validateCurrentDailyRecord(date: Date): LiveData<DailyRecord?> = liveData(Dispatchers.IO) {
        emit(fetchDailyRecord(date))
    }

    /** Saves a record that a screen changed (see [saveDailyRecord]). */
    fun uploadDailyRecord2(dailyRecord: DailyRecord) = saveDailyRecord(dailyRecord)

    /** Saves [dailyRecord] in the caller's coroutine and shows it (see [saveRecordAndSync]). */
    suspend fun syncRecord(dailyRecord: DailyRecord, notifyPlan: Boolean) = saveRecordAndSync(dailyRecord, notifyPlan)

    /** Shows the record with its synced steps. */
    fun updateStepData(dailyRecord: DailyRecord) = updateDailyRecord(dailyRecord)

    /** Reloads the day of [date] (the cooking mode's record was recalculated). */
    fun updateRecordDate(date: Date) = loadRecords(date, true)

    /** The shown day changed on another screen (a result, a recipe or food edit): reload it. */
    fun refreshAfterResult() = refreshDailyRecord()
    fun refreshAfterRecipeEdit() = refreshDailyRecord()
    fun refreshAfterFoodEdit() = refreshDailyRecord()

    /** Reloads the user and the shown day (see [refreshData]). */
    suspend fun fetchPlan() = refreshData()

    /** Shows the streak sheet on the plan. */
    fun showStreakBottomSheet() = streakVisible.postValue(true)

    /**
     * Removes [item] from the shown day; [onDeleted] runs once the day without it is shown (a failed
     * delete is reported instead), [onDone] runs either way.
     */
    suspend fun deleteMealItem(item: MealItem, onDeleted: () -> Unit, onDone: () -> Unit) {
        when (val response = deleteMealItemsFromMealsUseCase.deleteMealItemsFromMeals(arrayListOf(item), "item", _selectedDate.value)) {
            is Response.Success -> {
                updateDailyRecord(response.data, isDeleting = true)
                onDeleted()
            }
            is Response.Error -> changeStateFailure(response.failure)
        }
        onDone()
    }

    /** Adds [servings] glasses of water (fewer when negative) to the record [dailyRecordId] (see [WaterProgressUpdate]). */
    fun updateWaterServings(servings: Int, dailyRecordId: String) {
        viewModelScope.launch(Dispatchers.IO) { WaterProgressUpdate(this@PlanViewModel, dailyRecordId, servings)() }
    }

    /** Whether the plan shows the old dashboard (the stored preference), and its old name. */
    val showOldDashboardFlow = MutableStateFlow(appPreferences.isShowOldDashboard)
    val oldDashboardState: MutableStateFlow<Boolean> get() = showOldDashboardFlow

    /** The menu hides its eating and track-today guides once these are true. */
    val hideEating = MutableStateFlow(false)
    val hideTrackToday = MutableStateFlow(false)

    /** The fasting screen returned: its changes are in the user, so reload it. */
    fun onFastingLauncherResult() = refresh(isUpdating = true)

    /**
     * Reloads the record of the day of [date] and shows it if it is the selected day's; with
     * [forceFetch] a day missing here is fetched from the cloud (see DailyRecordRepository2.fetchDailyRecord).
     */
    fun fetchDailyRecordLiveData(date: Date, forceFetch: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = if (forceFetch) dailyRecordRepository.fetchDailyRecord(date) else dailyRecordRepository.getDailyRecordByDate(date)
            if (response is Response.Success) response.data?.let { refreshActiveDailyRecord(it) }
        }
    }

    /** [fetchDailyRecordLiveData] of the selected day. */
    fun fetchCurrentDailyRecordUseCase(forceFetch: Boolean) = fetchDailyRecordLiveData(_selectedDate.value, forceFetch)

    // ================================================================ the plan's use cases

    /** The use cases that the coroutine helpers of this package run, over the repositories above. */
    val obvaBexManager = ObvaBexManager(obvaBexRepository, userRepository, dailyRecordSync, supportHelper, dailyRecordRepository, analyticsLogger)
    val dailyRecordUpdater = DailyRecordUpdater(dailyRecordSync)
    val perfectDayStreakUseCase = UpdatePerfectDayStreakUseCase(dailyRecordRepository, dailyRecordSync)
    internal val loggedDaysUpdater = LoggedDaysUpdater(dailyRecordRepository, dailyRecordSync)
    val deactivatePlannerUseCase = DeactivatePlannerUseCase(analyticsLogger, userRepository)
    val nutrientWidgetRepository = ProgressTrackerWidgetOrderUseCase(userRepository)
    val repetitiveExerciseRepository = RepetitiveExerciseRepository(dailyRecordRepository)
    val showDayCompletedOfferUseCase = TemporaryDiscountOffer(userRepository, temporaryDiscountStore, appPreferences)
    val fetchReferralCodeUseCase = FetchReferralCodeRemoteUseCase(feedbackRepository, userRepository, context, appPreferences, BillingRepository)
    val activationStateHandler = ActivationStateHandler(analyticsLogger, userRepository, appPreferences, feedbackRepository, dailyRecordRepository)
    val expirationDateUseCase = FetchExpirationDateUseCase(purchaseRepository, userRepository, appPreferences)
    val userNoteTagsUpdater = UserNoteTagsUpdater(UpdateUserUseCase(userRepository, ActivityTransitionOptions(obvaBexRepository)))
    val sendToInstaCartUseCase = InstaCartSender(importDataRepository, analyticsLogger)

    /** Switches the planner off for the user (see [ObservePlannerCoroutine]); emits the result on success. */
    fun deactivatePlanner(): LiveData<Any?> = liveData { ObservePlannerCoroutine(this@PlanViewModel) }

    /** Reloads the plans list (see [PlanListRefresh]); the plan progress dialogs call it before they close. */
    fun refreshPlans() {
        viewModelScope.launch { PlanListRefresh(this@PlanViewModel)() }
    }

    /** A food removed from its meal on the plan, published with the meal as [setRecipeMealPair] does. */
    fun emitPairResult(pair: Pair<*, *>) = setRecipeMealPair(pair)

    // ---------------------------------------------------------------- real-time plan items

    /** The last non-empty change of the day's plan items that the real-time listener delivered. */
    val realTimeChanges = MutableLiveData<ListDailyRecordPlanItemRealTimeChanges?>()

    /** Whether [changes] inserts, updates or deletes any plan item (an empty delivery is not relevant). */
    fun hasRelevantChanges(changes: ListDailyRecordPlanItemRealTimeChanges): Boolean =
        changes.listInsertDailyRecordPlanItem.isNotEmpty() || changes.listUpdateDailyRecordPlanItem.isNotEmpty() ||
            changes.listDeleteDailyRecordPlanItem.isNotEmpty()

    fun isRelevant(changes: ListDailyRecordPlanItemRealTimeChanges): Boolean = hasRelevantChanges(changes)

    /** Saves the planner switches ("planificador" ...) of [user] (see [updateUserFields]). */
    fun updatePlannerSettings(fields: Map<String, *>, user: User) = updateUserFields(fields, user)
    fun updateFields(fields: Map<String, *>, user: User) = updateUserFields(fields, user)

    /** The plan's app dialogs ([dialogController]) under the name the plan's compiled lambdas use. */
    val dialogManager: DialogController get() = dialogController

    /** Removes the single exercises [exercises] from the day of [date] and shows it again (see [DelayedExerciseDeletion]). */
    fun deleteExercises(exercises: List<*>, date: Date) {
        viewModelScope.launch(Dispatchers.IO) { DelayedExerciseDeletion(this@PlanViewModel, exercises, date).collect() }
    }

    /** The adjust-servings banner was closed (the record keeps the dismissal): logs it (see [adjustBannerClose]). */
    fun hideAdjustServingsBanner() {
        viewModelScope.launch { adjustBannerClose() }
    }

    /** The plan's refresh requests ([refreshEvent]) as the menu activity collects them: it reloads the plan on each. */
    val recordState: Flow<Boolean?> get() = refreshEvents

    /** When the notifications sheet was last shown (epoch millis); it shows again only 5 minutes later. */
    var lastNotificationsSheetTime: Long = 0L

    /** The user's family plan as the shopping list shows it: the kept copy of [obvaBexRepository]. */
    suspend fun fetchObvaBex(): ObvaBex? = obvaBexRepository.getLocalObvaBex()

    // ================================================================ the plan's other callers' names

    /** The record of the selected day ([dailyRecord]) under the name the logged-days screen reads. */
    val dailyRecordViewModel: MutableLiveData<DailyRecord?> get() = dailyRecord

    /** [dailyRecordRepository] under the holder forms that two coroutine helpers read (holder.dataSource, holder.repositories). */
    class RecordRepositoryHolder(val dataSource: DailyRecordRepository2) {
        val repositories: DailyRecordRepository2 get() = dataSource
    }

    val dateFormatter3 = RecordRepositoryHolder(dailyRecordRepository)
    val saveDailyRecordUseCase: RecordRepositoryHolder get() = dateFormatter3

    /** The meal-item and record use cases that the coroutine helpers run, over the repositories above. */
    val mealItemSaver = MealItemSaver(
        mealRepository, userRepository, dailyRecordRepository, dailyRecordSync, analyticsLogger,
        RepetitiveItemDateCleaner(regularItemsRepository), AnalyticsTracker(dailyRecordRepository),
    )
    val mergeDailyRecordsUseCase = DailyRecordMerger(dailyRecordStore, userRepository, dailyRecordRepository, context)
    val insertMealItemUseCase = InsertMealItemInMealUseCase(
        mealRepository, userRepository, dailyRecordSync, dailyRecordRepository, ItemSyncUseCase(),
        foodNutrientsMigrationUseCase, globalLoadingManager,
    )
    val deleteSyncExerciseUseCase = DeleteSyncExerciseUseCase(context, dailyRecordSync, dailyRecordRepository, userRepository)
    val dailyRecordLoader = app.usecase.DailyRecordLoader2(mealRepository, userRepository, dailyRecordRepository)

    /** The water reminder's store ([notificationScheduler]) under the use-case form that [WaterPreferencesUpdater] runs. */
    class WaterNotificationUpdater(private val scheduler: NotificationSchedulerImpl) {
        fun execute(preferences: WaterNotificationPreferences): Response<Boolean> = scheduler.updateWaterNotification(preferences)
    }

    val updateWaterPreferencesUseCase = WaterNotificationUpdater(notificationScheduler)

    /** The Health Connect sync settings (the app's health settings store), as the macros screen reads them. */
    val healthConnectPrefs = HealthConnectSettingsManager(context).dataFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), HealthConnectPrefs())

    /**
     * Marks the synced [exercise] deleted by the user in the selected day and shows the day without
     * it; [closeSheet] closes the exercise sheet after (the sheet's delete, not the plan list's).
     */
    fun deleteSyncExercise(exercise: SyncExercise, closeSheet: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val record = dailyRecordState.value ?: return@launch
            deleteSyncExerciseUseCase.deleteSyncExercise(record, exercise)?.let { updateDailyRecord(it, isDeleting = true) }
            if (closeSheet) closeExerciseSheet()
        }
    }

    /** The exercise sheet's delete: the synced exercise it shows (see [deleteSyncExercise]). */
    fun deleteExercise() {
        exerciseSyncUiState.value?.exercise?.let { deleteSyncExercise(it, true) }
    }

    /** Which features the user has not used yet (all at first); a screen clears its own flag when it opens. */
    private var unusedFeatures = UnusedFeaturesParameter(true, true, true, true, true)

    fun getUnusedFeaturesParameter(): UnusedFeaturesParameter = unusedFeatures

    fun updateUnusedFeaturesParameter(parameter: UnusedFeaturesParameter) {
        unusedFeatures = parameter
    }

    /** The plans list that [PlanListRefresh] loads and the plans screen draws; null until loaded. */
    val plansState = MutableStateFlow<List<*>?>(null)

    /**
     * A request to open one of the log sheet's screens ("openTallariaVoice", "openBelderia" ...),
     * made by the database screen inside the sheet; the sheet's collector opens it and clears it
     * ([clearSelection]), so a re-collected sheet does not open it again.
     */
    val mealEvents = MutableStateFlow<String?>(null)

    fun triggerAction(view: String) {
        mealEvents.value = view
    }

    fun clearSelection(view: String?) {
        mealEvents.value = view
    }

    // ================================================================ members the plan's helpers read (p18m1)

    /**
     * The stored record of a day, in the use-case form that [DailyRecordLoader] runs (execute(date));
     * its date may be unset (no record shown and no selected day yet): then there is no record.
     */
    class DailyRecordByDate(private val records: DailyRecordRepository2) {
        suspend fun execute(date: Date?): Response<DailyRecord?> =
            if (date == null) Response.Success(null) else records.getDailyRecordByDate(date)
    }

    val getDailyRecordUseCase = DailyRecordByDate(dailyRecordRepository)

    /** The stored record with a given id, under the holder form FetchDataLambda reads (dailyRecordsUseCase.repository.fetchById). */
    class DailyRecordById(private val records: DailyRecordRepository2) {
        suspend fun fetchById(dailyRecordId: String): Response<DailyRecord?> = records.getDailyRecordById(dailyRecordId)
    }

    class DailyRecordByIdHolder(val repository: DailyRecordById)

    val dailyRecordsUseCase = DailyRecordByIdHolder(DailyRecordById(dailyRecordRepository))

    /**
     * Deletes single exercises of a day, in the form [DelayedExerciseDeletion] runs (invoke(date, exercises));
     * only the [SingleExercise]s of the list are deleted (the repository's deleteExercises).
     */
    class DeleteExercisesUseCase(private val records: DailyRecordRepository2) {
        operator fun invoke(date: Date, exercises: List<*>): Response<Boolean> =
            records.deleteExercises(date, exercises.filterIsInstance<SingleExercise>())
    }

    val deleteExercisesUseCase = DeleteExercisesUseCase(dailyRecordRepository)

    /** [dailyRecordSync] under the holder form DailyRecordRemoteUpdate reads (dailyRecordRemoteSync.repository.g0(date, source)). */
    class DailyRecordSyncHolder(val repository: DailyRecordSync)

    val dailyRecordRemoteSync = DailyRecordSyncHolder(dailyRecordSync)

    /** The stored Health Connect settings, under the holder form [HealthConnectExerciseFlow] reads (healthConnectPrefs.first()). */
    class HealthConnectPrefsSource(val healthConnectPrefs: Flow<HealthConnectPrefs>)

    val healthConnectRepository = HealthConnectPrefsSource(HealthConnectSettingsManager(context).dataFlow)

    /**
     * Whether exercise sync with Health Connect is on in the stored settings (as [HealthConnectExerciseFlow]
     * reads it); the menu activity's user observer (MenuActivityCollector) emits it. Guess: the
     * observer's "showRequireExerciseBottom" is this flag.
     */
    suspend fun healthConnectExerciseFlow(): Boolean =
        healthConnectRepository.healthConnectPrefs.first().isExerciseSyncEnabled

    /**
     * Logs the day tap of the plan (PlanFlowCollectLambda2). Guess: the export-day form (kind 0),
     * the one the app's other DayTapHandlers are built with.
     */
    val dayTapHandler = DayTapHandler(analyticsLogger, userRepository, 0)

    /**
     * Turns cooking mode on (the stored flag that the plan's item views and the record sync read) for
     * the day of [date], and emits that day's stored record; the plan's cooking-mode switch
     * (PlanActionDispatcher) marks the mode enabled once it emits, as its switching-off branch does
     * with the record it reloads.
     */
    fun activateCookingMode(date: Date): LiveData<Response<DailyRecord?>> = liveData(Dispatchers.IO) {
        appPreferences.setCookingMode(true)
        emit(dailyRecordRepository.getDailyRecordByDate(date))
    }

    /** The shared recipe of a dynamic link's "belderiaDocumentId" (PlanFragmentAction), from the share collection. */
    fun fetchBelderiaDocument(belderiaDocumentId: String): LiveData<Response<Recipe>> = liveData(Dispatchers.IO) {
        emit(regularItemsRepository.getBelderiaRecipe(belderiaDocumentId))
    }

    /**
     * The user's favorite [favoriteId] (a Food, or a Recipe with [isRecipe]) from the favorites
     * collection, for the products list (ProductListFragment opens the product from it).
     */
    fun getFavoriteProduct(userId: String, favoriteId: String, isRecipe: Boolean): Flow<Response<Any?>> = flow {
        emit(mealRepository.loadFavoriteItem(userId, favoriteId, isRecipe))
    }.flowOn(Dispatchers.IO)

    /** Set false by the menu activity once it asked for the reminder permission; nothing here reads it yet. */
    val _alarmFrequency = MutableLiveData<Boolean>()

    /**
     * Deletes a meal item from the day of a date, in the form SwipeMealItemCoroutine runs
     * (ingredientSwipeUseCase(mealItem, date, "swipe")): [mealItemSaver]'s saveMealItem, which the plan's
     * swipe deletion (DeleteMealItemCoroutine) runs with the same arguments.
     */
    class MealItemSwipeDeletion(private val saver: MealItemSaver) {
        suspend operator fun invoke(mealItem: MealItem, date: Date, source: String): Response<*> =
            saver.saveMealItem(mealItem, date, source)
    }

    val ingredientSwipeUseCase = MealItemSwipeDeletion(mealItemSaver)

    /** Closes the plan's goals sheet ([sheetVisible]); PlanActionDispatcher's CLEAR action. Guess: that sheet is the one meant. */
    fun closeSheet() {
        sheetVisible.value = false
    }

    /**
     * Requests the PDF of the plan from [startDate] to [endDate] in the text size [textSize]
     * ("small", "normal", "large") and publishes the answer in [exportPlanPdfResponse], which the
     * export screen (PlanExportScreenKt) saves and opens (MealRepository.fetchExportPdf, plan form).
     * Guesses: no shopping list goes with the plan's pages; units follow the user's mass/volume
     * preference (imperial when unset, as WeightSuggestionCollector reads it).
     */
    fun exportPlanPdf(startDate: Date, endDate: Date, textSize: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val currentUser = user.value ?: userRepository.getCurrentUser()
            val metricSystem = currentUser?.preferences?.metricPreferences?.isImperialMassVolume?.not() ?: false
            exportPlanPdfResponse.value =
                mealRepository.fetchExportPdf(startDate, endDate, textSize, emptyMap(), false, metricSystem)
        }
    }

    /** The export-day dialog's export (progress ComposeCallback): the plan PDF of the range (see [exportPlanPdf]). */
    fun exportDateRange(startDate: Date, endDate: Date, textSize: String) = exportPlanPdf(startDate, endDate, textSize)

    /** The stored record of the day of [date] (see [validateCurrentDailyRecord]); the onboarding's meal-variety screen loads it first. */
    fun getPlanByDate(date: Date): LiveData<DailyRecord?> = validateCurrentDailyRecord(date)

    /**
     * Fetches the user's fastings after the planner ran (RunPlannerLambda); the fetch replaces the
     * stored fasts, which [fasts] shows through the store's flow (FastingInitializer). [dailyRecord]
     * (the planned day) is not needed for it.
     */
    suspend fun fetchFastingsContinuation(dailyRecord: DailyRecord?) {
        val response = fastingRepository.fetchFastings()
        if (response is Response.Error) Log.e("PlanViewModel", "fetchFastings failed", response.failure)
    }

    /**
     * The record of a day, created and stored when the day has none yet (DailyRecordRepository2's
     * generateDailyRecord), in the form LiveResponseProducer runs (ensureDailyRecord(date)).
     */
    class DailyRecordEnsurer(private val records: DailyRecordRepository2) {
        suspend fun ensureDailyRecord(date: Date): Response<DailyRecord> =
            when (val response = records.generateDailyRecord(date, null, null, "ensureDailyRecord")) {
                is Response.Success -> Response.Success(response.data.dailyRecord)
                is Response.Error -> response
            }
    }

    val dailyRecordEnsurer = DailyRecordEnsurer(dailyRecordRepository)

    /**
     * The meal item (a Recipe with [isRecipe], else a Food) that the creator [creatorId] saved as
     * [mealItemFirestoreId] in their favorites, for a dynamic link (PlanFragmentAction's
     * MealItemObserver opens it): MealRepository.loadFavoriteItem, which reads that user's favorites.
     */
    fun fetchMealItemFromCreator(creatorId: String, mealItemFirestoreId: String, isRecipe: Boolean): LiveData<Response<Any?>> =
        liveData(Dispatchers.IO) { emit(mealRepository.loadFavoriteItem(creatorId, mealItemFirestoreId, isRecipe)) }

    /** [fetchMealItemFromCreator] under the name the blog's dynamic link uses (BlogFragmentHandler). */
    fun fetchMealItemByCreator(creatorId: String, mealItemFirestoreId: String, isRecipe: Boolean): LiveData<Response<Any?>> =
        fetchMealItemFromCreator(creatorId, mealItemFirestoreId, isRecipe)

    /**
     * The plan's offscreen render (an ImageBitmap of the plan, PlanLoadSequence), which the plan
     * screen (PlanBoxConstraintsContent, SubmitPlanLambda) sends each time it has one; nothing in
     * the tree collects it yet, so an image sent without a collector is dropped.
     */
    val commands = MutableSharedFlow<androidx.compose.ui.graphics.ImageBitmap>(extraBufferCapacity = 1)

    // ================================================================ m19a: members the plan's callers use (written from their callers)

    /** Rescales the unfinished meals of a day to the calories it has left ([adjustServings]). */
    val adjustServingsUseCase = app.diet.sync.AdjustServingsUseCase(
        dailyRecordRepository, obvaBexRepository, dailyRecordSync, context, analyticsLogger, appPreferences,
    )

    /**
     * The plan's adjust-servings action (PlanActionDispatcher): rescales the selected day's record with
     * [adjustServingsUseCase], shows the adjusted day, then runs [onDone] (the caller closes its sheet).
     * Guess: a failure (no calories left, nothing to adjust) keeps the day as it is, is logged, and
     * [onDone] still runs.
     */
    fun adjustServings(onDone: () -> Unit) {
        viewModelScope.launch {
            val record = dailyRecordState.value ?: dailyRecord.value
            val response = kotlinx.coroutines.withContext(Dispatchers.IO) {
                val currentUser = user.value ?: userRepository.getCurrentUser()
                if (record == null || currentUser == null) null else adjustServingsUseCase.adjustServings(record, currentUser)
            }
            when (response) {
                is Response.Success -> refreshActiveDailyRecord(response.data)
                is Response.Error -> Log.e("PlanViewModel", "adjustServings failed", response.failure)
                null -> Unit
            }
            onDone()
        }
    }

    /**
     * The record lookup over a range, in the form LoadRangeAndNotify (invoke) and dailyRecordFlowLambda
     * (fetch) run: [app.usecase.GetDailyRecordUseCase], which stores the meals of the records from
     * [startDate] on and answers the stored record of a day. Guess: that day is [endDate].
     */
    class DailyRecordRangeUseCase(private val useCase: app.usecase.GetDailyRecordUseCase) {
        suspend operator fun invoke(startDate: Date, endDate: Date): Response<DailyRecord?> = useCase.getDailyRecord(startDate, endDate)
        suspend fun fetch(startDate: Date, endDate: Date): Response<DailyRecord?> = invoke(startDate, endDate)
    }

    val dailyRecordRangeUseCase = DailyRecordRangeUseCase(app.usecase.GetDailyRecordUseCase(mealRepository, dailyRecordRepository))

    /**
     * The plan's notification banner was declined for good (the caller stored "PERSISTENT_DECLINE" and
     * hid it): notifications are not allowed, as for a denied permission ([updateNotificationPermission]).
     * Guess: that answer is the view model's whole part.
     */
    fun onNotificationBannerDeclined() = updateNotificationPermission(false)

    /** [onNotificationBannerDeclined] under the name the plan's permission sheet (ActionRunner) calls. */
    fun dismissNotificationBanner() = onNotificationBannerDeclined()

    /**
     * Stores a synced exercise's calorie override in a day, in the form SyncExerciseSaver runs
     * (execute(record, exercise)): [UpdateSyncExerciseCase] (the exercise, the day's goal calories when
     * its sync toggle is on, the day, a sync of its date); answers the stored day, or null.
     */
    class SyncExerciseUpdater(private val useCase: UpdateSyncExerciseCase) {
        suspend fun execute(record: DailyRecord, exercise: SyncExercise): DailyRecord? = useCase.updateSyncExercise(record, exercise)

        /** [execute] under the name the exercise sync job (SyncExerciseCoroutine) calls. */
        suspend fun syncExercise(record: DailyRecord, exercise: SyncExercise): DailyRecord? = execute(record, exercise)
    }

    val syncExerciseUseCase = SyncExerciseUpdater(UpdateSyncExerciseCase(context, dailyRecordSync, dailyRecordRepository, userRepository))

    /**
     * The synced exercise sheet's save (ExerciseScreen): the typed calories (kJ when the sheet shows kJ)
     * become the exercise's override in the selected day ([syncExerciseUseCase]), which is shown; the
     * sheet then closes, as after its delete. Guess: a text that is no number saves nothing.
     */
    fun saveExercise() {
        val state = exerciseSyncUiState.value ?: return
        if (!UnitConverter.isNumeric(state.caloriesText.replace(',', '.'))) return
        val typed = UnitConverter.parseNumber(state.caloriesText)
        val calories = if (state.isKJ) UnitConverter.kjToKcal(typed) else typed
        viewModelScope.launch(Dispatchers.IO) {
            val record = dailyRecordState.value ?: return@launch
            syncExerciseUseCase.execute(record, state.exercise.copy(overrideBurnedCalories = calories))?.let { updateDailyRecord(it) }
            closeExerciseSheet()
        }
    }

    /**
     * The sheet's reset link (shown while the calories are edited): the sheet shows the exercise's
     * synced calories again (in kJ when it shows kJ), without its override; [saveExercise] stores them.
     */
    fun resetExerciseCalories() {
        exerciseSyncUiState.update { state ->
            state?.let {
                val synced = it.exercise.burnedCalories
                val text = UnitConverter.formatWhole(if (it.isKJ) UnitConverter.caloriesToKilojoules(synced) else synced)
                it.copy(exercise = it.exercise.copy(overrideBurnedCalories = null), caloriesText = text)
            }
        }
    }

    /** [lastDailyRecordId] under the holder form DateChangeUpdater sets before it shows the new day's record. */
    inner class DailyRecordIdTracker {
        fun setDailyRecordId(dailyRecordId: String) {
            lastDailyRecordId = dailyRecordId
        }
    }

    val dailyRecordIdTracker = DailyRecordIdTracker()

    /**
     * Saves the water sheet's [WaterPreferences] in the signed-in user's preferences, in the form
     * WaterPreferencesUpdater2 runs (update(preferences)) before it reloads the day: the user
     * repository's updatePreferences, as the water settings screen saves them (UserDataViewModel).
     */
    class WaterPreferencesSaver(private val users: UserRepository2) {
        suspend fun update(preferences: WaterPreferences): Response<Boolean> {
            val current = users.getCurrentUser()?.preferences
                ?: return Response.Error(com.dalrivo.technologies.Draleto.refactor.core.bases.Failure.DataNotFound())
            return users.updatePreferences(current.copy(waterPreferences = preferences))
        }
    }

    val waterPreferencesUseCase = WaterPreferencesSaver(userRepository)

    // ================================================================ lifecycle

    init {
        refresh()
    }

    /**
     * The signed-in user ([userLiveData]) under the name the progress tab observes on this
     * activity-scoped view model (ProgressObserverRegistrar): each user it posts hands its
     * preferences on to the progress stats (ProgressFragmentObserver).
     */
    val checkInUiState: LiveData<User?> get() = userLiveData

    /**
     * The recipe made in the recipe-photo camera flow (DraletoBelderiaCameraActivity keeps it
     * observed while started); null until one is made. Guess: a plain holder for that flow.
     */
    val recipeCreated = MutableLiveData<Recipe?>()

    /**
     * The blog the blog screen is sent to (its id) and the failures of going there, which
     * BlogActivity observes (an error shows its snackbar). Guess: plain holders, as nothing in the
     * view model sets them yet.
     */
    val sGoToBlogId = MutableLiveData<String?>()
    val sErrorGoingToBlogId = MutableLiveData<Boolean>()

    /** [logAddedItem] under the name the food log observer calls after a search pick ("recents"). */
    fun updateFoodList(item: MealItem, origin: String) = logAddedItem(item, origin)

    /**
     * Stores a meal of a day, in the form SaveMealRecord runs (execute(meal, dailyRecord)) before it
     * posts [mealSavedResult]: [MealRepository.saveMeal], which inserts the meal's row for the record.
     */
    class MealRecordSaver(private val meals: MealRepository) {
        fun execute(meal: Meal, dailyRecord: DailyRecord): Response<Boolean> = meals.saveMeal(dailyRecord, meal)
    }

    val saveMealRecordUseCase = MealRecordSaver(mealRepository)

    /**
     * The foods edited from the plan, whose day the plan reloads (CollectPlanFlowLambda collects it into
     * PlanFlowCollector4 kind 13, which runs [refreshAfterFoodEdit]); null is no edit. Guess: the food
     * sheets emit the saved food here, as recipe edits go to [recipeIdState]; nothing in the tree emits yet.
     */
    val planEventFlow = MutableSharedFlow<com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food?>(
        extraBufferCapacity = 1,
    )

    /**
     * The meal item (a Recipe with [isRecipe], else a Food) that a dynamic link names by its object
     * id [mealItemObjectId] (BlogFragmentHandler, PlanFragmentAction): MealRepository.loadMealItem.
     */
    fun fetchMealItem(mealItemObjectId: String, isRecipe: Boolean): LiveData<Response<Any?>> =
        liveData(Dispatchers.IO) { emit(mealRepository.loadMealItem(mealItemObjectId, isRecipe)) }

    /**
     * The plan's dialog ([PlanDialogState]): PlannerDeferredAction hides it before it
     * reloads the active day.
     */
    val planDialogState: MutableStateFlow<PlanDialogState> = MutableStateFlow(PlanDialogState(isVisible = false))

    /** The date that DateChangeNotifier moves back a month. Guess: the selected day ([selectedDate]). */
    val goalFilterState: MutableLiveData<Date> get() = selectedDate

    /** The day one month before [goalFilterState], as DateChangeNotifier sets it (null until it runs). Guess: a plain holder. */
    val draftStore = MutableLiveData<Date?>()

    // ---------------------------------------------------------------- big19c: members its callers use

    /** Stores an added item in its meal and answers with the day (addMealItemCoroutine); MealItemUseCase over [mealRepository]. */
    val addMealItemUseCase by lazy { app.usecases.MealItemUseCase(mealRepository) }

    /**
     * The shopping list's generator (dateRangeLiveDataBlock sets its date range and builder flag, then runs its
     * initJob), with its meal-plan builder built from this view model's repositories as ProviderModule builds one.
     */
    val shoppingListGenerator by lazy {
        val mealProgressUpdater = app.usecase.MealProgressUpdater(dailyRecordSync, dailyRecordRepository, mealRepository)
        val planBuilder = app.usecase.MealPlanBuilder(
            userRepository, mealRepository, mealProgressUpdater, dailyRecordRepository, dailyRecordSync, supportHelper,
            UpdateUserUseCase(userRepository, ActivityTransitionOptions(obvaBexRepository)), appPreferences,
            feedbackRepository, regularItemsRepository, RepetitiveItemDateCleaner(regularItemsRepository),
            AnalyticsTracker(dailyRecordRepository), context, app.permission.ConfigProvider(context),
        )
        app.shoppinglist.ShoppingListGenerator(
            dailyRecordRepository, dailyRecordRepository, planBuilder, userRepository, obvaBexRepository,
            analyticsLogger, DailyRecordUpdater(dailyRecordSync), context,
        )
    }

    // ---------------------------------------------------------------- m20a: members its callers use

    /**
     * The food with the object id [objectId] (a Recipe with [isRecipe]), reloaded for the food detail
     * dialog's migration of an older copy: [fetchMealItem] (MealRepository.loadMealItem).
     */
    fun fetchFoodById(objectId: String, isRecipe: Boolean): LiveData<Response<Any?>> = fetchMealItem(objectId, isRecipe)

    /**
     * A shipped product named by its object id [objectId] (a Recipe with [isRecipe], else a Food), for
     * the products list, in the form of [getFavoriteProduct]: MealRepository.loadMealItem.
     */
    fun getProductByObjectId(objectId: String, isRecipe: Boolean): Flow<Response<Any?>> = flow {
        emit(mealRepository.loadMealItem(objectId, isRecipe))
    }.flowOn(Dispatchers.IO)

    /**
     * Sends the shown shopping list ([shoppingListItems], which ShoppingListFragment sets for the range
     * [startDate]..[endDate]) to Instacart as the rows [user] reads (ShoppingListItem.toInstaCartShoppinList;
     * rows whose amount does not parse are left out) and hands the answer (a ShoppingListInstaCartResponse
     * with the page URL) to [onResult] on the main thread ([SendShoppingListTask]).
     * Guess: the dates only name the range that [shoppingListItems] already holds.
     */
    fun exportShoppingList(user: User, startDate: Date, endDate: Date, onResult: (Response<*>) -> Any?) {
        val items = ArrayList(shoppingListItems).mapNotNull { it.toInstaCartShoppinList(user, context) }
        val body = com.dalrivo.technologies.Draleto.refactor.data.remote.models.instacart.ShoppingListInstaCartRequest(items)
        viewModelScope.launch(Dispatchers.IO) { SendShoppingListTask(this@PlanViewModel, body) { onResult(it) }.run() }
    }

    /** The rechange sheet's suggestion rows for the meal it opened with; the sheet clears them when it closes. */
    val rechangeItems: ArrayList<Any> = arrayListOf()

    /** The rechange sheet's last answer; the sheet posts null when it closes. Guess: a plain holder, nothing posts it yet. */
    val rechangeResult = MutableLiveData<Any?>()

    /** The last rechange made from the rechange sheet; the sheet clears it when it closes. Guess: a plain holder. */
    var lastRechange: Any? = null

    /** The saved meal plans that the rechange saved-plans dialog lists (its updateList). Guess: a plain holder, nothing posts it yet. */
    val allMealPlans = MutableLiveData<List<Any>>()

    /** The id the coach screen has selected (DraletoCoachFragment keeps it as selectedId); null for none. Guess: a plain holder. */
    val selectedIdLiveData = MutableLiveData<Long?>()

    /** When a blog video started playing, for the blog screen's video-view event (empty or null: none). Guess: a plain holder. */
    val videoViewEvent = MutableLiveData<String?>()

    /** The day's comment for the Tallaria results screen, which enables its buttons once one is there. Guess: a plain holder. */
    val commentLiveData = MutableLiveData<Any?>()

    /** [syncExerciseUseCase] under the name the exercise sync job reads (syncExerciseEngine.syncExercise(record, exercise)). */
    val syncExerciseEngine: SyncExerciseUpdater get() = syncExerciseUseCase

    /**
     * The picture of a recipe that has no picture URL yet, as the plan's meal rows load it
     * (RecipeTextLambda): MealRepository.fetchAndSaveRecipeImage, which also stores the found URL
     * with the recipe (its answer is the URL, "null" when none was found).
     */
    class RecipePictureSource(private val meals: MealRepository) {
        suspend fun getRecipeText(recipe: Recipe): Response<String> = meals.fetchAndSaveRecipeImage(recipe)

        /**
         * The picture URL that [key] asks for (FetchStringLambda): MealRepository.loadRecipeImageUrl.
         * Guess: the keyed lookup of this store is the picture one, as [getRecipeText] is.
         */
        suspend fun getText(key: String): Response<String> = meals.loadRecipeImageUrl(key)
    }

    /** Holds [RecipePictureSource] under the holder form the meal rows read (textRepository.database). */
    class RecipePictureRepository(val database: RecipePictureSource)

    val textRepository = RecipePictureRepository(RecipePictureSource(mealRepository))

    // ---------------------------------------------------------------- few20b: members its callers use

    /**
     * [refreshActiveDailyRecord] for a reload that may find no record (WaterPreferencesUpdater2
     * reloads the day by date): a null record leaves the shown one as it is.
     */
    @JvmName("refreshActiveDailyRecordOrNull")
    fun refreshActiveDailyRecord(dailyRecord: DailyRecord?) {
        if (dailyRecord != null) refreshActiveDailyRecord(dailyRecord)
    }

    companion object {
        /**
         * [saveRecordAndSync] in the static form SaveDailyRecordCoroutine calls: saves and shows
         * [dailyRecord], redrawing the plan with [notifyPlan]. Guess: [mask] is the compiled
         * default-arguments mask of that call and is not read.
         */
        suspend fun saveRecordAndRefresh(viewModel: PlanViewModel, dailyRecord: DailyRecord?, notifyPlan: Boolean, mask: Int) =
            viewModel.saveRecordAndSync(dailyRecord, notifyPlan)

        /** Guess: removes [item] (by its uniqueID) from its meal among [meals], which DeleteMealItemCoroutine has already deep-copied. */
        fun removeItemFromMeals(meals: List<Meal>, item: MealItem): List<Meal> = meals.onEach { meal ->
            if (meal.id == item.mealID2) meal.deleteMealItemByID(item.uniqueID)
        }

        /**
         * Guess: [dailyRecord] without the items whose deletion is still being saved ([pendingIds]), so that
         * overlapping deletes do not bring each other's items back.
         */
        fun withPendingIds(dailyRecord: DailyRecord, pendingIds: Collection<String>): DailyRecord = dailyRecord.also { record ->
            pendingIds.toList().forEach { id -> record.mealProgress.meals.forEach { it.deleteMealItemByID(id) } }
        }

        /**
         * Guess: after the server confirmed the delete of [uniqueId] its id is no longer pending; the server's
         * record (when there is one), less the items still pending, becomes the shown and stored record.
         */
        suspend fun syncRecordAfterDelete(viewModel: PlanViewModel, serverRecord: DailyRecord?, uniqueId: String) {
            viewModel.pendingUniqueIds.remove(uniqueId)
            if (serverRecord == null) return
            val record = withPendingIds(serverRecord, viewModel.pendingUniqueIds)
            record.mealProgress.updateConsumedCalories()
            viewModel.refreshActiveDailyRecord(record)
            viewModel.persistDailyRecord(record)
        }

        /**
         * Guess: a failed delete of [uniqueId] is no longer pending, and the shown day is reloaded (refreshDate), as
         * after the confirmed delete.
         */
        fun revertRecord(viewModel: PlanViewModel, uniqueId: String) {
            viewModel.pendingUniqueIds.remove(uniqueId)
            viewModel.refreshDate(viewModel.selectedDate.value, false)
        }
    }

    /** The shared plan's notice of a day that its master generated (DeleteMealItemCoroutine, after a confirmed delete). */
    inner class ObvaBexDayNotifier {
        /**
         * Guess: when the session user is the master of a shared plan, its members are told through the plan's push
         * notification (the fields of sendJoinNotification) that the day of [dailyRecord] changed; otherwise nothing.
         */
        suspend fun sendMasterGenerateDayNotification(dailyRecord: DailyRecord) {
            val user = userRepository.fetchCurrentUser() ?: return
            if (user.obvaBexID.isEmpty()) return
            val obvaBex = obvaBexRepository.getLocalObvaBex() ?: return
            if (obvaBex.members.none { it.isMaster && it.userID == user.userID }) return
            val data = hashMapOf<String, Any>(
                "obvaBexID" to user.obvaBexID,
                "userID" to user.userID,
                "name" to user.name,
                "date" to dailyRecord.realRegistrationDate.time
            )
            obvaBexRepository.obvaBexService.sendObvaBexPushNotification(data)
        }
    }

    val obvaBexNotifier = ObvaBexDayNotifier()

    /** The signed-in user as the profile screen's load state (ProfileObserver): Loading until the view model has one, then Success. */
    val coreUser: StateFlow<DataState2<User?>> by lazy {
        user.filterNotNull().map { DataState2.Success(it) }.stateIn(viewModelScope, SharingStarted.Eagerly, DataState2.Loading)
    }

    // ---------------------------------------------------------------- few20nb: members its callers use

    /**
     * The daily records of [user]'s day [date] that LoadDayItemsLambda shows: the stored record of
     * that day ([fetchDailyRecord]), none when it is missing. Guess: [user] is the signed-in user,
     * whose records the repository reads anyway.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun loadRecord(user: User, date: Date): List<DailyRecord> = listOfNotNull(fetchDailyRecord(date))

    /**
     * RemoveMealTypeLambda: reloads the day of [date], its daily meals, after [removed]'s meal type
     * was taken out, before the screen trims its own list ([loadRecords], the plan redrawn).
     * Guess: [removed] itself is not read here.
     */
    fun updateDailyMeals(removed: MealWithItems, date: Date) = loadRecords(date, true)

    /**
     * The meal photo card's save button: the card's placement (scale, rotation, offsets), already
     * written to [meal] by the gestures, is stored with the meal on the device, and the day of
     * [dailyRecord] is uploaded in the background ([DailyRecordSync.launchSync]). Guess: the
     * upload, as after the other local changes of a day.
     */
    fun saveMealPhotoCard(meal: Meal, dailyRecord: DailyRecord) {
        viewModelScope.launch(Dispatchers.IO) {
            mealRepository.saveMeals(listOf(meal))
            dailyRecordSync.launchSync(dailyRecord.registrationDate, "saveMealPhotoCard")
        }
    }

    // ---------------------------------------------------------------- dir20o: members its callers use

    /** [planStateHolder] under the name PlanResetCoroutine reads (uiStateHolder.state). */
    val uiStateHolder: PlanStateHolder get() = planStateHolder

    /** Whether the macros sheet (MacroScreen) shows; it starts hidden. */
    val macrosSheetState = MutableStateFlow(MacrosSheetState())

    /**
     * The calendar's drag selection (DateSelectionJob): when set, a drag adds or removes only the
     * days the calendar already has selected. Guess: off until a screen turns it on.
     */
    var isClearSelectedContent: Boolean = false

    // ---------------------------------------------------------------- d21d: members its callers use

    /** The app's preference store under the holder form the builder day fragment passes on (planHolder.plan.settings). */
    class PlanSettingsSource(val settings: AppPreferences)

    /** Holds [PlanSettingsSource] as [plan]. */
    class PlanSettingsHolder(val plan: PlanSettingsSource)

    /** [appPreferences] as MealPlanBuilderDayFragment hands it to its ComposeParams (sharedPreferencesDraleto). */
    val planHolder = PlanSettingsHolder(PlanSettingsSource(appPreferences))

    // ---------------------------------------------------------------- pv2: members its callers use

    /** A generated shopping list as ShoppingListFragment reads it: [success], and the list's rows in [data]. */
    class ShoppingListItemsResponse(val success: Boolean, val data: ArrayList<ShoppingListItem>)

    /**
     * The shopping list's rows for the days [startDate]..[endDate]: the foods of those days' meals
     * ([shoppingListGenerator], generateBetweenDates) grouped and totalled as the list shows them
     * (ShoppingList.fetchShoppingListFoods), as ShoppingListExporter builds them. A failure answers
     * success = false with no rows. Guess: [isItFromApi] does not change the generation, which reads
     * the stored records either way.
     */
    @Suppress("UNUSED_PARAMETER")
    fun fetchShoppingListItems(startDate: Date, endDate: Date, isItFromApi: Boolean): LiveData<ShoppingListItemsResponse> =
        liveData(Dispatchers.IO) { emit(generateShoppingListItems(startDate, endDate)) }

    /**
     * The rows of the whole shopping list of the plan: [fetchShoppingListItems] over the signed-in
     * user's shopping-list dates (User.shoppingList). Guess: "all plan items" are the items of that range.
     */
    fun fetchAllShoppingPlanListItems(): LiveData<ShoppingListItemsResponse> = liveData(Dispatchers.IO) {
        val currentUser = user.value ?: userRepository.getCurrentUser()
        if (currentUser == null) {
            emit(ShoppingListItemsResponse(false, arrayListOf()))
        } else {
            emit(generateShoppingListItems(currentUser.shoppingList.startDate, currentUser.shoppingList.endDate))
        }
    }

    /**
     * Generates the plan's shopping list once the first planned week is complete (ShoppingListFragment,
     * first visit) and keeps its rows in [shoppingListItems]. Guess: the list is made ahead for the
     * user's shopping-list dates, as [fetchAllShoppingPlanListItems] makes it.
     */
    fun fetchShoppingPlanListItems() {
        viewModelScope.launch(Dispatchers.IO) {
            val currentUser = user.value ?: userRepository.getCurrentUser() ?: return@launch
            val response = generateShoppingListItems(currentUser.shoppingList.startDate, currentUser.shoppingList.endDate)
            if (response.success) shoppingListItems = response.data
        }
    }

    /**
     * Guess: the shopping list fetch of ShoppingListFragment.fetchShoppingList: the rows of [user]'s shopping-list
     * dates are generated into [shoppingListItems], as [fetchShoppingPlanListItems] does; without [forceRequest]
     * rows already kept are reused. [source] (the screen's origin) is not read.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun fetchCircularGoalData(user: User, source: String, forceRequest: Boolean) {
        if (!forceRequest && shoppingListItems.isNotEmpty()) return
        val response = kotlinx.coroutines.withContext(Dispatchers.IO) {
            generateShoppingListItems(user.shoppingList.startDate, user.shoppingList.endDate)
        }
        if (response.success) shoppingListItems = response.data
    }

    private suspend fun generateShoppingListItems(startDate: Date, endDate: Date): ShoppingListItemsResponse = try {
        val generated = shoppingListGenerator.generateBetweenDates(startDate, endDate, null)
        val currentUser = userRepository.getCurrentUser()!!
        val grouped = com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShoppingList.fetchShoppingListFoods(
            generated.foods, currentUser, context,
        )
        ShoppingListItemsResponse(true, ArrayList(grouped.values.flatten()))
    } catch (e: Exception) {
        Log.e("PlanViewModel", "shopping list generation failed", e)
        ShoppingListItemsResponse(false, arrayListOf())
    }

    /**
     * A message for the database tab's snackbar (DatabaseFragment shows a non-null one unless a barcode
     * sheet is open). Guess: a plain holder, nothing posts it yet.
     */
    val selectedFavoriteButtonGroup = MutableLiveData<String?>()

    /** The name of the plan the user rated, for the app-rating event (PermissionComposables). Null until a rating. */
    var selectedPlanName: String? = null

    /**
     * The plan rating sheet's send button: keeps the rated plan's [title] as [selectedPlanName].
     * Guess: the rating itself goes out with the app-rating event, so nothing else is stored for [user].
     */
    @Suppress("UNUSED_PARAMETER")
    fun savePlanRating(user: User, title: String?) {
        selectedPlanName = title
    }

    /**
     * Whether the planner tutorial is still to be shown: the "showTutorialPlanner" flag of
     * [appPreferences], which the planner's food search turns off once its tutorial ran
     * (setShowTutorialPlanner(false)). Guess: it is on until then.
     */
    val shouldShowPlannerTutorial: Boolean
        get() = appPreferences.prefs.getBoolean("showTutorialPlanner", true)

    /**
     * The plan's "submit day" (DailyRecordSubmit: the day is closed): [dailyRecord] is stored ended
     * (didTapEndDay, as the end-day sheet's EndDayRecordSaver stores it) and shown; the answer is the
     * repository's, after which the caller stops the plan's refresh mark.
     */
    fun submitDay(dailyRecord: DailyRecord): LiveData<Response<Boolean>> = liveData(Dispatchers.IO) {
        val ended = dailyRecord.copy(didTapEndDay = true)
        val response = persistDailyRecord(ended)
        if (response is Response.Success) refreshActiveDailyRecord(ended)
        emit(response)
    }

    // ---------------------------------------------------------------- pv1: members its callers use

    /**
     * The goals the user just reached (a ConsumedGoals), which the plan shows once in a snackbar and then
     * clears ([clearConsumedGoals]); null is none. Guess: a plain holder, as nothing in the tree sets it yet.
     */
    val consumedGoals = MutableStateFlow<Any?>(null)

    /** The plan showed (or failed to show) the reached goals of [consumedGoals]: nothing is pending any more. */
    fun clearConsumedGoals() {
        consumedGoals.value = null
    }

    /** What the share sheet shares: one meal (its meal type id [mealType]) or the whole day ([isDayShare]). */
    data class ShareSelection(val mealType: Int? = null, val isDayShare: Boolean = true)

    /** The share sheet's selection (ShareSheetCollector). Guess: the whole day until a screen picks a meal. */
    val shareSelectionState = MutableStateFlow(ShareSelection())

    /**
     * Marks a shopping-list item bought or not in the records of [startDate]..[endDate]
     * (ShoppingItemCoroutine): ShoppingPurchaseSync.updateShoppingItem.
     */
    val shoppingUseCase by lazy {
        app.shoppinglist.ShoppingPurchaseSync(mealRepository, dailyRecordRepository, dailyRecordSync, obvaBexRepository, context)
    }

    /**
     * The plan's swipe-to-delete: removes the item of [itemInMeal] (the item and its meal) from the day of
     * [date] through [deleteMealItemsFromMealsUseCase], as [deleteMealItem] does for the selected day, shows
     * the day without it and then hands that day to [onDeleted] (the tutorial's callback); a failed delete is
     * reported instead. Guess: the callback's value is the day's record without the item.
     */
    fun deletePlanItem(itemInMeal: Pair<MealItem, Meal>, date: Date, onDeleted: (Any?) -> Unit) {
        viewModelScope.launch {
            val response = kotlinx.coroutines.withContext(Dispatchers.IO) {
                deleteMealItemsFromMealsUseCase.deleteMealItemsFromMeals(arrayListOf(itemInMeal.first), "item", date)
            }
            when (response) {
                is Response.Success -> {
                    updateDailyRecord(response.data, isDeleting = true)
                    onDeleted(response.data)
                }
                is Response.Error -> changeStateFailure(response.failure)
            }
        }
    }

    /** The meal-plan builder that [loadPlansPlugSuggested] runs, built from this view model's repositories as ProviderModule builds one. */
    val suggestedPlanBuilder by lazy {
        app.usecase.MealPlanBuilder(
            userRepository, mealRepository, app.usecase.MealProgressUpdater(dailyRecordSync, dailyRecordRepository, mealRepository),
            dailyRecordRepository, dailyRecordSync, supportHelper,
            UpdateUserUseCase(userRepository, ActivityTransitionOptions(obvaBexRepository)), appPreferences,
            feedbackRepository, regularItemsRepository, RepetitiveItemDateCleaner(regularItemsRepository),
            AnalyticsTracker(dailyRecordRepository), context, app.permission.ConfigProvider(context),
        )
    }

    /**
     * The builder's "generate day" (MealPlanBuilderCallback): plans [dailyRecords] around [dailyRecord] with
     * [suggestedPlanBuilder] (MealPlanBuilder.buildDailyMeals, for [options]) and emits the new record of the
     * day on success; a failure is logged and emits nothing. Guess: no remote sync of the planner state, as
     * the shopping list's build runs it; [lifecycle] is not needed for it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun loadPlansPlugSuggested(
        dailyRecord: DailyRecord,
        mealByDefault: Boolean,
        fakeRequest: Boolean,
        dailyRecords: List<DailyRecord>,
        lifecycle: androidx.lifecycle.Lifecycle,
        options: app.usecase.PlannerRequestOptions?,
    ): LiveData<DailyRecord?> = liveData(Dispatchers.IO) {
        when (val response = suggestedPlanBuilder.buildDailyMeals(
            dailyRecord, mealByDefault, fakeRequest, dailyRecords, false, dailyRecords.size, false, options,
        )) {
            is Response.Success -> emit(response.data.newDailyRecord)
            is Response.Error -> Log.e("PlanViewModel", "loadPlansPlugSuggested failed", response.failure)
        }
    }

    /**
     * The records of a range, as RecordsRangeLoader loads them: DailyRecordRepository2.fetchDailyRecords
     * with [withRelations] as its first flag. Guess: [source] ("normal") only names the kind of load.
     */
    class RecordsRangeUseCase(private val records: DailyRecordRepository2) {
        @Suppress("UNUSED_PARAMETER")
        suspend fun getRecordsRange(startDate: Date, endDate: Date, source: String, withRelations: Boolean): Response<List<DailyRecord>> =
            records.fetchDailyRecords(withRelations, startDate, endDate)
    }

    val recordsRangeUseCase = RecordsRangeUseCase(dailyRecordRepository)

    /** The last range of records that RecordsRangeLoader loaded ([recordsRangeUseCase]); null until one is loaded. */
    val recordsRangeFlow = MutableStateFlow<Response<List<DailyRecord>>?>(null)

    /**
     * Saves the note of a day (saveNote, the notes sheet): the record with [note] as its plan note is
     * stored on the device (DailyRecordRepository2.updateDailyRecord) and uploaded in the background
     * ([DailyRecordSync.launchSync]); the answer is the saved record. A null note removes the day's note.
     */
    class SaveNoteUseCase(private val records: DailyRecordRepository2, private val sync: DailyRecordSync) {
        suspend fun execute(
            dailyRecord: DailyRecord,
            note: com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.Note?,
        ): Response<DailyRecord> {
            val saved = dailyRecord.copy(planNote = note)
            return when (val response = records.updateDailyRecord(saved)) {
                is Response.Success -> {
                    sync.launchSync(saved.registrationDate, "saveNote")
                    Response.Success(saved)
                }
                is Response.Error -> response
            }
        }
    }

    val saveNoteUseCase = SaveNoteUseCase(dailyRecordRepository, dailyRecordSync)

    /**
     * The adjust-servings card was dismissed (PlanActionDispatcher's ADJUST_SERVINGS, after the record with
     * the dismissal is saved): handed on to [hideAdjustServingsBanner]. Guess: "seen" is that banner's close.
     */
    fun markAdjustServingsSeen() = hideAdjustServingsBanner()

    /** Whether the plan shows the nutrition score sheet (the score card's tap). Guess: a plain holder. */
    val nutritionScoreVisible = MutableStateFlow(false)

    /** Opens ([show] true) or closes the nutrition score sheet ([nutritionScoreVisible]). */
    fun showNutritionScore(show: Boolean) {
        nutritionScoreVisible.value = show
    }

    /** The day's nutrition score as the score card last reported it; null when the day has none. Guess: a plain holder. */
    val nutritionScore = MutableStateFlow<Int?>(null)

    /** The score card reported its [score] and whether it is shown ([isVisible]) (NutritionScoreChanged). */
    fun updateNutritionScore(score: Int?, isVisible: Boolean) {
        nutritionScore.value = score
        nutritionScoreVisible.value = isVisible
    }

    /** Whether the plan shows its steps / Health Connect permission prompt (the plan menu's check). Guess: a plain holder. */
    val permissionPromptVisible = MutableStateFlow(false)

    /** The plan menu found the steps or health permission missing: the permission prompt is shown ([permissionPromptVisible]). */
    fun showPermissionPrompt() {
        permissionPromptVisible.value = true
    }

    // ---------------------------------------------------------------- q22f: members its callers use

    /** The planner's week and day selection ([plannerState]) under the name PlanLifecycleLambda collects. */
    val plannerStateFlow: MutableStateFlow<PlannerState> get() = plannerState

    /**
     * The subscription's expiration date as ResponseHandler fetched it ([expirationDateUseCase]):
     * [publish] keeps the latest in [state]. Guess: a plain holder, as nothing in the tree reads it yet.
     */
    class ExpirationDateEvent {
        val state = MutableStateFlow<app.usecase.ReactivateDraletoPremiumData?>(null)

        fun publish(data: app.usecase.ReactivateDraletoPremiumData) {
            state.value = data
        }
    }

    val expirationDateEvent = ExpirationDateEvent()

    /**
     * The shopping list of the signed-in user's shopping-list dates (User.shoppingList), as ShoppingListFetch
     * reads it (shoppingListUseCase.repository.getShoppingList()): the rows [fetchAllShoppingPlanListItems]
     * makes ([shoppingListGenerator], grouped as ShoppingList.fetchShoppingListFoods groups them); without a
     * signed-in user, or when the generation fails, the answer is an error.
     */
    inner class ShoppingListSource {
        suspend fun getShoppingList(): Response<ArrayList<ShoppingListItem>> = try {
            val currentUser = user.value ?: userRepository.getCurrentUser()
                ?: throw IllegalStateException("no signed-in user")
            val generated = shoppingListGenerator.generateBetweenDates(
                currentUser.shoppingList.startDate, currentUser.shoppingList.endDate, null,
            )
            val grouped = com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShoppingList.fetchShoppingListFoods(
                generated.foods, currentUser, context,
            )
            Response.Success(ArrayList(grouped.values.flatten()))
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /** Holds [ShoppingListSource] as [repository], the form ShoppingListFetch reads. */
    class ShoppingListUseCase(val repository: ShoppingListSource)

    val shoppingListUseCase by lazy { ShoppingListUseCase(ShoppingListSource()) }

    // ---------------------------------------------------------------- h22pv: members its callers use

    /** Whether the shown day's calories goal was reached (DailyRecordUpdater, LambdaDispatcher). Guess: a plain holder. */
    val caloriesCompleted = MutableStateFlow(false)

    /** The saved day has its calories completed: [caloriesCompleted] is set. */
    fun onCaloriesCompleted() {
        caloriesCompleted.value = true
    }

    /** Runs after [onCaloriesCompleted]: the plan state is re-published so the day's completion shows. Guess. */
    fun refreshCaloriesCompleted() = refreshPlanState()

    /** The second completion callback of DailyRecordUpdater, handed on to [refreshCaloriesCompleted]. */
    fun onCaloriesCompletedFollowUp() = refreshCaloriesCompleted()

    /** Whether a meal's option menu is open on the plan (MealMenuAction closes it first). Guess: a plain holder. */
    val mealMenuOpen = MutableStateFlow(false)

    fun closeMealMenu() {
        mealMenuOpen.value = false
    }

    /** The meal type ids (0 breakfast ... 4 dinner) checked in the meal-type selection list. Guess: a plain holder. */
    val selectedMealTypeIds = MutableStateFlow<Set<Int>>(emptySet())

    /** Checks ([isSelected] true) or unchecks the meal type [id] in [selectedMealTypeIds]. */
    fun setItemSelected(id: Int, isSelected: Boolean) {
        selectedMealTypeIds.update { if (isSelected) it + id else it - id }
    }

    /** Flips the meal type [id] in [selectedMealTypeIds]. */
    fun toggleSelection(id: Int) = setItemSelected(id, id !in selectedMealTypeIds.value)

    /** A meal type tapped in the selection list: handed on to [toggleSelection]. Guess. */
    fun selectMealType(mealType: com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType) =
        toggleSelection(mealType.id)

    /** How long DebouncedUploadCoroutine waits before uploading the day. Guess: one second. */
    var debounceMillis: Long = 1_000L

    /**
     * The records of a range, as ResponseLiveDataLoader fetches them (fetch(start, end, true, true)):
     * DailyRecordRepository2.fetchDailyRecords. Guess: the first flag is its withBreadData; the second is unused.
     */
    class DateRangeUseCase(private val records: DailyRecordRepository2) {
        @Suppress("UNUSED_PARAMETER")
        suspend fun fetch(startDate: Date, endDate: Date, withBreadData: Boolean, isLocal: Boolean): Response<List<DailyRecord>> =
            records.fetchDailyRecords(withBreadData, startDate, endDate)
    }

    val dateRangeUseCase = DateRangeUseCase(dailyRecordRepository)

    /** The favourite just made from the plan (PlanObserver clears it). Guess: a plain holder. */
    val favoriteLiveData = MutableLiveData<Any?>()

    /** The meal item (and its day) whose detail the plan opens (MealItemTapped, OpenMealItemDetail). Guess: a plain holder. */
    val openedMealItem = MutableStateFlow<Pair<MealItem, Date>?>(null)

    fun openMealItem(item: MealItem, date: Date) {
        openedMealItem.value = item to date
    }

    /** The meals picked on the plan (MealsSelected). Guess: a plain holder. */
    val selectedMeals = MutableStateFlow<List<*>>(emptyList<Any>())

    fun selectMeals(meals: ArrayList<*>) {
        selectedMeals.value = meals.toList()
    }

    /** A meal card tapped (MealClicked): the plan scrolls to it ([scrollToMealIndex]). Guess. */
    fun onMealClicked(index: Int) = scrollToMealIndex.postValue(index)

    /** The plan's goals action: the user and the day are reloaded ([refresh]). Guess. */
    fun refreshGoals(isUpdating: Boolean) = refresh(isUpdating)

    /** A synced exercise tapped on the plan: it becomes the exercise whose detail the plan shows. */
    fun openSyncExercise(exercise: SyncExercise) {
        planUiExtraState.update { it.copy(selectedExercise = exercise) }
    }

    /** The meal item selected on the plan; the meal log action clears it. Guess: a plain holder. */
    val selectedMealItem = MutableStateFlow<MealItem?>(null)

    fun setSelectedItem(item: MealItem?) {
        selectedMealItem.value = item
    }

    /** Whether the health permissions were asked for already (a result came back in [_permissionResult]). Guess. */
    fun hasRequestedPermissions(): Boolean = _permissionResult.value != null

    /** A meal type removed from the plan's meal list: it leaves the user's selected meal types, and the user is saved. Guess. */
    fun removeMealType(mealTypeId: Int) {
        val currentUser = user.value ?: return
        currentUser.diet.selectedMealTypes.removeAll { it == mealTypeId }
        saveUser(currentUser)
    }

    /**
     * Pastes copied meal items into meals of a past day (PastMealReplaceAction): with [replace] the meals'
     * own items are removed first ([DeleteMealItemsFromMealsUseCase]), then a copy of the items goes into each
     * meal ([InsertMealItemInMealUseCase]). The answer is the record of the last insert, or the first failure.
     */
    class PastMealReplacer(
        private val deleteItems: DeleteMealItemsFromMealsUseCase,
        private val insertItems: InsertMealItemInMealUseCase,
    ) {
        suspend operator fun invoke(
            meals: ArrayList<Meal>,
            items: ArrayList<MealItem>,
            date: Date,
            replace: Boolean,
        ): Response<DailyRecord?> {
            var result: Response<DailyRecord?> = Response.Error(IllegalArgumentException("no meal to paste into"))
            for (meal in meals) {
                val oldItems = ArrayList(meal.fetchMealItems())
                if (replace && oldItems.isNotEmpty()) {
                    val removed = deleteItems.deleteMealItemsFromMeals(oldItems, "meal", date)
                    if (removed is Response.Error) return removed
                }
                result = insertItems.insertMealItem(ArrayList(items.map { it.deepClone() }), meal, false, true)
                if (result is Response.Error) return result
            }
            return result
        }
    }

    val mealReplacer by lazy { PastMealReplacer(deleteMealItemsFromMealsUseCase, insertMealItemUseCase) }

    // ---------------------------------------------------------------- h23pv: members its callers use

    /** The recipe sheet's search text after a meal item is added (ChangeObserver): the plan's search [query] ([searchState]). Guess. */
    fun setSearchQuery2(query: String) {
        searchState.update { it.copy(query = query) }
    }

    /** A meal switch of the meal settings dialog turned on or off (ActionLambda): [setItemSelected] with the meal type id [mealId]. Guess. */
    fun onMealToggled(mealId: String, enabled: Boolean) = setItemSelected(mealId.toInt(), enabled)

    /**
     * The meal-plan builder's rebuild of synced empty days (ResponseObserver): [loadPlansPlugSuggested] with
     * [selectedRecord] and [listSyncedRecords]. Guess: [activeInternet] is its mealByDefault and [clearRecordView] its fakeRequest.
     */
    fun loadRecordsWithOptions(
        selectedRecord: DailyRecord,
        activeInternet: Boolean,
        clearRecordView: Boolean,
        listSyncedRecords: List<DailyRecord>,
        lifecycle: androidx.lifecycle.Lifecycle,
        options: app.usecase.PlannerRequestOptions?,
    ): LiveData<DailyRecord?> =
        loadPlansPlugSuggested(selectedRecord, activeInternet, clearRecordView, listSyncedRecords, lifecycle, options)

    /** The calendar's date items that collectItem hands on (app.model.DateList). Guess: a plain holder; nothing collects it yet. */
    val itemCollector = MutableSharedFlow<Any?>(extraBufferCapacity = 1)

    /** The loaded day's water progress as text in the user's units (BranchObserver). Guess: a plain holder beside [formattedWaterProgress]. */
    val waterText = MutableStateFlow<String?>(null)

    /** Whether a day was picked in the streaks calendar (PlanActionCallback 15, before [selectDate]). Guess: a plain holder. */
    val isStreakDaySelected = MutableStateFlow(false)

    // ---------------------------------------------------------------- h24pv: members its callers use

    /**
     * Sets the database tab's snackbar message ([selectedFavoriteButtonGroup]); DatabaseFragmentCallbacks clears
     * it with null once the snackbar shows, so the same message does not show again.
     */
    fun updateMessage(message: String?) = selectedFavoriteButtonGroup.postValue(message)

    /** The foods picked for comparison ([compareFoods]) under the name DatabaseFragmentCollector reads. */
    val compareMealItems: ArrayList<CompareFood> get() = compareFoods

    /**
     * The stored record of a day as a flow, in the form DateLiveDataBuilder reads (observeByDate(date).asLiveData()).
     * Guess: one emission of DailyRecordRepository2's record of that day (null when missing or failed); typed
     * Any? as the builder's LiveDataScope<Any?> takes it.
     */
    inner class DailyRecordDateSource {
        fun observeByDate(date: Date): Flow<Any?> = flow<Any?> { emit(fetchDailyRecord(date)) }.flowOn(Dispatchers.IO)

        /**
         * Whether a plan stands for [date] (RefreshPlanCoroutine checks it before it reloads that day).
         * Guess: a day has a plan once DailyRecordRepository2 holds its record.
         */
        suspend fun isPlanAvailable(date: Date): Response<Boolean> =
            when (val response = dailyRecordRepository.getDailyRecordByDate(date)) {
                is Response.Success -> Response.Success(response.data != null)
                is Response.Error -> response
            }
    }

    val planRepository = DailyRecordDateSource()

    /** The app preferences under the session form ObvaBexMemberProvider reads for ComposeParams (sessionHolder.session.preferencesManager). */
    class PreferencesSession(val preferencesManager: AppPreferences)

    class PreferencesSessionHolder(val session: PreferencesSession)

    val sessionHolder = PreferencesSessionHolder(PreferencesSession(appPreferences))

    // ---------------------------------------------------------------- h25pv: members its callers use

    /** The plan state under the holder form PlanObserver reads for the streak sheet (mealSelectionState.a.value.planDataImmutable). */
    class PlanStateSelection(val a: StateFlow<PlanUIState>)

    val mealSelectionState = PlanStateSelection(planUiState)

    /**
     * Uploads the stored record [dailyRecordId] again (UpdateOldFenroMexLambda, after an old repeated meal
     * changed): the record is read from [DailyRecordRepository2] and its day is synced ([DailyRecordSync.launchSync])
     * with [reason] as the entry point. Guess: a missing record is an error and nothing is synced.
     */
    inner class DailyRecordIdUpdater {
        suspend fun updateDailyRecord(dailyRecordId: String, reason: String): Response<Boolean> =
            when (val response = dailyRecordRepository.getDailyRecord(dailyRecordId)) {
                is Response.Success -> {
                    val record = response.data
                    if (record == null) {
                        Response.Error(IllegalStateException("no daily record $dailyRecordId"))
                    } else {
                        dailyRecordSync.launchSync(record.registrationDate, reason)
                        Response.Success(true)
                    }
                }
                is Response.Error -> response
            }
    }

    /**
     * The daily record use case that DailyRecordCollector and UpdateOldFenroMexLambda run. [execute] saves the
     * record ([persistDailyRecord]); with shouldCallRepeatDailyRecord the repeated meals are then written into the
     * days from its date on ([updateRepetitiveMealsUseCase]); unless isFirstOrSilent, the saved record is shown.
     * Guess: the answer is the save's, a failed repeat is only logged.
     */
    inner class DailyRecordUseCase {
        val repository = DailyRecordIdUpdater()

        suspend fun execute(dailyRecord: DailyRecord, shouldCallRepeatDailyRecord: Boolean, isFirstOrSilent: Boolean): Response<Boolean> {
            val response = persistDailyRecord(dailyRecord)
            if (response is Response.Success && shouldCallRepeatDailyRecord) {
                val repeated = updateRepetitiveMealsUseCase.invoke(dailyRecord.registrationDate)
                if (repeated is Response.Error) Log.e("PlanViewModel", "repeat daily record failed", repeated.failure)
            }
            if (response is Response.Success && !isFirstOrSilent) refreshActiveDailyRecord(dailyRecord)
            return response
        }
    }

    val dailyRecordUseCase by lazy { DailyRecordUseCase() }

    // ---------------------------------------------------------------- h26pv: members its callers use

    /**
     * Swaps a planned meal item for another (ExchangeFoodFlow, AddMealItemLambda): FoodExchangeHandler over this
     * view model's repositories, with its free-user exchange limit as it stands.
     */
    val foodExchangeHandler by lazy {
        app.usecase.FoodExchangeHandler(
            mealRepository, app.usecase.MagnesiumProperty(dailyRecordRepository),
            app.usecase.DailyRecordExchangeUpdater(dailyRecordRepository), userRepository, context, dailyRecordRepository,
            dailyRecordSync, analyticsLogger, RepetitiveItemDateCleaner(regularItemsRepository),
        )
    }

    /** [foodExchangeHandler] under AddMealItemLambda's name. */
    val exchangeFoodUseCase: app.usecase.FoodExchangeHandler get() = foodExchangeHandler

    /**
     * The plan builder's tap on a food (ActionDispatcher2): exchanges [mealItem] of [meal] in [dailyRecord] for [user]
     * ([ExchangeFoodFlow]); the answer is the exchange's Response (the new item and the day), which BranchObserver reads.
     */
    fun updateMealItem(mealItem: MealItem, meal: Meal, dailyRecord: DailyRecord, user: User): LiveData<Response<*>> =
        liveData(Dispatchers.IO) { ExchangeFoodFlow(this@PlanViewModel, mealItem, meal, dailyRecord, user).invoke(this) }

    /**
     * The check box of a meal item on the plan (PlanActionDispatcher CheckItem): the item [uid] of the shown day is
     * marked eaten or not ([isChecked]), stored and sent with its day (MealRepository.saveMealItem), and the day is
     * loaded again ([loadRecords]). Guess: the check box is the item's eaten flag; [context] is not needed for it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun checkItem(uid: Int, isChecked: Boolean, context: Context) {
        val record = dailyRecordState.value ?: dailyRecord.value ?: return
        val item = collectMealItems(record.mealProgress.meals).firstOrNull { it.uid == uid } ?: return
        viewModelScope.launch(Dispatchers.IO) {
            item.isEaten = isChecked
            mealRepository.saveMealItem(item, record.realRegistrationDate, true)
                .onFailure { Log.e("PlanViewModel", "checkItem failed", it) }
            loadRecords(record.realRegistrationDate, true)
        }
    }

    /**
     * The user's preference changes as a flow (CollectPlanCoroutine rebuilds the planner view on each):
     * [userPrefsLiveData]. Guess: the same real-time signal, as its collector's comment describes.
     */
    val userPrefsFlow: Flow<Boolean> get() = userPrefsLiveData.asFlow()

    // ---------------------------------------------------------------- hubP: members its callers use

    /** [feedbackRepository] under the holder form FoodQueryTask reads (feedbackHolder.feedbackRepository). */
    class FeedbackHolder(val feedbackRepository: FeedbackRepository)

    val feedbackHolder = FeedbackHolder(feedbackRepository)

    /**
     * The rechange insert under the argument names InsertRechangeLambda passes: the items into the meals
     * [mealTypesIds] (meal type ids as text) of [dates], replacing their items with [isReplacing]
     * ([app.syronex.RepetitiveItemInserter2.invoke]). Guess: [selectedDayAt12] (noon of the day on screen) is
     * not needed, as the inserter normalises the dates itself.
     */
    class RechangeInserter(private val inserter: app.syronex.RepetitiveItemInserter2) {
        @Suppress("UNUSED_PARAMETER")
        suspend fun insertRepetitiveRegularItems(
            regularItems: List<com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem>,
            dates: List<Date>,
            mealTypesIds: List<String>,
            isReplacing: Boolean,
            selectedDayAt12: Date?,
        ) = inserter(regularItems, dates, mealTypesIds.mapNotNull { it.toIntOrNull() }, isReplacing)
    }

    /**
     * The rechange inserter (InsertRechangeLambda), its RepetitiveItemInserter2 built from this view model's
     * repositories; its day loader reads the user's session store.
     */
    val repetitiveItemInserter by lazy {
        RechangeInserter(
            app.syronex.RepetitiveItemInserter2(
                regularItemsRepository, userRepository, dailyRecordRepository, mealRepository, dailyRecordSync,
                RepetitiveItemDateCleaner(regularItemsRepository),
                app.usecase.DailyRecordLoader3(dailyRecordRepository, userRepository, userRepository.sessionStore, appPreferences),
                context, appPreferences, app.subscription.GoalSyncService(purchaseRepository, userRepository),
                foodNutrientsMigrationUseCase, globalLoadingManager,
            )
        )
    }

    /**
     * Health Connect's permission check under the name ValidateHealthConnectLambda calls:
     * validatePermissionsEnabled is HealthConnectPermissionManager.checkPermissions ([requireAll] false: at
     * least one of the app's permissions granted).
     */
    class HealthConnectValidator(private val manager: app.sync.exercises.HealthConnectPermissionManager) {
        suspend fun validatePermissionsEnabled(requireAll: Boolean): Boolean = manager.checkPermissions(requireAll)
    }

    /** The plan's Health Connect check, its permission manager built over the app's permissions as the graph builds it. */
    val healthConnectManager by lazy {
        HealthConnectValidator(
            app.sync.exercises.HealthConnectPermissionManager(context, app.sync3.HealthConnectRepository.PERMISSIONS)
        )
    }

    /**
     * Writes the user's streak counters (uploadStreakData) to the user's remote document
     * ([UserRepository2.updateUserFields]). Guess: they go under one field, "dailyFullStreak", as the
     * method's name says.
     */
    inner class StreakDatabaseService {
        suspend fun updateDailyFullStreak(
            streakData: com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.StreakDataFirebase,
        ): Response<Boolean> = userRepository.updateUserFields(hashMapOf<String, Any?>("dailyFullStreak" to streakData))
    }

    val databaseService by lazy { StreakDatabaseService() }

    // ================================================================ R0: members the planner runs read

    /**
     * The planner run of runPlanner and runPlannerLambda: [suggestedPlanBuilder]'s buildDailyMeals for the day.
     * Guess: the rebuild flag is its mealByDefault, the current-user flag its remote sync and the day count its
     * index (7 rebuilds the week); the meal types and the dialog flag are not needed by the build.
     */
    inner class PlannerService {
        @Suppress("UNUSED_PARAMETER")
        suspend fun buildDailyMeals(
            dailyRecord: DailyRecord,
            completeRebuildMeal: Boolean,
            dailyMealList: List<*>?,
            useCurrentDataUser: Boolean,
            daysNumber: Int,
            hasToShowDialog: Boolean,
            options: app.usecase.PlannerRequestOptions?,
        ): Response<com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ResponseBuildCurrentDate> =
            suggestedPlanBuilder.buildDailyMeals(
                dailyRecord, completeRebuildMeal, false, emptyList(), useCurrentDataUser, daysNumber, false, options,
            )
    }

    val plannerService = PlannerService()

    /** [plannerService], under the name runPlannerLambda reads. */
    val plannerUseCase: PlannerService get() = plannerService

    // ================================================================ W1: members its callers use

    /** [preloadRepository] under the name LoadDataLambda reads. */
    val dataLoader: PlanPreloader get() = preloadRepository

    /** The plan's data source as RequestSuspendLambda reads it (planDataSource.remote): [preloadRepository]. */
    class PlanDataSource(val remote: PlanPreloader)

    val planDataSource = PlanDataSource(preloadRepository)

    /**
     * The generated shopping list's rows as PurchasedListener hands them on (LiveDataFetchLambda): they become
     * the plan's [shoppingListItems] and are answered as given. Guess: the rows need no further fetch.
     */
    inner class ShoppingListResponseSource {
        fun fetchResponses(items: ArrayList<Any>): Response<List<Any>> {
            shoppingListItems = ArrayList(items.filterIsInstance<ShoppingListItem>())
            return Response.Success(items)
        }
    }

    val responseSource = ShoppingListResponseSource()

    /** Saves the user whose plan changed (UpdateUserPlanLambda): shown and stored as [saveUser] does, in the caller's coroutine. */
    inner class UserPlanUpdater {
        suspend fun updatePlan(user: User): Response<Boolean> {
            setUser(user)
            return userRepository.updateUser(user, "updatePlan")
        }
    }

    val userPlanUpdater = UserPlanUpdater()

    /**
     * Fetches the plan again after the app's language changed (ProfileCallback). Guess: the user and the shown
     * day are reloaded ([refreshData]); the activity is not needed for it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getWeeklyPlanLambda(activity: () -> androidx.fragment.app.FragmentActivity) = refreshData()

    /** The compare-foods analytics (CompareFoodsSizeLambda logs its events through database.getReference()). */
    class CompareFoodsAnalytics(private val analytics: AnalyticsLogger) {
        fun getReference(): AnalyticsLogger = analytics
    }

    class CompareFoodsManager(val database: CompareFoodsAnalytics)

    val compareFoodsManager = CompareFoodsManager(CompareFoodsAnalytics(analyticsLogger))

    /**
     * Shows the day that a day change loaded (SelectedDayChangeLambda, on success): [date] becomes the selected
     * day, the record of [selectedDay] (when there is one) the shown record, and the loading flag is cleared.
     * Guess: [message] is only for the failure branch, which shows it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun updateSelectedDay(
        selectedDay: com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ResponseSelectedDay,
        date: Date,
        message: String,
    ) {
        val day = DateUtils.normalizeDate(date)
        _selectedDate.value = day
        selectedDate.postValue(day)
        planUiState.update { it.copy(currentDate = day) }
        selectedDay.dailyRecord?.let { publishDailyRecord(it) }
        setLoadingState(false)
    }

    // ---------------------------------------------------------------- x1: the end-day nutrition score sheet

    /**
     * The nutrition score that the end-day sheet (EndDayBottomsheet) shows, with its detail and info
     * sheets; null is none yet. Guess: a plain holder, as nothing in the tree computes it for the plan.
     */
    val nutritionScoreState = MutableStateFlow<nutrition.model.NutritionScoreUIState?>(null)

    /** Closes the score's detail sheet (the end-day sheet's dismiss of it). */
    fun hideDetailSheet() =
        nutritionScoreState.update { it?.copy(detailSheet = it.detailSheet?.copy(isVisible = false)) }

    /** Closes the score's info sheet (the end-day sheet's dismiss of it). */
    fun hideInfoSheet() =
        nutritionScoreState.update { it?.copy(infoSheet = it.infoSheet?.copy(isVisible = false)) }

    /**
     * The end-day state that the end-day sheet hands to the tracker's finishDay: whether the shown day is
     * ended (its record's didTapEndDay, as [submitDay] stores it). Guess: the tracker does not read it.
     */
    val endDayState: StateFlow<Boolean> = dailyRecordState
        .map { it?.didTapEndDay == true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The end-day sheet's share of the day's nutrition score. */
    inner class NutritionScoreManager {
        /** Guess: asks for the end-of-day share screen ([showEndDayShare]); [title] is the sheet's title. */
        @Suppress("UNUSED_PARAMETER")
        fun share(title: String) = setShowEndDayShare(true)
    }

    val nutritionScoreManager = NutritionScoreManager()

    /**
     * Selects the shown day's meal whose uid is [mealId] ([selectedMeal]), from the end-day sheet's meal
     * click. Guess: the id is the meal's uid as text; an unknown id selects none.
     */
    fun selectMeal(mealId: String) =
        updateSelectedMeal(dailyRecord.value?.meals?.firstOrNull { it.uid.toString() == mealId })

    // ---------------------------------------------------------------- x1: the home widgets' refresh

    /**
     * The home state that the home widgets are refreshed from ([HomeStateCollect] collects it).
     * Guess: a plain holder, as nothing in the tree posts it yet.
     */
    val homeStateLiveData = MutableLiveData<HomeWidgetsRefreshState>()

    /** The last home state that the widgets were refreshed with ([allExercisePlanActivity]); null is none yet. */
    val homeWidgetsState = MutableStateFlow<HomeWidgetsRefreshState?>(null)

    /** Guess: the widgets' refresh from [state] keeps it as the latest home state ([homeWidgetsState]). */
    fun allExercisePlanActivity(state: HomeWidgetsRefreshState) {
        homeWidgetsState.value = state
    }

    /** Guess: the widgets' fasting data is the user's fastings, fetched as after the planner ([fetchFastingsContinuation]). */
    suspend fun fetchExerciseFastingData() = fetchFastingsContinuation(dailyRecordState.value)

    // ================================================================ HP: members the plan's callers need

    /** Guess: the recalculate-meals tap's analytics event (MealEventLogger's kind 1), which refreshPlan logs. */
    val mealEventLogger by lazy { app.usecase.MealEventLogger(analyticsLogger, userRepository, 1) }

    /** Guess: the compare-foods screen's list is the picked foods ([compareFoods]), as a copy. */
    fun fetchList(): List<CompareFood> = compareFoods.toList()

    /** Guess: the compare-foods screen's state, started by its observer: the picked foods when it starts. */
    val comparisonState: LiveData<List<CompareFood>> by lazy { liveData { emit(fetchList()) } }

    /** Guess: the onboarding's notification screen reports the granted permission as [updateNotificationPermission] does. */
    fun onNotificationPermissionsGranted() = updateNotificationPermission(true)

    /** Guess: set when the plan's notification banner is shown for the first time (the onboarding sets it after the grant). */
    val firstTimeShowingBanner = MutableLiveData<Boolean>(false)

    /** Guess: asks the barcode scanner to show its popup (true); a plain holder, as nothing in the tree posts it yet. */
    val scannerPopupEvent = MutableLiveData<Boolean?>()

    // ================================================================ HD0: members the plan's callers need

    /**
     * The plan state under the name the streak screens (StreakScreens) read the user's loaded days
     * ([PlanUIState.dailyRecordsData]) and streaks ([PlanUIState.streaksInfo]) from.
     */
    val userDataState: StateFlow<PlanUIState> get() = planUiState

    // ================================================================ HE0: members the plan's callers need

    /** The preference store ([PreferencesSource], as [repository] holds it) under the holder form ActionDispatcher reads (planUseCases.repository). */
    class PlanUseCases(val repository: PreferencesSource)

    val planUseCases = PlanUseCases(repository.dataSource)

    /**
     * Whether the plan's settings changed while the plan settings sheet was open; the sheet asks the plan to
     * reload on close when it is set (ComposerScope kind 3). Guess: a plain holder, as nothing in the tree sets it yet.
     */
    var hasPlanChanges: Boolean = false

    /** The nutrient selector's last status ("success" once the chosen nutrients are handed on, ActionHandler kind 27). */
    class NutrientStatus {
        val status = MutableLiveData<String?>()

        fun post(value: String) = status.postValue(value)
    }

    /** Guess: a plain holder, as nothing in the tree reads the status yet. */
    val nutrientStatus = NutrientStatus()

    // ================================================================ HF3: members the plan's callers need

    /**
     * The calorie goal of the record [dailyRecordID] was recalculated (RecalculateAction): the day stops adding
     * the synced all-day metabolism (NEAT, [DailyRecord.addSyncNeatCaloriesToGoalEnabled]) to its goal, the stored
     * record is updated and shown if it is the selected day's. Guess: "metabolism" is the all-day metabolism of the
     * health settings, the one per-day metabolism flag a record holds; a missing record changes nothing.
     */
    fun disableMetabolismProgress(dailyRecordID: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val record = fetchDailyRecord(dailyRecordID) ?: return@launch
            if (record.addSyncNeatCaloriesToGoalEnabled == false) return@launch
            val updated = record.copy(addSyncNeatCaloriesToGoalEnabled = false)
            if (persistDailyRecord(updated) is Response.Success) refreshActiveDailyRecord(updated)
        }
    }
}

/**
 * [PlanViewModel.disableMetabolismProgress] for a view model that may be absent (ComposeParams.planViewModel,
 * read by RecalculateAction): without one nothing is disabled.
 */
fun PlanViewModel?.disableMetabolismProgress(dailyRecordID: String) {
    this?.disableMetabolismProgress(dailyRecordID)
}

/**
 * The plan state ([PlanViewModel.planState]) read-only, under the form FragmentArgsCallback reads its value by
 * (planState.data.value). Guess: the same flow, as nothing in the tree names another plan data flow there.
 */
val MutableStateFlow<PlanUIState>.data: StateFlow<PlanUIState>
    get() = this
