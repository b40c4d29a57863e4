package onboarding

import android.animation.ValueAnimator
import android.content.Context
import android.os.CountDownTimer
import app.onboarding.weight.OnboardingStep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.dataclass.NavigateDataOnBoarding
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.LoginSelection
import com.google.firebase.auth.FirebaseAuth
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsHolder
import app.autofill.MultiSourceAdapter
import app.billing.change.PriveRiaRepository
import app.category.FoodCategoryParser
import app.remote.RemoteConfigProvider
import app.country.CountryRepository
import app.dailyprogress.DailyProgressRepository
import app.usecase.MealProgressUpdater
import app.obrilor.FoodDataRepository
import app.format.SupportHelper
import app.holder.SettingsHolder
import app.logging.LogHelper
import app.meal.AppConfig
import app.meal.OnBoardingEvent
import app.measurement.MeasurementConfig
import app.measurement.MeasurementFormatter
import app.mealplan4.PlannerFoodDownloader
import app.migrations.AppPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.onboarding.weight.AccountRepository
import app.progress.usecase.UpdateUserUseCase
import app.recipe.RecipeRepository
import app.referral2.ReferralRepository
import app.signup.CountryCodeProvider
import app.signup.PlanUpdater
import app.signup.PlannerFoodLoader
import app.signup.PlannerFoodSource
import app.subcategory.FoodSubcategoryParser
import app.sync.GetUserUseCase
import app.sync.LoginWithTokenUseCase
import app.sync.NutritionRepository
import app.sync.SyncScheduler
import app.sync3.UserRepository2
import app.usecase.MealPlanBuilder
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserDataActivity
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserDataFood
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserDataPersonal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserDataScale
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.PlannerFoodRecyclerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import java.util.concurrent.atomic.AtomicBoolean

class OnBoardingViewModel(
    foodSubcategoryParser: FoodSubcategoryParser,
    configSource: RemoteConfigProvider,
    accountRepository: AccountRepository,
    val localStorage: MultiSourceAdapter,
    val remoteRepository: PriveRiaRepository,
    val onBoardingRepository: CountryCodeProvider,
    val planRepository: PlanUpdater,
    referralRepository: ReferralRepository,
    val userRepository: PlannerFoodLoader,
    val mealRepository: PlannerFoodSource,
    val languageRepository: LoginWithTokenUseCase,
    val appRepository: SettingsHolder,
    val nutritionRepository: NutritionRepository,
    val trackingService: AnalyticsHolder,
    recipeBottomSheet: MeasurementFormatter,
    measurementConfig: MeasurementConfig,
    mineralRecommendations: FirebaseCrashlytics,
    val userDataSource: GetUserUseCase,
    foodCategoryParser: FoodCategoryParser,
    val sessionManager: PlannerFoodDownloader,
    mealPlanBuilder: MealPlanBuilder,
    dailyRecordRepositoryHolder: MealProgressUpdater,
    dailyProgressRepository: DailyProgressRepository,
    syncScheduler: SyncScheduler,
    userRepository2: UserRepository2,
    val foodDataRepository: FoodDataRepository,
    val settingsStore: CountryRepository,
    val cacheManager: RecipeRepository,
    sharedPreferencesDraleto: AppPreferences,
    val syncRepository: UpdateUserUseCase,
    val calculator: AccountRepository,
    context: Context
): BaseViewModel() {

    val sharedPreferences: AppPreferences
    val defaultMealCount: Int
    var lastEvent: OnBoardingEvent? = null

    init {
        sharedPreferences = sharedPreferencesDraleto
        defaultMealCount = 4
    }
    /**
     * The country from the API takes priority; the SIM country is used only while
     * _countryByApiCleint is still empty.
     */
    fun resolveCountry(
        context: Context,
        draletoUtilsRefactor: SupportHelper
    ): String =
        if (_countryByApiCleint.isEmpty()) SupportHelper.getSimCountryCode(context) else _countryByApiCleint
    /**
     * Returns a percentage of onboarding progress, rounded to the nearest whole number.
     */
    fun calculateProgress(
        useCase: String?,
        stepIndex: Int,
        isLastStepSkipped: Boolean,
        isNutritionFocusedFlow: Boolean
    ): Int {
        val isStandardTrackInactive =
            useCase == "trackCalories" && !hasUserSetHisCaloriesGoal
        // Calorie tracking without a set goal counts 8 steps, the nutrition-focused flow counts 7,
        // and anything else counts mealSlots, which is 14.
        val countSteps =
            when {
                isStandardTrackInactive -> 8
                isNutritionFocusedFlow -> 7
                else -> mealSlots
            }
        // Skipping the last step drops one from the count, so the bar can still reach 100; for
        // example, step 7 of 8 gives 7/7 = 100, not 7/8 = 88.
        return (
                if (isLastStepSkipped &&
                    useCase == "trackCalories" &&
                    !hasUserSetHisCaloriesGoal &&
                    !isNutritionFocusedFlow
                ) {
                    // countSteps is 8 on this path, so the divisor is never zero.
                    stepIndex.toDouble() / (countSteps - 1) * 100
                } else {
                    stepIndex.toDouble() / countSteps * 100
                }
            ).roundToInt()
    }
    var currentStep = 0
    var pendingResult: Boolean? = null
    var pendingFlag: Boolean? = null
    var hasUserSetHisCaloriesGoal: Boolean = false
    /** Whether the user has set a calories goal, as the resume pages read it. */
    val hasCalorieGoal: Boolean get() = hasUserSetHisCaloriesGoal
    var hasMacroTarget: Boolean = false
    /** The use cases picked on the planner-type screen: null until the user answers. */
    var isMealPlanSelected: Boolean? = null
    var isTrackCaloriesSelected: Boolean? = null
    var _countryByApiCleint = ""
    var _lang = ""
    /** The food database's language: the stored user's when the diet is redone, else [resolveLanguage]'s cache. */
    var languageCode: String
        get() = _lang
        set(value) { _lang = value }
    val isLoading = MutableLiveData<Any?>()
    val progressAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 360f)

    val _isLoadingCalories = MutableLiveData<Pair<Boolean, Any?>>(Pair(false, null))

    val _isOnlyTrackCaloriesGoal = MutableLiveData<Boolean>(false)
    val _initialPlannerMeal = MutableLiveData<Int?>(-1)
    val _currentStep = MutableLiveData<Int?>(-1)
    /** The toolbar's progress as OnBoardingActivity shows it, or a command (-100, -101, 1003); null hides it. */
    val uiEvent: LiveData<Int?> get() = _currentStep

    /** Sets the onboarding progress (or command) that [uiEvent] gives the activity. */
    fun setCountValue(progress: Int?) {
        _currentStep.value = progress
    }
    val _typeOfDiet = MutableLiveData<Any?>(null)
    val _mealPlanCount = MutableLiveData<Int?>(-1)
    val _countryCode = MutableLiveData<Int?>(-1)
    var _userToken = Pair("", "")
    val cachedLanguage = MutableLiveData<Int?>(0)
    val listState = MutableLiveData<List<PlannerFoodRecyclerItem>>(emptyList())
    val _userWeight = MutableLiveData<Any?>(null)
    val _userHeight = MutableLiveData<Any?>(null)
    val _userAge = MutableLiveData<Any?>(null)

    /**
     * Emits whichever of weight, height or age changed last, not a combined value.
     */
    val _stepConfig = MediatorLiveData<Any?>().apply {
        addSource(_userWeight) { value = it }
        addSource(_userHeight) { value = it }
        addSource(_userAge) { value = it }
    }
    val _stepCompleted = MutableStateFlow<Boolean?>(null)
    val _isLoadingPlanFlow = MutableStateFlow<Boolean?>(false)
    val isLoadingPlanFlow = _isLoadingPlanFlow
    val _isStepCompleted = MutableStateFlow<Any?>(null)
    val _planRequest = MutableStateFlow<Any?>(null)
    val _userConfig = MutableStateFlow<Any?>(null)
    val successFlow = MutableStateFlow<Any?>(null)

    /** Set once the account exists and the user leaves onboarding; OnBoardingActivity answers it. */
    val navigationEvent = MutableLiveData<NavigateDataOnBoarding?>()

    /** The native review's outcome after an onboarding NPS vote; null until it ends. */
    val npsEvent = MutableStateFlow<Boolean?>(null)
    var completeData: OnBoardingCompleteData = OnBoardingCompleteData()
    var userLastData: OnBoardingUserLastData? = null
    var userData: OnBoardingUserData? = null
    var personalData: OnBoardingUserDataPersonal? = null
    var activityData: OnBoardingUserDataActivity? = null
    /** The activity data that the redone diet started from. */
    var initialActivityData: OnBoardingUserDataActivity? = null
    /** Set once the planner tutorial is to be shown. */
    val tutorialVisible = AtomicBoolean(false)
    var foodData: OnBoardingUserDataFood? = null
    var scaleData: OnBoardingUserDataScale? = null
    var DEFAULT_AGE: Int
    var DEFAULT_HEIGHT: Int
    init {
        DEFAULT_AGE = 25
        DEFAULT_HEIGHT = 165
    }
    var isFinished: Boolean = false
    val mealSlots: Int
    init {
        mealSlots = 14
    }
    @JvmName("replaceCompleteData") // completeData's setter has the JVM name setCompleteData
    fun setCompleteData(value: OnBoardingCompleteData) {
        this.completeData = value
    }
    /**
     * The liveData builder runs only while the LiveData has an active observer.
     */
    fun getPlanLiveData(): LiveData<List<PlannerFoodRecyclerItem>> = liveData(coroutineContext) {
        emit(fetchPlans())
    }
    var isSubmitting: Boolean = false
    var friendCode: String? = null

    fun getStatusLiveData(): LiveData<Any?> = liveData(coroutineContext) {
        with(TimestampFetcher(this@OnBoardingViewModel)) { fetch() }
    }

    /**
     * AppConfig.getTime runs on IO and its result is not read here.
     */
    fun fetchAppConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            AppConfig.getTime()
        }
    }

    /**
     * The result is cached in _lang, so a country set later does not change it, except on the US
     * path, which never caches.
     */
    fun resolveLanguage(): String {
        if (_lang.isEmpty()) {
            LogHelper.log("_countryByApiCleint ", _countryByApiCleint, "APP_LANGUAGE")
            // For US the saved device-language preference wins, defaulting to EN, and _lang stays
            // empty, so the preference is read again on every call.
            if (_countryByApiCleint == "US") {
                return sharedPreferences.prefs.getString("deviceLanguageSelected", "EN") ?: "EN"
            }
            // Any country listed in AppConfig.countryCodes gets ES; all others get EN.
            _lang = if (AppConfig.countryCodes.any { it == _countryByApiCleint }) {
                "ES"
            } else {
                "EN"
            }
        }
        return _lang
    }

    /** Guess: whether the onboarding fetches the user through the second (v2) form; set by the calories screen, nothing reads it yet. */
    var isFetchUserV2: Boolean = false

    fun setIsFetchUserV2(value: Boolean) { isFetchUserV2 = value }

    /** Fetches the signed-in user again and posts it with the loading flag (UserLoader). */
    fun refreshUserState() {
        viewModelScope.launch { with(UserLoader(this@OnBoardingViewModel, true)) { load() } }
    }

    /**
     * Only prints the events; lastEvent is never updated here.
     */
    fun logEvent(event: OnBoardingEvent, isOnboarding: Boolean = true) {
        System.out.println("onLastOnBOARDINEEvent $lastEvent")
        System.out.println("onBoardingEvents $event isOnboarding $isOnboarding")
    }

    /**
     * Creates userLastData from the scale data on first use, then fills in its pace, goal and
     * activity before building targets.
     */
    fun buildPlan(
        userDataScale: OnBoardingUserDataScale,
        context: Context,
        typeOfDiet: String?
    ) {
        val lastData = userLastData ?: OnBoardingUserLastData(scaleData = userDataScale).also { userLastData = it }
        lastData.velocity = "Recomendado"
        // The goal weight is set to the current weight.
        lastData.goalWeight =
            (userDataScale.foodData.activityData.personalData.actualWeightInKG)
        val physicalActivity = userDataScale.foodData.activityData.physicalActivity
        // Exact double comparison: only these five factors map to levels 1 to 5. Any other value
        // leaves physicalActivityLevel unchanged.
        if (physicalActivity == 1.2) {
            lastData.physicalActivityLevel = 1
        } else if (physicalActivity == 1.2875) {
            lastData.physicalActivityLevel = 2
        } else if (physicalActivity == 1.4625) {
            lastData.physicalActivityLevel = 3
        } else if (physicalActivity == 1.6375) {
            lastData.physicalActivityLevel = 4
        } else if (physicalActivity == 1.8125) {
            lastData.physicalActivityLevel = 5
        }
        // Targets are built against the current complete data, which is then replaced by a copy
        // that carries this lastData and diet.
        lastData.buildTargetCaloriesAndMacrosWithTypeOfDiet(
            typeOfDiet,
            context,
            getCompleteData()
        )
        userLastData = lastData
        this.setCompleteData(
            getCompleteData().copy(
                onboardingLastData = lastData,
                typeOfDiet = typeOfDiet
            )
        )
    }

    /** The answers so far; they start empty, so screens read and fill one instance. */
    @JvmName("getOrCreateCompleteData") // completeData's getter has the JVM name getCompleteData
    fun getCompleteData(): OnBoardingCompleteData = completeData

    /**
     * Needs activityData to be set first; the !! throws if it is still null when foodData has to
     * be created.
     */
    fun getOrCreateFoodData(): OnBoardingUserDataFood =
        foodData ?: OnBoardingUserDataFood(
            resolveLanguage(),
            arrayListOf(),
            false,
            defaultMealCount,
            activityData!!
        ).also { foodData = it }

    /** The answers as LiveData for the screens that read them so: its value is always [completeData]. */
    val onBoardingCompleteData: LiveData<OnBoardingCompleteData?> = object : LiveData<OnBoardingCompleteData?>() {
        override fun getValue(): OnBoardingCompleteData? = completeData
    }

    /** The onboarding progress counter: the same LiveData as [uiEvent]; a finished step increments it. */
    val countValue: MutableLiveData<Int?> get() = _currentStep

    /** True while a returning user's weight is to be asked again; the planner-type screen sets it. */
    val weightFlow = MutableLiveData<Boolean?>(null)

    /** The answers so far, under the notification screen's name: [completeData]. */
    val onboardingData: OnBoardingCompleteData get() = completeData

    /** The last step's data (scale, food, activity and personal answers) of [completeData]. */
    val onboardingLastData: OnBoardingUserLastData? get() = completeData.onboardingLastData

    /** The user's country as the API resolved it (CountryInitializer); [resolveCountry] falls back to the SIM's. */
    var countryCode: String
        get() = _countryByApiCleint
        set(value) { _countryByApiCleint = value }

    /** The age picker's measured size, shared with the activity; -1 until the picker reports it. */
    val integerState = MutableLiveData<Int?>(-1)

    /** The meal-plan loading screen's steps: the plan is saved (ageState) and loading is complete (weightState). */
    val ageState = MutableLiveData<Boolean?>(null)
    val weightState = MutableLiveData<Boolean?>(null)

    /** How the welcome screen was left (sign-up button or log-in option); null until a tap. */
    var loginSelection: LoginSelection? = null

    /** The welcome screen's loading state: the same LiveData as [isLoading]. */
    val loadingState: LiveData<Any?> get() = isLoading

    /** (loaded, user) as UserLoader posts it after fetching the signed-in user. */
    val loadingPairState: MutableLiveData<Pair<Boolean, Any?>> get() = _isLoadingCalories

    /** Set while a saved onboarding is being resumed; the cooking-time screen clears it. */
    var isRestoringOnboarding: Boolean = false

    /** With a signed-in user, fetches and posts it again ([refreshUserState]). */
    fun emitSessionIfPresent() {
        if (FirebaseAuth.getInstance().currentUser != null) refreshUserState()
    }

    /** Signs in with a custom token (LoginWithTokenUseCase on IO); emits whether it succeeded. */
    fun loginWithToken(token: String, isApple: Boolean): LiveData<Boolean> =
        liveData<Any> { with(LiveDataEmitLambda(this@OnBoardingViewModel, token, isApple)) { invoke() } }
            .map { it is Response.Success<*> }

    /** Signs in from a login-token deep link (its uid and expiry) on IO; emits the login's Response. */
    fun loginWithSingularToken(uid: String, validUntil: String): LiveData<Response<User?>> =
        liveData(Dispatchers.IO) { emit(languageRepository.loginWithLinkToken(uid, validUntil)) }

    fun updateCachedLanguage(value: Int?) {
        cachedLanguage.value = value
    }

    /** Set once the onboarding's summary animation has shown every stage. */
    val flagFlow = MutableStateFlow(false)

    @JvmName("updateSubmitting") // isSubmitting's setter has the JVM name setSubmitting
    fun setSubmitting(submitting: Boolean) { isSubmitting = submitting }

    /** A screen that starts the account creation hands the toolbar its command (-100: blue, no progress). */
    fun onStartCreatingNewAccount(command: Int) = setCountValue(command)

    /** The height dialog's answer in each unit ("value", "unit"). */
    val heightCm = MutableLiveData<Map<String, Any?>>()
    val heightFt = MutableLiveData<Map<String, Any?>>()
    val heightIn = MutableLiveData<Map<String, Any?>>()
    fun updateHeight_CM_VALUE(height: Map<String, Any?>) { heightCm.value = height }
    fun updateHeight_FT_VALUE(height: Map<String, Any?>) { heightFt.value = height }
    fun updateHeight_IN_VALUE(height: Map<String, Any?>) { heightIn.value = height }

    /** The cm wheel's pick (ProxyAdapter kind 4); guess: the same cm answer in [heightCm] that the continue button sends. */
    var height: Int
        get() = (heightCm.value?.get("value") as? Int) ?: 0
        set(value) { heightCm.value = mapOf("value" to value, "unit" to "cm") }

    /** The onboarding step the pickers moved to (-1 once a picker resets it). */
    val stepState = MutableLiveData<Any?>(null)
    val nullableState = MutableLiveData<Any?>(null)
    fun goTo(step: OnboardingStep) {
        stepState.value = step
        nullableState.value = step
    }

    /** The weight picker's unit taps (1: lbs, kg); -1 when no tap is pending. */
    val pickerAction = MutableLiveData(-1)
    val unitAction = MutableLiveData(-1)

    /** The scale answers (the weight picker reads the stored height from them). */
    val userDataScale: OnBoardingUserDataScale? get() = scaleData

    val defaultAge: Int get() = DEFAULT_AGE
    val defaultHeight: Int get() = DEFAULT_HEIGHT

    /** Set once the user confirmed the use case on the planner-type screen. */
    var useCaseConfirmed = false

    /** True while a screen draws behind the system bars (the toolbar and bottom take no insets). */
    val isFullScreenMode = MutableLiveData(false)

    /** True while a screen runs its own transition: the toolbar does not fade meanwhile. */
    var isBusy = false

    /** True while a meal plan is redone from the menu: closing the flow returns to MenuActivity. */
    val isRedoMealPlanFlow = MutableLiveData(false)

    /** The error screen's step: past step 0 a retry is asked through [stepEvent]. */
    var step = 0
    val stepEvent = MutableLiveData<Boolean?>(null)

    /** The hour picker's answer. */
    val hour = MutableLiveData<Int?>(null)

    /** The Google sign-in's timeout countdown and the token it hands the sign-in screen. */
    var countDownTimer: CountDownTimer? = null
    val googleButtonClickEvent = MutableLiveData<String?>(null)

    fun obtainEvent(event: OnBoardingEvent) = logEvent(event)

    /** Set when the plan detail is opened from the logged-days streak screen. */
    var isFromStreak = false
    @JvmName("updateFromStreak") // isFromStreak's setter has the JVM name setFromStreak
    fun setFromStreak(fromStreak: Boolean) { isFromStreak = fromStreak }

    val isTutorialOnBoarding: Boolean get() = tutorialVisible.get()

    fun resolveLanguageCode(): String = resolveLanguage()

    /** 1 when a resumed onboarding continues straight away with its stored answers. */
    var resumeMode = 0

    /** The resume screen's state (true once its data is ready). */
    val booleanState = MutableLiveData<Boolean?>(null)

    /**
     * [booleanState] as the resume screen's observer (FallbackState kind 21) reads it: on true it
     * sets it back to false and scrolls the pager to the next page.
     */
    val scrollToNextPage: MutableLiveData<Boolean?> get() = booleanState

    /** Marks the answers as a redone diet (the flow then skips the new-user update). */
    fun doRedoDiet() {
        userData?.redoDiet = true
        userLastData?.scaleData?.foodData?.activityData?.personalData?.objectiveData?.redoDiet = true
    }

    /** Loads the planner foods in [languageCode] into [listState] and emits them. */
    fun loadFoodList(): LiveData<Any?> = liveData { with(PlannerFoodsFetcher(this@OnBoardingViewModel)) { fetch() } }

    /** Posts (loaded, user) to [loadingPairState]; the user is fetched only in the onboarding flow. */
    fun loadUserLoaderObserver(isOnboardingFlow: Boolean) {
        viewModelScope.launch { with(UserLoader(this@OnBoardingViewModel, isOnboardingFlow)) { load() } }
    }

    /** The plan loading screen's height step, beside [ageState] and [weightState]. */
    val heightState = MutableLiveData<Boolean?>(null)

    /** Whichever of the loading screen's weight, age and height steps changed last. */
    val mergedState: LiveData<Boolean?> = MediatorLiveData<Boolean?>().apply {
        listOf(weightState, ageState, heightState).forEach { state -> addSource(state) { value = it } }
    }

    /** The onboarding's start: the country, the downloaded planner foods and their list in the resolved language. */
    fun fetchSuggestionResult(): LiveData<Any?> = liveData { with(PlannerInitLoader(this@OnBoardingViewModel)) { load() } }

    /** After a new user's onboarding: the user's food database takes the onboarding's language. */
    fun launchUpdate() {
        viewModelScope.launch(Dispatchers.IO) { UpdateDatabaseLanguageLambda(this@OnBoardingViewModel, languageCode).invoke() }
    }

    /** Turns on the sign-up A/B test in the remote parameters (the how-to-plan screen's start). */
    fun setAbTesting() {
        viewModelScope.launch(Dispatchers.IO) { SetAbTestingLambda(this@OnBoardingViewModel).invoke() }
    }

    /**
     * The planner foods that [getPlanLiveData] emits (the list its observers show and pick from), in
     * [languageCode]; a success also fills [listState], the list the screens reuse, and a failure
     * gives an empty list, as [PlannerFoodsFetcher] does.
     */
    private suspend fun fetchPlans(): List<PlannerFoodRecyclerItem> =
        when (val response = userRepository.loadPlannerFoods(languageCode)) {
            is Response.Success -> response.data.also { listState.postValue(it) }
            is Response.Error -> emptyList()
        }

    /**
     * Ends a new user's onboarding when the screen leaves it for the menu itself rather than through
     * [navigationEvent]: as OnBoardingActivity.navigateAfterOnboarding does for a diet that is not
     * redone, the user's food database takes the onboarding's language ([launchUpdate]).
     */
    fun finishOnboarding() = launchUpdate()

    /** The user repository that [updatedUserFromOnboarding] writes a redone diet's answers with. */
    private val onboardingUserRepository: UserRepository2 = userRepository2

    /**
     * A redone diet's answers ([data]) go into the signed-in user's document, which then becomes the
     * local user (UserRepository2.updateOnboardingData, as an existing account); once saved, the user
     * leaves onboarding through [navigationEvent]. Guess: a failure only keeps the user on the screen.
     */
    fun updatedUserFromOnboarding(data: OnBoardingCompleteData) {
        val userId = FirebaseAuth.getInstance().currentUser?.uid ?: return
        val lastData = data.onboardingLastData ?: return
        viewModelScope.launch(Dispatchers.IO) {
            when (onboardingUserRepository.updateOnboardingData(userId, lastData, true, data)) {
                is Response.Success<*> -> navigationEvent.postValue(NavigateDataOnBoarding())
                is Response.Error -> Unit
            }
        }
    }

    /**
     * The planner tutorial's events for the log sheet, each collected there through the step filter:
     * the save button's visibility (LogItemEventCollector kind 6); null when none is pending.
     */
    val searchEvents = MutableStateFlow<Boolean?>(null)

    /** The log sheet's save button enabled state (LogItemEventCollector kind 7); null when none is pending. */
    val resultEvents = MutableStateFlow<Boolean?>(null)

    /** Whether the log sheet's content can scroll, which shows its separator (LogItemEventCollector kind 10). */
    val stepEvents = MutableStateFlow<Boolean?>(null)

    /** Shows the log sheet's barcode banner (LogItemEventCollector kind 3); null when none is pending. */
    val flag = MutableStateFlow<Boolean?>(null)

    /** Forces the log sheet to close in Tallaria or log item mode (LogItemEventCollector kind 2). */
    val optionalFlag: MutableStateFlow<Boolean?>? = MutableStateFlow(null)

    /** Set once the calorie-count tutorial's screen is set up (CountCaloriesTutorialFragment); null until then. */
    val scaleFlow = MutableStateFlow<Boolean?>(null)

    /**
     * The measured widths (px) of the picker wheels' labels, as the rows' width callback writes them
     * (BannerPostRunnable kinds 27 and 28): the height dialog's inches wheel ([_height], written once)
     * and cm wheel ([_step]), the weight picker's two wheels ([_second], [_total], updated only once
     * they hold a value). Guess from those writers; nothing reads them yet.
     */
    val _height = MutableLiveData<Int?>(null)
    val _step = MutableLiveData<Int?>(null)
    val _second = MutableLiveData<Int?>(null)
    val _total = MutableLiveData<Int?>(null)

    /** Guess: the country step's sources (SIM lookup and remote parameters) that CountryPersister reads, over [cacheManager]'s parameters. */
    val repository: CountrySupport by lazy { CountrySupport(cacheManager.parameterSync) }

    /** Guess: the plan the notification screen was opened with; its planData stays null during the onboarding, which has no plan yet. */
    val planLastData = PlanLastData()
}
