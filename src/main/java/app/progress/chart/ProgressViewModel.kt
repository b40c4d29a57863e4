package app.progress.chart

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.common.reflect.G_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Preferences
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.analytics2.AddRecipeEvent
import app.dailyrecord.validation.DayTapHandler
import app.analytics3.AnalyticsBridge
import app.billing.BillingManager
import app.dailyrecord.validation.AdjustCaloriesForAchieveGoalUseCase
import app.analytics2.AiRecipeLogger
import app.dailyrecord.validation.ZalreTecLoader
import app.dailyrecord.validation.CheckInBuilder
import app.dailyrecord.validation.CheckInGateway
import app.dailyrecord.validation.CheckInSource
import app.dailyrecord.validation.DailyRecordValidator
import app.dailyrecord.validation.DeleteCheckInUseCase
import app.dailyrecord.validation.MeasureValue
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData
import app.dailyrecord.validation.ProgressEventTracker
import app.dailyrecord.validation.ProgressSource
import app.dailyrecord.validation.ProgressTrackerWidgetOrderUseCase
import app.dailyrecord.validation.TodayExercisesLoader
import app.dailyrecord.validation.WeightGoalChecker
import app.dailyrecord.validation.WeightSaver
import app.dailyrecord.validation.WeightUpdater
import app.syronex.ZalreTecQuery
import app.syronex.SuggestionsLogger
import app.holder.ChangeAppLanguageUseCase
import app.measurement.ComponentFactory
import app.measurement.MeasurementFormatter
import app.auth.AuthEventsFactory
import app.auth.RecordStateHolder
import app.measurement.MeasurementConfig
import app.network.SearchApi
import app.progress.usecase.ZalreTecSaver
import app.progress.usecase.InsertWeightUseCase
import app.progress.usecase.SaveWeightUseCase
import app.progress.usecase.UpdatePreferencesUseCase
import app.progress.usecase.WidgetWeightSource
import app.usecase.DailyRecordLoader3
import app.weights.WeightsHistoricalLoader
import app.progress.usecase.WeightHistoryLoader
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.StepsGoalUIState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.health.settings.HealthConnectSettingsManager
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.meal.DataSource
import app.notifications4.convertToUtc
import app.progress.coroutines.WeightUIState
import app.util.UnitConverter
import app.util.normalizeNumber
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsData
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dalrivo.technologies.Draleto.refactor.data.local.models.BodyMesureModel
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.WeightRecord
import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import app.notifications4.toLocalDate

/**
 * Several collaborators are taken only as constructor parameters and never stored, so they serve
 * no role past construction.
 */
@HiltViewModel
class ProgressViewModel @Inject constructor(
    weightsHistoricalLoader: WeightsHistoricalLoader,
    widgetWeightSource: WidgetWeightSource,
    measurementWriter: AuthEventsFactory,
    measurementReader: SearchApi,
    measurementRemover: MeasurementConfig,
    measurementObserver: RecordStateHolder,
    insertWeightUseCase: InsertWeightUseCase,
    private val preferencesRepository: UpdatePreferencesUseCase,
    zalreTecSaver: ZalreTecSaver,
    saveWeightUseCase: SaveWeightUseCase,
    zalreTecLoader: ZalreTecLoader,
    weightGoalChecker: WeightGoalChecker,
    private val userUseCase: TodayExercisesLoader,
    dailyRecordValidator: DailyRecordValidator,
    checkInGateway: CheckInGateway,
    val dailyRecordRepository: DailyRecordLoader3,
    private val weightUseCase: AdjustCaloriesForAchieveGoalUseCase,
    zalreTecQuery: ZalreTecQuery,
    val analytics: ChangeAppLanguageUseCase,
    private val dispatcherProvider: G_2,
    weightSaver: WeightSaver,
    checkInSource: CheckInSource,
    private val mealUseCase: ProgressTrackerWidgetOrderUseCase,
    private val notifier: ZalreTecQuery,
    measurementFormatter: MeasurementFormatter,
    measurementRemover2: MeasurementConfig,
    measurementWriter2: AuthEventsFactory,
    measurementObserver2: RecordStateHolder,
    measurementReader2: SearchApi,
    componentFactory: ComponentFactory,
    private val tracker: ProgressEventTracker,
    private val resourceProvider: SuggestionsLogger,
    private val dayTapHandler: DayTapHandler,
    private val foodRepository: AddRecipeEvent,
    recipeRepository: AiRecipeLogger,
    private val exerciseUseCase: DeleteCheckInUseCase,
    private val waterUseCase: CheckInBuilder,
    progressSource: ProgressSource,
    analyticsBridge: AnalyticsBridge,
    categoryKey: BillingManager,
    val saveUserUseCase: WeightUpdater,

    @ApplicationContext context: Context) : BaseViewModel() {

    // Plain mutable flags, not observable state; the view model never resets them, so callers own
    // reading and clearing them.
    var isRefreshing = false

    // Untyped holders: observers must cast the posted value and agree with the publisher on its
    // real type.
    val weightsLiveData = MutableLiveData<Any>()
    val preferencesLiveData = MutableLiveData<Any>()
    val userLiveData = MutableLiveData<Any>()
    val dailyRecordLiveData = MutableLiveData<Any>()
    val bodyMeasuresLiveData = MutableLiveData<Any>()
    val checkInsLiveData = MutableLiveData<Any>()
    val goalLiveData = MutableLiveData<Any>()
    val widgetsOrderLiveData = MutableLiveData<Any>()

    // Both start true and nothing here sets them false, so the first load and first resume are
    // only detected if callers flip them.
    var isFirstLoad = true
    var isFirstResume = true

    /** Which of the check-in charts' two series the records screen shows; both at first. */
    var showFirstValue = true
    var showSecondValue = true

    // Fire-and-forget on the IO dispatcher inside viewModelScope: the call returns before the
    // write finishes, is cancelled when the view model is cleared, and no result or failure is
    // reported back.
    fun updatePreferences(preferences: Preferences, date: Date) {
        viewModelScope.launch(Dispatchers.IO) {
            UpdatePreferencesLambda(this@ProgressViewModel, preferences, date)(this)
        }
    }

    /** True while a date range of daily records is being fetched. */
    var isLoading = false

    /** The day the weight and body-measure history windows end on. */
    val today: Date = Date()

    /**
     * Where the history windows start, in days from [today] (negative: back): the weight window
     * and the body-measure window are a month long.
     */
    val windowDays = -30
    val windowDaysOffset = windowDays

    /** The user's weights by day ("dd-MM-yyyy") and the user's saves. */
    val userRepository = WeightHistoryLoader(widgetWeightSource.repository)

    /** The user's body measures by day ("dd-MM-yyyy"). */
    val settingsRepository = weightsHistoricalLoader

    /** The stored body measures, observed. */
    val zalreTecRepository = zalreTecQuery

    val updatePreferencesUseCase: UpdatePreferencesUseCase get() = preferencesRepository

    /** The weight and body-measure history of the charts, keyed by day ("dd-MM-yyyy"). */
    val weightChartMap = MutableStateFlow<Map<String, WeightImmutable>>(emptyMap())
    val measureChartMap = MutableStateFlow<Map<String, ZalreTecImmutable>>(emptyMap())

    /** The body measures of the check-ins (the weights go to [preferencesLiveData]). */
    val weightLiveData = MutableLiveData<List<Any?>>()

    /** The options chosen in the chart settings sheet of the weight and the body-measure charts. */
    val weightChartDates = MutableLiveData<ArrayList<Int>>()
    val bodyMeasuresChartDates = MutableLiveData<ArrayList<Int>>()

    // The records screen: the check-ins loaded, those with photos (full-screen mode), and its
    // loading, error and result events.
    val loadingLiveData = MutableLiveData<Any>()
    val errorLiveData = MutableLiveData<Any>()
    val fullScreenCheckIns = MutableLiveData<Any>()
    val loadingState = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val checkInResult = MutableLiveData<Boolean>()
    val checkInChange = MutableLiveData<Boolean>()
    val shouldShowNps = MutableLiveData<Boolean>()

    /** The records screen's first load, under the name the screen reads. */
    val firstLoad: Boolean get() = isFirstLoad

    /** Set once a check-in was saved from the records screen. */
    var firstSave = false

    /** The steps-goal sheet. */
    val stepsGoal = MutableStateFlow<StepsGoalUIState?>(StepsGoalUIState())

    /** Saves the user (the records screen's selected user). */
    suspend fun saveUser(user: User) = userRepository.saveUser(user)

    /** The stored weights, observed. */
    val weightRepository: ProgressTrackerWidgetOrderUseCase get() = mealUseCase

    /** Builds the check-ins from the weights and body measures held. */
    val checkInUseCase: CheckInBuilder get() = waterUseCase

    /**
     * Follows the stored weights and body measures: on each change both are converted to the
     * user's units ("imperial" converts) and published for the check-ins; each emission is the
     * signal that they were.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadCheckIns(massVolumeUnit: String, lengthUnit: String): LiveData<Int> = liveData {
        val weights = weightRepository.observeWeightHistory()
        val measures = zalreTecRepository.observeBodyMeasures() as Flow<List<BodyMesureModel>>
        combine(weights, measures, UnitConvertingCombiner(this@ProgressViewModel, lengthUnit, massVolumeUnit))
            .collect { emit(it) }
    }

    /**
     * Posted true by the menu's goal dialog when the user declines starting a new goal
     * (GoalDialogAction); the progress tab observes it.
     */
    val summaryLiveData = MutableLiveData<Boolean?>()

    /**
     * Guess: the progress tab's answer to [summaryLiveData] (ProgressFragment observes it): when true, the goal
     * goes on, so the charts' weight and body-measure history are loaded again ([RefreshDataLambda]).
     */
    fun onSummaryUpdated(updated: Boolean?) {
        if (updated == true) viewModelScope.launch { RefreshDataLambda(this@ProgressViewModel)(this) }
    }

    // The weight sheet

    /** The weight sheet: the weight typed or edited ("75.5 kg"), its flags and errors. */
    val weightState = MutableStateFlow<WeightUIState?>(WeightUIState())

    private val weightSaver = saveWeightUseCase

    /** The Health Connect sync settings (whether weights sync), followed while the sheet shows them. */
    val healthConnectState: StateFlow<HealthConnectPrefs?> = HealthConnectSettingsManager(context).dataFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /** The text the sheet opened with, to tell whether the user changed the weight. */
    private var loadedWeightText = ""

    /**
     * Opens the sheet on [weight] of [date]: a stored value is shown in the user's unit
     * ([weightUnit]) and can be edited or deleted; a weight from another source (Health Connect,
     * HealthKit) first asks whether to move it to the app.
     */
    fun loadWeight(date: Date, user: User?, weight: WeightImmutable, weightUnit: String) {
        val stored = weight.value?.takeIf { it > 0.0 }
        val shown = stored?.let { if (user?.isImperialMassVolume() == true) UnitConverter.kgToLb(it, true) else it }
        val number = shown?.let { UnitConverter.format(it, 1) } ?: "--"
        val text = "$number $weightUnit"
        val external = stored != null && weight.source != null && weight.source != DataSource.DRALETO.sourceId
        loadedWeightText = text
        weightState.value = WeightUIState(
            weight = weight,
            weightText = text,
            selection = TextRange(if (stored != null) number.length else 0),
            isWeightSyncWithHealthConnect = weight.source == DataSource.HEALTH_CONNECT.sourceId,
            canDeleteWeight = stored != null,
            isEditMode = stored != null,
            showErrorWeightFromAnotherSource = weight.takeIf { external },
        )
    }

    /** The user typed in the field: the number is kept with the unit after it. */
    fun onWeightTextChanged(value: TextFieldValue, weightUnit: String) {
        val number = value.text.substringBefore(' ').filter { it.isDigit() || it == '.' || it == ',' }
        weightState.update {
            it?.copy(weightText = "$number $weightUnit", selection = TextRange(number.length), errorSaveWeight = false)
        }
    }

    /** An edited weight has a change to save when the user edited it to another number. */
    fun checkWeightChanged(isEdited: Boolean) {
        weightState.update { state ->
            state?.copy(
                hasChangedSomething = isEdited && normalizeNumber(state.weightText).toDoubleOrNull() != null &&
                    normalizeNumber(state.weightText) != normalizeNumber(loadedWeightText)
            )
        }
    }

    /** Closes the sheet's state, so the next opening starts empty. */
    fun clearWeightState() {
        loadedWeightText = ""
        weightState.value = WeightUIState()
    }

    fun hideWeightRangeError() {
        weightState.update { it?.copy(errorSaveWeight = false) }
    }

    /** The user moves the weight from another source to the app: it is edited and saved as the app's. */
    fun replaceWithSourceWeight() {
        weightState.update { state ->
            state?.copy(
                weight = state.weight?.copy(source = DataSource.DRALETO.sourceId),
                isWeightSyncWithHealthConnect = false,
                showErrorWeightFromAnotherSource = null,
            )
        }
    }

    /** The weight stays the other source's: the question is closed. */
    fun keepCurrentWeight() {
        weightState.update { it?.copy(showErrorWeightFromAnotherSource = null) }
    }

    fun dismissSourceWeight() = keepCurrentWeight()

    /** The sheet's Health Connect switch: the weight is saved as synced with Health Connect or as the app's. */
    fun onHealthConnectSyncChanged(checked: Boolean, weightUnit: String) {
        weightState.update { it?.copy(isWeightSyncWithHealthConnect = checked) }
    }

    /**
     * The sheet's Health Connect permissions were granted: weights sync with Health Connect from
     * now on (the sync settings' weight flag) and the sheet's weight is saved as synced.
     */
    fun enableHealthConnectSync(context: Context, weight: WeightImmutable, weightUnit: String) {
        viewModelScope.launch { HealthConnectSettingsManager(context).setWeight(true) }
        onHealthConnectSyncChanged(true, weightUnit)
    }

    /**
     * The sheet's delete button: the weight it shows leaves the user's history (stored and
     * remote copy, through the user repository); the sheet's flags follow the result as
     * [saveWeight] sets them.
     */
    fun deleteWeight(weightUnit: String) {
        val weight = weightState.value?.weight ?: return
        weightState.update { it?.copy(isLoading = true) }
        viewModelScope.launch(Dispatchers.IO) {
            val result = userRepository.repository.deleteWeight(weight.toWeight())
            weightState.update {
                it?.copy(isLoading = false, isError = result is Response.Error, error = (result as? Response.Error)?.failure)
            }
        }
    }

    /**
     * Saves the weight typed for [date], in the user's unit: a value outside [minWeight] ..
     * [maxWeight] only shows the range error. The day's weight keeps its photos.
     */
    suspend fun saveWeight(date: Date, user: User?, minWeight: Double, maxWeight: Double) {
        val state = weightState.value ?: return
        val value = normalizeNumber(state.weightText).toDoubleOrNull() ?: return
        if (value < minWeight || value > maxWeight) {
            weightState.value = state.copy(errorSaveWeight = true)
            return
        }
        val userId = user?.userID ?: return
        weightState.value = state.copy(isLoading = true)
        val weight = Weight(
            uid = WeightModel.generateWeightID(date, userId),
            value = if (user.isImperialMassVolume()) UnitConverter.lbToKg(value) else value,
            registrationDateUTC = WeightModel.fetchRegistrationDateInThePast(date).convertToUtc(),
            images = ArrayList(state.weight?.images.orEmpty()),
            source = if (state.isWeightSyncWithHealthConnect) DataSource.HEALTH_CONNECT.sourceId else DataSource.DRALETO.sourceId,
        )
        val result = withContext(Dispatchers.IO) { weightSaver.saveWeight(weight) }
        weightState.update {
            it?.copy(isLoading = false, isError = result is Response.Error, error = (result as? Response.Error)?.failure)
        }
    }

    // Members the progress screens read, written from their callers

    /** The body measures by day ("dd-MM-yyyy"), under the name the weight progress screen collects. */
    val observeZalreTec: StateFlow<Map<String, ZalreTecImmutable>> get() = measureChartMap

    private val appContext: Context = context

    /**
     * Back from Health Connect's settings (the weight sheet's settings launcher): the granted
     * permissions are read again, and once the app may write weights (the permission
     * HealthConnectRepository needs to sync them) the sheet's weight syncs as after a grant
     * ([enableHealthConnectSync]); otherwise nothing changes.
     */
    suspend fun refreshHealthConnect(weight: WeightImmutable, weightUnit: String) {
        if (HealthConnectClient.getSdkStatus(appContext) != HealthConnectClient.SDK_AVAILABLE) return
        val granted = HealthConnectClient.getOrCreate(appContext).permissionController.getGrantedPermissions()
        if (HealthPermission.getWritePermission(WeightRecord::class) in granted) {
            enableHealthConnectSync(appContext, weight, weightUnit)
        }
    }

    /** Set while the weight chart is pressed (BottomPaddingInsetsListener sets it on a long press). */
    val chartPressed = MutableStateFlow(false)

    fun setChartPressed(pressed: Boolean) {
        chartPressed.value = pressed
    }

    /** Whether the chart's custom range picker shows; ComposeCallbackAdapter closes it once a range is picked. */
    val rangePickerVisible = MutableStateFlow(false)

    fun setRangePickerVisible(visible: Boolean) {
        rangePickerVisible.value = visible
    }

    /** The result overlay of ActionDispatcher2: drawn while either flag is set. */
    val showSuccess = MutableStateFlow(false)
    val showError = MutableStateFlow(false)

    /** The Health Connect repository the body measures sync through, for the weight sheet's import. */
    private val healthConnectWeights = zalreTecSaver.healthConnectRepository

    /**
     * The weight sheet's Health Connect weight permissions were granted (ScreenCallback): the
     * weight Health Connect holds for the day of [date] is put in the sheet as a synced weight, in
     * [weightUnit] ("lbs" converts) with the cursor before the unit, as [loadWeight] shows a
     * weight; a day without one shows the no-data message (Failure.HealthConnectNoData), as
     * InsertWeightLambda does for the tracker's sheet.
     */
    fun importWeights(weightUnit: String?, date: Date) {
        val unit = weightUnit.orEmpty()
        weightState.update { it?.copy(isLoading = true, isWeightSyncWithHealthConnect = true) }
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = healthConnectWeights.fetchBetween(DateUtils.startOfDay(date), DateUtils.endOfDay(date))) {
                is Response.Error -> weightState.update {
                    it?.copy(isLoading = false, isError = true, error = response.failure)
                }
                is Response.Success -> {
                    val weight = response.data.lastOrNull()?.toWeightImmutable()
                    val value = weight?.value
                    if (weight == null || value == null) {
                        weightState.update { it?.copy(isLoading = false, error = Failure.HealthConnectNoData) }
                        return@launch
                    }
                    val shown = if (unit == "lbs") UnitConverter.kgToLb(value, true) else value
                    val number = UnitConverter.format(shown, 1)
                    weightState.update {
                        it?.copy(
                            weight = weight,
                            weightText = "$number $unit",
                            selection = TextRange(number.length),
                            isLoading = false,
                            error = null,
                            isWeightSyncWithHealthConnect = true,
                        )
                    }
                }
            }
        }
    }

    /**
     * A Health Connect check of the weight sheet succeeded (BottomPaddingInsetsListener): the
     * sheet's day is imported again ([importWeights]) in [weightUnit]. Guess: the string argument is
     * the sheet's weight unit, as in [importWeights].
     */
    fun refreshData(weightUnit: String, date: Date) = importWeights(weightUnit, date)

    /**
     * The daily records from [startDate] to [endDate] (days without a record filled in), loaded by the tree's
     * [DateRangeFetcher] (it sets [isLoading] meanwhile and emits the list, nothing on failure).
     */
    fun fetchDataByDateRange(startDate: Date, endDate: Date): LiveData<Any?> =
        liveData(block = DateRangeFetcher(this, startDate, endDate))

    /** The chart's custom range picker ([rangePickerVisible]) under the form ComposeCallback opens it with (period CUSTOM). */
    fun setShowCustomRangePicker(show: Boolean) = setRangePickerVisible(show)

    /** Guess: the view model counts as initialized once its first load is done ([isFirstLoad] cleared); the day list's quick-record footer reads it. */
    val initialized: Boolean get() = !isFirstLoad

    /**
     * Deletes a check-in's weight and body measure ([DeleteCheckInUseCase]) and answers the weights and measure
     * values it reports as deleted. Guess: the public form of the view model's delete for the check-in screens.
     */
    suspend fun deleteCheckIn(data: CheckInData): Response<Pair<ArrayList<Weight>, ArrayList<MeasureValue>>> =
        exerciseUseCase(data)

    /** Guess: what the weight comparison screen shows ([WeightProgressState]); the screens that open it set it. */
    val observeWeightProgress = MutableStateFlow(WeightProgressState())

    /**
     * Guess: the comparison screen's body measures are loaded ([ZalreTecHistoryLoader]) from the day of the
     * oldest weight it shows, so each photo finds its measure by day; without one the usual window is loaded.
     */
    fun fetchBodyMeasures(state: WeightProgressState?) {
        val oldest = (state?.weights.orEmpty() + listOfNotNull(state?.latest))
            .minOfOrNull { it.fetchRealRegistrationDate() }
        viewModelScope.launch { ZalreTecHistoryLoader(oldest?.toLocalDate(), this@ProgressViewModel).run() }
    }

    /** The options hidden in the photo's dropdown (their index), toggled by [onPhotoClick]. */
    val hiddenPhotoItems = MutableStateFlow<Set<Int>>(emptySet())

    /** Guess: picking an option of the photo's dropdown (its index) shows or hides it on the photos. */
    fun onPhotoClick(index: Int) {
        hiddenPhotoItems.update { if (index in it) it - index else it + index }
    }

    /**
     * Guess: the steps sheet's count (ComposeCallbackAdapter's UpdateStepsTask) overrides the steps of today's
     * daily record, as the plan's steps edit does (StepsSyncJob); without a record nothing is saved.
     */
    suspend fun updateSteps(newSteps: Long) {
        val records = dailyRecordRepository.localDataSource
        val record = (records.getDailyRecordByDate(Date()) as? Response.Success)?.data ?: return
        val steps = record.stepsData ?: StepsData()
        records.updateDailyRecord(record.copy(stepsData = steps.copy(overridenCount = newSteps.toInt())))
    }

    /**
     * The records screen's photo share (RecordsActionListener: run while its share menu opens, which does the
     * sharing): logs "checkInPhotoShare", the tag CheckInPhotoShareTask reports the share under, through the
     * progress event tracker. Guess: the share itself is the menu's; this only records that it was asked for.
     */
    fun shareCheckInPhoto() = tracker.logEvent("checkInPhotoShare")
}
