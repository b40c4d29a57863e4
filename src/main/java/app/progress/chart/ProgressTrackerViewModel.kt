package app.progress.chart

import app.preferences.ChartPreferencesUiState
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import android.os.Bundle
import animation.CheckInEvent
import animation.CheckInStatus
import animation.PlanUiState
import app.chart2.ChartEntry
import app.chart2.ChartEntryDetails
import app.chart2.ChartEntryLegacy
import app.chart2.LineChartData
import app.chart2.TimeRange
import app.dailyrecord.DailyRecordSaver
import app.dailyrecord.validation.AdjustCaloriesForAchieveGoalUseCase
import app.dailyrecord.validation.ProgressTrackerWidgetOrderUseCase
import app.dailyrecord.validation.ProgressWidgetListBuilder
import app.dailyrecord.validation.WeightProgressRepository
import app.format.ToastController
import app.health.settings.HealthConnectSettingsManager
import app.migrations.AppPreferences
import app.meal2.SessionStore
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.UserWithRelations
import app.nutrition.ui.NutritionScoreNutrientsGeneralUIState
import app.notifications4.DateUtils
import app.progress.coroutines.WeightUIState
import app.progress.sheets.InfoSheetController
import app.progress.sheets.InfoSheetRequest
import app.progress.usecase.InsertWeightUseCase
import app.progress.usecase.SaveWeightUseCase
import app.progress.usecase.UpdatePreferencesUseCase
import app.progress.usecase.ZalreTecSaver
import app.plan.coroutines.PlanViewModel
import app.ui.models.PhaseCompletedUIState
import app.sync3.AnalyticsLogger
import app.sync3.DailyRecordRepository2
import app.sync3.UserRepository2
import app.util.UnitConverter
import app.widgets.ChartViewMode
import app.widgets.getNutrientWidgets
import app.widgets.MacroType
import app.widgets.RangeStatus
import app.widgets.getNutrientWidgetsExcludingWaterAndAddedSugars
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import nutrition.model.MineralType
import nutrition.model.VitaminType
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs
import com.dalrivo.technologies.Draleto.refactor.data.local.models.BodyMesureModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Preferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInUIState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecordImmutableProgressTracker
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DraletoComposeChartData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.FullScreenBarChartVisibleData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.FullScreenChartUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.FullScreenWidgetData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.InsertWeightResponse
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetByCategory
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetByCategoryUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetUi
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.RangeDateChartUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.StepsGoalUIState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.SyncHealthDataUIState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import app.flow.FlowEvent
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import macros.MacroUiState
import nutrition.model.NutritionScoreFoodQualityUIState
import nutrition.nutrients.NutrientType
import ralvarix.NutrientDetailLoader
import ralvarix.NutritionBreakdownLoader
import ralvarix.ObriLorFetcher as InsightFetcher
import zalretec.ZalreTecType
import zalretec.ZalreTecUIState

/**
 * The progress tracker tab: its widgets (weight, body measures, nutrients, steps, sleep, food
 * quality, photos) in the user's order, the full-screen chart of one widget with its week, month
 * and year ranges, and the screen's extra state. The work of loading and saving is done by the
 * use cases it is given and by the coroutines of this package that take the view model.
 */
@HiltViewModel
class ProgressTrackerViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val preferencesRepository: UpdatePreferencesUseCase,
    val zalreTecRepository: ZalreTecSaver,
    val waterRepository: ProgressTrackerWidgetOrderUseCase,
    val dailyRecordRepository: InsertWeightUseCase,
    val sleepRepository: SaveWeightUseCase,
    val nutritionRepository: AdjustCaloriesForAchieveGoalUseCase,
    val healthConnectSettingManager: HealthConnectSettingsManager,
    val userStore: AnalyticsLogger,
    val nutritionScoreRepository: DailyRecordSaver,
    val obriLorUseCase: InsightFetcher,
    val dailyRecordCache: NutrientDetailLoader,
    val sharedPreferences: AppPreferences,
    private val widgetListBuilder: ProgressWidgetListBuilder,
) : BaseViewModel() {

    /** Analytics events of the tracker are logged through the same logger as the user store's. */
    val analytics: AnalyticsLogger get() = userStore

    val analyticsLogger: AnalyticsLogger get() = userStore

    /** The tracker's snackbars (no data for a day, loading the last days), shown in its scope. */
    val viewModelScopeHelper = ToastController(viewModelScope)

    /** The day the tracker treats as today. */
    val today: Date = Date()

    // Screen state

    val extraUiState = MutableStateFlow(ProgressTrackerExtraUiState())

    /** The same state as [extraUiState], under the name the tracker screen reads. */
    val progressExtraState: MutableStateFlow<ProgressTrackerExtraUiState> get() = extraUiState

    val progressUiState = MutableStateFlow(ProgressTrackerUiState())

    val progressTrackerUiState: MutableStateFlow<ProgressTrackerUiState> get() = progressUiState

    /** The user's widgets, active and inactive, in their saved order. */
    val widgetsState = MutableStateFlow<List<ProgressTrackerWidgetUi>>(emptyList())

    val savedWidgets: MutableStateFlow<List<ProgressTrackerWidgetUi>> get() = widgetsState

    val isWidgetSheetVisible = MutableStateFlow(false)

    /**
     * The order of the widgets by category while the user drags them; cleared once the order
     * saved matches the list shown.
     */
    internal val _errorState = MutableStateFlow<List<ProgressTrackerWidgetByCategory>?>(null)

    val errorState: MutableStateFlow<List<ProgressTrackerWidgetByCategory>?> get() = _errorState

    /**
     * The active widgets by category: each category's header, then its widgets in their order in
     * the category. Started the first time it is read.
     */
    internal val _lazyFirst: Lazy<StateFlow<ProgressTrackerWidgetByCategoryUiState>> = lazy {
        widgetsState
            .map { widgets -> ProgressTrackerWidgetByCategoryUiState(widgetList = groupByCategory(widgets)) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ProgressTrackerWidgetByCategoryUiState())
    }

    private fun groupByCategory(widgets: List<ProgressTrackerWidgetUi>): List<ProgressTrackerWidgetByCategory> =
        widgets.filter { it.isActive }
            .groupBy { it.category }
            .flatMap { (category, inCategory) ->
                listOf(ProgressTrackerWidgetByCategory(category)) +
                    inCategory.sortedBy { it.defaultOrderInCategory }
                        .map { ProgressTrackerWidgetByCategory(it.widgetId, it) }
            }

    val trueWeightDialogShown = MutableStateFlow(false)

    val isDayFinished = MutableStateFlow(false)

    val checkInUiState = MutableStateFlow<CheckInUIState?>(null)

    /** The check-in sheet's state, under the names the check-in screens read. */
    val viewState: MutableStateFlow<CheckInUIState?> get() = checkInUiState
    val checkInState: MutableStateFlow<CheckInUIState?> get() = checkInUiState

    /** The weight sheet: the weight being edited, its text and its errors. */
    val weightUiState = MutableStateFlow(WeightUIState())

    val dialogState: MutableStateFlow<WeightUIState> get() = weightUiState
    val dailyRecordState: MutableStateFlow<WeightUIState> get() = weightUiState

    /** The body-measures sheet: the measures being edited and their errors. */
    val zalreTecState = MutableStateFlow<ZalreTecUIState?>(ZalreTecUIState())

    /**
     * The result of the last weight saved (goal progress and the congratulations popup); the popup
     * flag is cleared once the popup was shown.
     */
    val insertWeightResponse = MutableStateFlow<InsertWeightResponse?>(null)

    /** The steps-goal sheet and the Health Connect sync dialog. */
    val stepsGoalState = MutableStateFlow<StepsGoalUIState?>(StepsGoalUIState())
    val syncState = MutableStateFlow<SyncHealthDataUIState?>(SyncHealthDataUIState())

    val selectedRecord: MutableStateFlow<InsertWeightResponse?> get() = insertWeightResponse
    val congratulationsState: MutableStateFlow<InsertWeightResponse?> get() = insertWeightResponse

    /** True on the screen's first composition; the screen clears it once it has scrolled. */
    var firstLoad = true

    /** Set once the merged daily records were loaded, and cleared when they are reloaded. */
    var loaded = false

    var initialized = false

    /** The running daily-record load, if any; a merge starts a new one only while this is null. */
    var dispatcherHolder: Job? = null

    // Full-screen chart

    internal val _fullScreenState = MutableStateFlow(FullScreenChartUiState())

    val fullScreenState: MutableStateFlow<FullScreenChartUiState> get() = _fullScreenState

    val weightFullScreenState = MutableStateFlow<Map<String, WeightImmutable>?>(null)

    val measureFullScreenState = MutableStateFlow<Map<String, ZalreTecImmutable>?>(null)

    val weightImmutableMapLiveData = MutableLiveData<Map<String, WeightImmutable>>()

    val bodyFullScreenState = MutableStateFlow<List<ProgressTrackerWidgetUi>?>(null)

    /** The weights and body measures of each day, keyed like the check-in's days ("dd-MM-yyyy"). */
    val weightsByDay: Flow<Map<String, WeightImmutable>> = weightFullScreenState.map { it.orEmpty() }
    val zalreTecByDay: Flow<Map<String, ZalreTecImmutable>> = measureFullScreenState.map { it.orEmpty() }

    /** The body measures of the history screen, keyed by their day ("dd-MM-yyyy"). */
    val measureChartMap = MutableStateFlow<Map<String, ZalreTecImmutable>>(emptyMap())

    /** The header of the full-screen bar chart (average, unit, target range) of the shown range. */
    val barChartState = MutableStateFlow(FullScreenBarChartVisibleData())

    /** The header of the full-screen line chart (weight and body measures). */
    internal val _chartUiState = MutableStateFlow(DraletoComposeChartData())

    val chartUiState: MutableStateFlow<DraletoComposeChartData> get() = _chartUiState

    /**
     * The entries the full-screen chart shows; the flag flips on every load so that the same list
     * loaded twice still reaches the chart.
     */
    val scrollState = MutableStateFlow<Pair<List<ChartEntry>, Boolean>>(Pair(emptyList(), false))

    /** Flips each time the full-screen chart is opened or closed. */
    val fullScreenToggleState = MutableStateFlow<Pair<List<ChartEntry>, Boolean>>(Pair(emptyList(), false))

    /** Range keys of the selected widget's weeks, months and years that hold data. */
    var activeWidgets: List<String> = emptyList()
    var historyWidgets: List<String> = emptyList()
    var supportWidgets: List<String> = emptyList()

    private val todayDate: LocalDate get() = LocalDate.now()

    /** The full-screen chart's weeks, months and years, from [RANGE_YEARS] years back to today. */
    val weekRangeDates: Map<String, RangeDateChartUiState>
        get() = FullScreenChartUiState.generateMapWeekRangeDates(todayDate.minusYears(RANGE_YEARS), todayDate)
    val monthRangeDates: Map<String, RangeDateChartUiState>
        get() = FullScreenChartUiState.generateMapMonthRangeDates(todayDate.minusYears(RANGE_YEARS), todayDate)
    val yearRangeDates: Map<String, RangeDateChartUiState>
        get() = FullScreenChartUiState.generateMapYearRangeDates(todayDate.minusYears(RANGE_YEARS), todayDate)

    /** Builds the widget list from the user's saved order and shows it. */
    fun loadInitialData() {
        viewModelScope.launch(Dispatchers.IO) {
            val widgets = widgetListBuilder.buildWidgetList()
            widgetsState.value = widgets
            progressUiState.update {
                it.copy(isLoading = false, extraUiState = extraUiState.value, widgets = widgets)
            }
        }
    }

    fun setExtraUiState(state: ProgressTrackerExtraUiState) {
        extraUiState.value = state
    }

    /** The chart preferences (such as the nutrition score info sheet) live in the extra state. */
    fun setChartPreferences(state: ProgressTrackerExtraUiState) = setExtraUiState(state)

    fun setWidgetSheetVisible(visible: Boolean) {
        isWidgetSheetVisible.value = visible
    }

    fun setTrueWeightDialogVisible(visible: Boolean) {
        trueWeightDialogShown.value = visible
    }

    fun onDayFinishedHandled() {
        isDayFinished.value = false
    }

    fun setCheckInState(state: CheckInUIState?) {
        checkInUiState.value = state
    }

    fun updateCheckInState(state: CheckInUIState?) = setCheckInState(state)

    /** The check-in sheet's name for [setCheckInState] (animation.ResetStateCoroutine writes the reset copy back). */
    fun update(state: CheckInUIState?) = setCheckInState(state)

    /** The nutrition score's food quality sheet: shown with the detail of the day loaded. */
    val nutritionScoreFoodQualityState = MutableStateFlow(NutritionScoreFoodQualityUIState())

    /** The food quality sheet under the name its loader (loadFoodQualityDetail) writes. */
    val measureState: MutableStateFlow<NutritionScoreFoodQualityUIState> get() = nutritionScoreFoodQualityState

    /** The nutrition score's nutrient sheet: the detail of one nutrient of the day. */
    val nutritionScoreNutrientsState = MutableStateFlow(NutritionScoreNutrientsGeneralUIState())

    /**
     * The nutrient sheet under the name its loader (loadNutritionScore) writes; taken to be the
     * same sheet as [nutritionScoreNutrientsState] (a guess: both hold one nutrient's detail).
     */
    val nutritionTargetState: MutableStateFlow<NutritionScoreNutrientsGeneralUIState> get() = nutritionScoreNutrientsState

    /**
     * The day's nutrition score, which the nutrient sheet's loader (loadNutritionScore) copies into the sheet.
     * Guess: the score held by the food quality sheet ([nutritionScoreFoodQualityState]), the score of the day loaded.
     */
    val nutritionScoreState: MutableStateFlow<NutritionScoreFoodQualityUIState> get() = nutritionScoreFoodQualityState

    /** The last opening of the check-in, so the screen opens it again for each new event. */
    val checkInEvent = MutableStateFlow<CheckInEvent?>(null)

    fun setCheckInEvent(event: CheckInEvent) {
        checkInEvent.value = event
    }

    /**
     * Guess: the check-in sheet's typed state (the weight and the body measures being edited), which the
     * progress tab (ProgressTabCallback) resets before it opens the check-in again, so no stale entry shows.
     */
    inner class CheckInHandler {
        fun reset() {
            weightUiState.value = WeightUIState()
            zalreTecState.value = ZalreTecUIState()
        }
    }

    val checkInHandler: CheckInHandler = CheckInHandler()

    /** The nutrition score's info sheet, opened from its card and chevron. */
    val infoSheet = InfoSheetController()

    fun setInfoSheetRequest(request: InfoSheetRequest) {
        infoSheet.state.update { it.copy(request = request) }
    }

    /** Shows the day [date] ("dd-MM-yyyy") in the check-in, with its weight and body measures. */
    suspend fun onDateSelected(date: String) {
        val day = runCatching { LocalDate.parse(date, dayKeyFormat) }.getOrNull() ?: return
        val weights = weightsByDay.first()
        val measures = zalreTecByDay.first()
        checkInUiState.update { state ->
            val currentDate = DateUtils.toDate(day)
            (state ?: CheckInUIState(currentDate)).copy(
                currentDate = currentDate,
                weightImmutable = weights[date],
                zalreTecImmutable = measures[date],
            )
        }
    }

    /** Leaves the check-in: it closes and leaves the date edit mode. */
    fun onCancelButtonClick() {
        checkInUiState.update { it?.copy(state = CheckInStatus.CLOSE, isEditMode = false) }
    }

    fun toggleDateEditMode(enabled: Boolean) {
        checkInUiState.update { it?.copy(isEditMode = enabled) }
    }

    /** Closes the message that a measure typed is out of its range. */
    fun clearOutOfRange() {
        checkInUiState.update { it?.copy(isChestOutOfRange = null) }
    }

    fun onDeletePhotoRequest() {
        checkInUiState.update { it?.copy(showDeletePhotoDialog = true) }
    }

    fun onCancelPhotoDeletion() {
        checkInUiState.update { it?.copy(showDeletePhotoDialog = false) }
    }

    /** The user keeps the body fat that came from another source: the question is closed. */
    fun onAnotherSourceDismissed() {
        checkInUiState.update { it?.copy(showBodyFatAnotherSource = null, showCheckInAnotherSource = null) }
    }

    fun setStepsGoal(state: StepsGoalUIState?) {
        stepsGoalState.value = state
    }

    fun setSyncState(state: SyncHealthDataUIState?) {
        syncState.value = state
    }

    fun updateSyncState(state: SyncHealthDataUIState?) = setSyncState(state)

    /** Sets the weight sheet's state. */
    fun setDailyRecordState(state: WeightUIState) {
        weightUiState.value = state
    }

    fun updateWeightState(state: WeightUIState) = setDailyRecordState(state)

    /** Closes the weight sheet's notice that the day already has a weight. */
    fun clearWeightAlreadyRegistered() {
        weightUiState.update { it.copy(isWeightAlreadyRegistered = false) }
    }

    /** Sets the body-measures sheet's state. */
    fun setStepsState(state: ZalreTecUIState?) {
        zalreTecState.value = state
    }

    fun setZalreTecState(state: ZalreTecUIState?) = setStepsState(state)

    fun updateZalreTecState(state: ZalreTecUIState?) = setStepsState(state)

    /** The body-measures sheet's state, as its fat-percentage field callbacks read it. */
    val uiState: StateFlow<ZalreTecUIState?> get() = zalreTecState

    fun updateUiState(state: ZalreTecUIState?) = setStepsState(state)

    /**
     * The body-measures sheet's state under the name the waist-measure dialog (ZalreTecSyncLambda)
     * reads it by before writing it back with [setStepsState].
     */
    val dailyRecordSync: MutableStateFlow<ZalreTecUIState?> get() = zalreTecState

    /** A measure of the body-measures sheet was typed: the sheet now has a change to save. */
    fun onMeasureChanged(type: ZalreTecType, value: String) {
        zalreTecState.update { it?.copy(hasChangeAnyMeasure = true) }
    }

    /** Opens the body-measures sheet on [immutable] (the day's measures, or none). */
    fun initZalreTecState(immutable: ZalreTecImmutable?) {
        zalreTecState.value = ZalreTecUIState(
            zalreTecImmutable = immutable,
            isEditMode = immutable != null,
            canDeleteZalreTec = immutable != null,
        )
    }

    /** Closes the existing-measure dialog of the body-measures sheet. */
    fun clearExistingZalreTec() {
        zalreTecState.update { it?.copy(existingZalreTec = null) }
    }

    /**
     * Saves the body measures typed for [date]: a field left blank keeps no value. The measure of
     * an edited day keeps its id; a new one gets the day's id. Widgets of the measures saved are
     * added to the tracker when the user allows it (the use case decides).
     */
    suspend fun saveBodyMeasures(
        date: Date,
        current: ZalreTecImmutable?,
        user: User?,
        chest: String,
        arm: String,
        thigh: String,
        waist: String,
        hip: String,
        calf: String,
        forearm: String,
        neck: String,
        isEditMode: Boolean,
    ) {
        val uid = current?.uid ?: user?.let { BodyMesureModel.generateZalreTecID(date, it.userID) } ?: return
        val zalreTec = ZalreTec(
            uid = uid,
            registrationDateUTC = current?.registrationDateUTC ?: date,
            hip = hip.toDoubleOrNull(),
            waist = waist.toDoubleOrNull(),
            neck = neck.toDoubleOrNull(),
            chest = chest.toDoubleOrNull(),
            arm = arm.toDoubleOrNull(),
            thigh = thigh.toDoubleOrNull(),
            forearm = forearm.toDoubleOrNull(),
            calf = calf.toDoubleOrNull(),
            fatPercentage = current?.fatPercentage,
            fatPercentageType = current?.fatPercentageType,
        )
        SaveZalreTecAction(this, !isEditMode, zalreTec) {}()
    }

    /** Saves a body measure and adds the widgets of its measures when [autoAddEnabled]. */
    fun upsertZalreTec(zalreTec: ZalreTec, autoAddEnabled: Boolean, onDone: () -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO) { SaveZalreTecAction(this@ProgressTrackerViewModel, autoAddEnabled, zalreTec, onDone)() }

    /** Runs [block] in the view model's scope, so it is cancelled with the view model. */
    fun runWithViewModelScope(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(block = block)

    /**
     * Moves a widget within the full list (indices of the list including hidden widgets) and
     * saves the new order of the active widgets.
     */
    fun moveWidget(fromIndex: Int, toIndex: Int) {
        val widgets = widgetsState.value.toMutableList()
        if (fromIndex !in widgets.indices || toIndex !in widgets.indices) return
        widgets.add(toIndex, widgets.removeAt(fromIndex))
        widgetsState.value = widgets
        saveActiveWidgetsOrder(widgets)
    }

    /** Takes a widget off the tracker: it stays in the list, inactive. */
    fun removeWidget(widget: ProgressTrackerWidgetUi) = setWidgetActive(widget.widgetId, false)

    /**
     * Adds a widget to the tracker (at the end of the order) or takes it off, saves the order of
     * the active widgets and rebuilds the list from it.
     */
    fun setWidgetActive(widgetId: String, enabled: Boolean) {
        val ids = ArrayList(widgetsState.value.filter { it.isActive && it.widgetId != widgetId }.map { it.widgetId })
        if (enabled) ids.add(widgetId)
        viewModelScope.launch(Dispatchers.IO) {
            waterRepository.updateWidgetOrder(ids)
            val widgets = widgetListBuilder.buildWidgetList()
            widgetsState.value = widgets
            progressUiState.update { it.copy(widgets = widgets) }
        }
    }

    /** A tap on a widget opens its full-screen chart. */
    fun onWidgetClick(widget: ProgressTrackerWidgetUi): Job =
        viewModelScope.launch { openFullscreenWidget(this@ProgressTrackerViewModel, widget.widgetId) }

    /** Opens the food quality detail of the nutrition score's day [date]. */
    fun loadDailyRecord(date: String): Job =
        viewModelScope.launch(Dispatchers.IO) { loadFoodQualityDetail(this@ProgressTrackerViewModel, date) }

    /** Opens the detail of one nutrient of the nutrition score of the daily record [dailyRecordId]. */
    fun onNutritionScoreItemSelected(dailyRecordId: String, nutrient: NutrientType): Job =
        viewModelScope.launch(Dispatchers.IO) { loadNutritionScore(this@ProgressTrackerViewModel, dailyRecordId, nutrient) }

    /** Whether the widget's values are whole numbers (the nutrients). */
    fun canRoundToInt(widgetId: String): Boolean = isNutritionWidget(widgetId)

    private fun saveActiveWidgetsOrder(widgets: List<ProgressTrackerWidgetUi>) {
        val ids = ArrayList(widgets.filter { it.isActive }.map { it.widgetId })
        viewModelScope.launch(Dispatchers.IO) { waterRepository.updateWidgetOrder(ids) }
    }

    /** Saves the user's preferences; the result is only logged by the coroutine. */
    fun updatePreferences(preferences: Preferences, date: Date = Date()) {
        viewModelScope.launch(Dispatchers.IO) { UpdatePreferencesCoroutine(this@ProgressTrackerViewModel, preferences, date)() }
    }

    /**
     * Shows [state] in the full-screen chart: its chart data is merged into what is held (replacing
     * it with [shouldForceReload]) and the ranges of its widget are worked out again.
     */
    fun setFullScreenState(state: FullScreenChartUiState, shouldForceReload: Boolean = false): Job =
        viewModelScope.launch(block = FullScreenChartUpdate(this, state, shouldForceReload))

    fun updateFullScreenState(state: FullScreenChartUiState) = setFullScreenState(state, true)

    fun dismissWeightDeleteError() {
        _fullScreenState.update { it.copy(showWeightDeleteErrorMinOne = null) }
    }

    /** Closes the question about a weight from another source, leaving the weight as it is. */
    fun showErrorWeightFromAnotherSource() {
        _fullScreenState.update { it.copy(showHistoryWeightFromAnotherSource = null) }
    }

    /** Closes the question about a body fat from another source, leaving the measure as it is. */
    fun showErrorBodyFatFromAnotherSource() {
        _fullScreenState.update { it.copy(showHistoryBodyFatFromAnotherSource = null) }
    }

    /**
     * The user takes over a body fat that came from another source: it is saved as entered in the
     * app, and the question is closed.
     */
    fun confirmBodyFatCorrection() {
        val measure = fullScreenState.value.showHistoryBodyFatFromAnotherSource ?: return
        showErrorBodyFatFromAnotherSource()
        saveZalreTec(measure.toZalreTec().copy(fatPercentageType = MANUAL_FAT_PERCENTAGE_TYPE))
    }

    /**
     * The user moves a weight that came from another source to the app: it is saved as the
     * app's own entry, and the question is closed.
     */
    fun confirmWeightCorrection() {
        val weight = fullScreenState.value.showHistoryWeightFromAnotherSource ?: return
        showErrorWeightFromAnotherSource()
        updateWeight(weight.copy(source = "draleto").toWeight())
    }

    /**
     * In the check-in, the user moves the weight and the body fat that came from another source
     * to the app: both are saved as entered in the app, and the question is closed.
     */
    fun onAnotherSourceConfirmed() {
        val state = checkInUiState.value ?: return
        onAnotherSourceDismissed()
        state.showCheckInAnotherSource?.let { updateWeight(it.copy(source = "draleto").toWeight()) }
        state.showBodyFatAnotherSource?.let {
            saveZalreTec(it.toZalreTec().copy(fatPercentageType = MANUAL_FAT_PERCENTAGE_TYPE))
        }
    }

    /** The photo deletion was confirmed: the dialog closes, the screen deletes the photo. */
    fun confirmPhotoDeletion() {
        checkInUiState.update { it?.copy(showDeletePhotoDialog = false) }
    }

    /** The congratulations popup of the last weight saved was closed. */
    fun onAdvancePopupDismissed() {
        insertWeightResponse.update { it?.copy(showCongratulationsPopup = false) }
    }

    /** The Health Connect sync settings, followed while the tracker shows them. */
    val healthConnectPrefs: StateFlow<HealthConnectPrefs?> = healthConnectSettingManager.dataFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * The tracker's Health Connect banner shows while no sync of the tracker's data is on and the
     * user has not closed it ("closeSyncHealthDataShow").
     */
    fun updateHealthConnectBanner(prefs: HealthConnectPrefs?, preferences: AppPreferences) {
        val show = prefs?.isAtLeatOneSyncOnForProgressTrackerScreen != true &&
            preferences.prefs.getBoolean("closeSyncHealthDataShow", true)
        extraUiState.update { it.copy(isHealthConnectBannerShow = show) }
    }

    /** Shows or closes the full-screen chart's true-weight explanation. */
    fun setShowTrueWeight(show: Boolean) {
        _fullScreenState.update { it.copy(showTrueWeightDialog = show) }
    }

    fun setLoadingFlag(isLoading: Boolean) {
        _fullScreenState.update { it.copy(isLoading = isLoading) }
    }

    /** The progress share and weight-history state (see [PlanUiState]). */
    val macroState = MutableStateFlow<PlanUiState?>(PlanUiState())

    fun setMacroState(state: PlanUiState?) {
        macroState.value = state
    }

    /** Shows or hides the share screen's progress while its image is made. */
    fun setLoading(isLoading: Boolean) {
        macroState.update { it?.copy(isLoading = isLoading) }
    }

    /** The phase-completed dialogs' state. */
    val phaseCompletedState = MutableStateFlow<PhaseCompletedUIState?>(null)

    fun setDialogState(state: PhaseCompletedUIState?) {
        phaseCompletedState.value = state
    }

    /** Logs a share screen event (the event name) through the tracker's analytics. */
    fun trackShareEvent(event: String) {
        try {
            analytics.getFirebaseAnalytics().logEvent(event, Bundle())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Opens the full-screen chart on [widget] with the chart data it holds. */
    fun saveWidgetConfig(widget: ProgressTrackerWidgetUi) {
        setFullScreenState(fullScreenStateOf(widget), true)
    }

    /** The full-screen chart state on [widget]: its title, icon and chart data. */
    private fun fullScreenStateOf(widget: ProgressTrackerWidgetUi): FullScreenChartUiState =
        fullScreenState.value.copy(
            selectedWidgetId = widget.widgetId,
            title = widget.title,
            iconId = widget.iconId,
            chartData = mapOf(widget.widgetId to widget.fullChartData?.let { chartData ->
                FullScreenWidgetData(chartData, null, buildAuxiliaryChartData(chartData, widget.widgetId), null)
            }),
        )

    /** Puts a widget's series, and its months for the yearly view, into the full-screen chart. */
    fun updateFullScreenWidget(base: FullScreenChartUiState, widgetId: String, series: LineChartData) =
        updateFullScreenChart(base, widgetId, series, aggregateByMonth(series, widgetId))

    fun updateFullScreenChart(
        base: FullScreenChartUiState,
        widgetId: String,
        series: LineChartData,
        monthlySeries: LineChartData?,
    ) {
        _fullScreenState.update { state ->
            state.copy(
                chartData = base.chartData + state.chartData +
                    (widgetId to FullScreenWidgetData(series, null, monthlySeries, null))
            )
        }
    }

    /** The nutrients whose daily series the full-screen chart builds from the daily records. */
    val supportedMetrics: List<String>
        get() = getNutrientWidgets().map { it.key }.filterNot { it == "water" }

    /**
     * The daily series of one nutrient: per day its consumed amount, its target where the
     * nutrient has one, and how the amount stands against the target. Days without the amount are
     * left out; calories are in kJ when the user chose kJ.
     */
    fun buildWidgetSeries(metricKey: String, extra: ProgressTrackerExtraUiState, dailyRecords: List<*>): LineChartData {
        val records = dailyRecords.filterIsInstance<DailyRecordImmutableProgressTracker>()
            .sortedBy { it.realRegistrationDate }
        return LineChartData(records.mapNotNull { record ->
            val value = consumedValue(metricKey, record, extra) ?: return@mapNotNull null
            val target = NutrientTargetSelector[metricKey]?.invoke(record, extra)
            ChartEntry(
                DateUtils.toLocalDate2(record.realRegistrationDate),
                listOf(
                    ChartEntryDetails(
                        uid = record.dailyRecordId,
                        yValue = value.toFloat(),
                        yTargetValue = target?.toFloat(),
                        yValueTrackInfo = NutrientIsLimit[metricKey]?.invoke(value, target),
                    )
                ),
            )
        })
    }

    /** The daily steps: per day the steps that count (the typed number over the synced one) and the goal. */
    fun buildStepsSeries(dailyRecords: List<*>): LineChartData =
        LineChartData(dailyRecords.filterIsInstance<DailyRecordImmutableProgressTracker>()
            .sortedBy { it.realRegistrationDate }
            .mapNotNull { record ->
                val steps = record.stepsProgress ?: return@mapNotNull null
                ChartEntry(
                    DateUtils.toLocalDate2(record.realRegistrationDate),
                    listOf(ChartEntryDetails(record.dailyRecordId, steps.realCount().toFloat(), steps.targetCount.toFloat())),
                )
            })

    private fun consumedValue(metricKey: String, record: DailyRecordImmutableProgressTracker, extra: ProgressTrackerExtraUiState): Double? {
        NutrientValueSelector[metricKey]?.let { return it(record, extra) }
        val progress = record.mealProgress.nutrientsProgress
        return when (metricKey) {
            "calories" -> (progress?.calories ?: record.mealProgress.consumedCalories)
                .let { if (extra.isKJ) UnitConverter.caloriesToKilojoules(it) else it }
            "carbs" -> progress?.carbs ?: record.nutritionalLabel.carbs
            "proteins" -> progress?.protein ?: record.nutritionalLabel.proteins
            "fiber" -> progress?.fiber ?: record.nutritionalLabel.fiber
            "addedSugars" -> progress?.addedSugars
            "salt" -> progress?.salt ?: record.nutritionalLabel.saltCalculated
            "sodium" -> progress?.sodium ?: record.nutritionalLabel.sodiumCalculated
            "vitaminA" -> progress?.vitaminA
            "vitaminB1" -> progress?.vitaminB1
            "vitaminB2" -> progress?.vitaminB2
            "vitaminB3" -> progress?.vitaminB3
            "vitaminB6" -> progress?.vitaminB6
            "vitaminB12" -> progress?.vitaminB12
            "vitaminC" -> progress?.vitaminC
            "vitaminD" -> progress?.vitaminD
            "vitaminE" -> progress?.vitaminE
            "vitaminK" -> progress?.vitaminK
            "folate" -> progress?.folate
            "calcium" -> progress?.calcium
            "iron" -> progress?.iron
            "magnesium" -> progress?.magnesium
            "phosphorus" -> progress?.phosphorus
            "potassium" -> progress?.potassium
            "zinc" -> progress?.zinc
            "selenium" -> progress?.selenium
            "copper" -> progress?.copper
            "manganese" -> progress?.manganese
            else -> null
        }
    }

    /** The months of a series, shown by the yearly view. */
    fun buildAuxiliaryChartData(data: LineChartData, widgetId: String): LineChartData = aggregateByMonth(data, widgetId)

    private var weightsJob: Job? = null

    /**
     * Follows the user's stored weights: each change refills the weights by day of the history
     * and the full-screen chart. A previous follow is replaced.
     */
    fun loadWeights() {
        weightsJob?.cancel()
        weightsJob = viewModelScope.launch(Dispatchers.IO) {
            waterRepository.observeWeightHistory().collect { weights ->
                val byDay = LinkedHashMap<String, WeightImmutable>()
                weights.map { it.toWeight().toWeightImmutable() }
                    .sortedBy { it.fetchRealRegistrationDate() }
                    .forEach { byDay[dayKey(it.fetchRealRegistrationDate())] = it }
                weightFullScreenState.value = byDay
                weightImmutableMapLiveData.postValue(byDay)
            }
        }
    }

    /** Puts the full-screen chart back on the current (latest) week, month or year of its view mode ([ChartRangeSelector]). */
    fun resetChartRange(): Job = viewModelScope.launch { ChartRangeSelector(this@ProgressTrackerViewModel).run() }

    /** Reloads the days with a weight ([loadWeights]) after the check-in saved one. */
    fun getListOfDays() = loadWeights()

    /**
     * Guess: the body data the tracker holds (the weights by day), followed again from the store ([loadWeights])
     * when RefreshStateJob refreshes it before the phase-completed dialog hides.
     */
    inner class BodyCache {
        suspend fun refresh() {
            loadWeights()
        }
    }

    val bodyCache: BodyCache = BodyCache()

    /**
     * Guess: the search text of the progress tab (ProgressTabCallback's query, submitted through QueryDispatchLambda);
     * [submit] keeps the last query in [text].
     */
    class SearchQuery {
        val text = MutableStateFlow("")

        fun submit(query: String) {
            text.value = query
        }
    }

    val searchQuery: SearchQuery = SearchQuery()

    /** Stops following the weights and forgets them. */
    fun clearWeights() {
        weightsJob?.cancel()
        weightsJob = null
        weightFullScreenState.value = null
    }

    /** Adds a weight just saved to the weights of the full-screen chart, under its day. */
    fun addWeightEntry(weight: Weight) {
        val immutable = weight.toWeightImmutable()
        weightFullScreenState.update { (it ?: emptyMap()) + (dayKey(immutable.fetchRealRegistrationDate()) to immutable) }
    }

    /** Saves an edited weight (its photos, its value); the history shows it at once. */
    fun updateWeight(weight: Weight): Job =
        viewModelScope.launch(Dispatchers.IO) { UpdateWeightCoroutine(this@ProgressTrackerViewModel, weight)() }

    /** Stores a weight typed for its day in the day's record; [onDone] runs once the insert returns. */
    fun addWeightModelInRecordByDate(weight: Weight, onDone: () -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO) { SaveWeightJob(this@ProgressTrackerViewModel, weight, onDone).run() }

    /** Adjusts the user's calorie goal to the weight [weight]. */
    suspend fun saveUserWeight(user: User, weight: Number) {
        SaveUserWeightLambda(this, user, weight.toDouble())()
    }

    /** Whether at least one Health Connect sync is on. */
    fun healthConnectState(): LiveData<Boolean> = liveData { HealthConnectSyncFlow(this@ProgressTrackerViewModel).run(this) }

    /** Saves a body measure; [onSaved] runs once it is stored. */
    fun saveZalreTec(zalreTec: ZalreTec, onSaved: () -> Unit = {}): Job =
        viewModelScope.launch(Dispatchers.IO) { SaveZalreTecCoroutine(this@ProgressTrackerViewModel, zalreTec, onSaved)() }

    /**
     * Deletes the weight history row [weight] (nothing without one) and returns once it is gone,
     * so the screen's snackbar follows the deletion (the screen passes its [context] too).
     */
    suspend fun deleteWeight(context: Context, weight: WeightImmutable?) {
        weight?.let { deleteWeightFromHistory(it.toWeight()).join() }
    }

    /** Deletes [weight] from the user's history; the full-screen chart drops its day. */
    fun deleteWeightFromHistory(weight: Weight): Job = viewModelScope.launch(Dispatchers.IO) {
        when (val response = zalreTecRepository.repository.deleteWeight(weight)) {
            is Response.Error -> response.failure.printStackTrace()
            is Response.Success -> weightFullScreenState.update { it?.minus(dayKey(weight.fetchRealRegistrationDate())) }
        }
    }

    /**
     * Deletes a body measure whose value was cleared: while the day still holds other measures it
     * is saved with them; with none left it is removed, and its day leaves the history.
     */
    fun deleteZalreTec(measure: ZalreTec, onDone: () -> Unit): Job = viewModelScope.launch(Dispatchers.IO) {
        val values = with(measure) { listOf(hip, waist, neck, chest, arm, thigh, forearm, calf, fatPercentage) }
        if (values.any { it != null }) return@launch SaveZalreTecCoroutine(this@ProgressTrackerViewModel, measure, onDone)()
        when (val response = zalreTecRepository.repository.deleteZalreTec(measure)) {
            is Response.Error -> response.failure.printStackTrace()
            is Response.Success -> {
                val key = dayKey(measure.getRealRegistrationDate() ?: return@launch)
                measureFullScreenState.update { it?.minus(key) }
                measureChartMap.update { it - key }
                onDone()
            }
        }
    }

    /** The measures that hold a value of [type] ("fatPercentage", "hip", "waist" ...), oldest first. */
    fun filterBodyMeasures(type: String, measures: List<ZalreTecImmutable>): List<ZalreTecImmutable> =
        measures.filter { measureValue(it, type)?.let { value -> value > 0.0 } == true }
            .sortedBy { it.fetchRealRegistrationDate() }

    /**
     * Lean body mass of each fat-percentage measure: the weight of that day, or the last one
     * before it, less its fat. A measure with no weight up to its day has none.
     */
    fun calculateLeanBodyMass(zalreTecItems: List<ZalreTecImmutable>, weightItems: List<WeightImmutable>): List<ChartEntry> {
        val weights = weightItems.filter { (it.value ?: 0.0) > 0.0 }.sortedBy { it.fetchRealRegistrationDate() }
        return zalreTecItems.mapNotNull { measure ->
            val date = measure.fetchRealRegistrationDate() ?: return@mapNotNull null
            val fat = measure.fatPercentage ?: return@mapNotNull null
            val day = DateUtils.toLocalDate2(date)
            val weight = weights.lastOrNull { !DateUtils.toLocalDate2(it.fetchRealRegistrationDate()).isAfter(day) }
                ?.value ?: return@mapNotNull null
            ChartEntry(day, listOf(ChartEntryDetails(measure.uid, (weight * (1 - fat / 100.0)).toFloat())))
        }
    }

    fun toLeanBodyMassSeries(leanBodyMassItems: List<ChartEntry>): LineChartData? =
        if (leanBodyMassItems.isEmpty()) null else LineChartData(leanBodyMassItems)

    private fun measureValue(measure: ZalreTecImmutable, type: String): Double? = when (type) {
        "fatPercentage" -> measure.fatPercentage
        "hip" -> measure.hip
        "waist" -> measure.waist
        "neck" -> measure.neck
        "chest" -> measure.chest
        "arm" -> measure.arm
        "thigh" -> measure.thigh
        "forearm" -> measure.forearm
        "calf" -> measure.calf
        else -> null
    }

    /** Keeps the ranges that hold at least one entry; with no entries no range is kept. */
    fun filterWidgetRanges(
        ranges: Map<String, RangeDateChartUiState>,
        entries: List<ChartEntry>?,
    ): Map<String, RangeDateChartUiState> {
        if (entries.isNullOrEmpty()) return emptyMap()
        return ranges.filterValues { range ->
            entries.any { !it.xValue.isBefore(range.startDate) && !it.xValue.isAfter(range.endDate) }
        }
    }

    /**
     * The range to show: the current selection while the widget is unchanged and its range still
     * exists, else the range of [rangeKey] (today's), else the latest range.
     */
    fun selectRangeEntry(
        widgetChanged: Boolean,
        selected: Pair<String, RangeDateChartUiState>?,
        rangeKey: String,
        ranges: Map<String, RangeDateChartUiState>,
    ): Pair<String, RangeDateChartUiState>? {
        if (!widgetChanged && selected != null && ranges.containsKey(selected.first)) return selected
        ranges[rangeKey]?.let { return rangeKey to it }
        return ranges.entries.maxByOrNull { it.value.startDate }?.toPair()
    }

    /** Whether a range starts before ([previous]) or after the selected one. */
    fun hasAdjacentRange(
        selected: Pair<String, RangeDateChartUiState>?,
        ranges: Map<String, RangeDateChartUiState>,
        previous: Boolean,
    ): Boolean {
        val start = selected?.second?.startDate ?: return false
        return ranges.values.any { if (previous) it.startDate.isBefore(start) else it.startDate.isAfter(start) }
    }

    /**
     * Groups a series by month for the yearly view: one entry a month, on its first day, with the
     * mean of each y value over the month's entries.
     */
    @Suppress("UNUSED_PARAMETER")
    fun aggregateByMonth(data: LineChartData, widgetId: String): LineChartData {
        val byMonth = data.entries.groupBy { YearMonth.from(it.xValue) }.toSortedMap()
        return LineChartData(byMonth.map { (month, entries) ->
            val series = entries.maxOf { it.yValuesData.size }
            ChartEntry(month.atDay(1), (0 until series).mapNotNull { index ->
                val values = entries.mapNotNull { it.yValuesData.getOrNull(index) }
                values.firstOrNull()?.copy(yValue = values.map { it.yValue }.average().toFloat())
            })
        })
    }

    companion object {
        /**
         * The fat-percentage type of a value typed in the app (1 is calculated from the measures,
         * 2 comes from Health Connect, 3 from HealthKit).
         */
        const val MANUAL_FAT_PERCENTAGE_TYPE = 0

        /** How many years back the full-screen chart's ranges reach. */
        const val RANGE_YEARS = 5L

        internal val dayKeyFormat = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH)

        /** The key of a day in the full-screen maps of weights and measures. */
        fun dayKey(date: Date): String = DateUtils.toLocalDate2(date).format(dayKeyFormat)

        /** Guess: the weights whose day falls in the full-screen chart's reach, [RANGE_YEARS] years back to today. */
        fun filterRangesByDate(weights: List<WeightImmutable>): List<WeightImmutable> {
            val today = LocalDate.now()
            val start = today.minusYears(RANGE_YEARS)
            return weights.filter {
                val day = DateUtils.toLocalDate2(it.fetchRealRegistrationDate())
                !day.isBefore(start) && !day.isAfter(today)
            }
        }

        /**
         * Moves the full-screen chart to the next ([forward]) or previous week, month or year of
         * the selected view mode; at either end nothing changes.
         */
        fun shiftChartRange(viewModel: ProgressTrackerViewModel, forward: Boolean) {
            viewModel.fullScreenState.update { state ->
                val ranges = when (state.viewMode) {
                    ChartViewMode.WEEKLY -> state.mapRangeWeeks
                    ChartViewMode.YEARLY -> state.mapRangeYears
                    else -> state.mapRangeMonths
                }.entries.sortedBy { it.value.startDate }
                val index = ranges.indexOfFirst { it.key == state.selectedRangeDate?.first }
                val next = ranges.getOrNull(if (forward) index + 1 else index - 1)
                if (index < 0 || next == null) return@update state
                val nextIndex = ranges.indexOf(next)
                state.copy(
                    selectedRangeDate = next.toPair(),
                    canNavigateForward = nextIndex < ranges.size - 1,
                    canNavigateBackwards = nextIndex > 0,
                )
            }
        }

        /** The hours slept each day, from the day's sleep sessions; days without a session are left out. */
        fun buildSleepSeries(dailyRecords: List<*>): LineChartData =
            LineChartData(dailyRecords.filterIsInstance<DailyRecordImmutableProgressTracker>()
                .sortedBy { it.realRegistrationDate }
                .mapNotNull { record ->
                    val sessions = record.sleepSession?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                    val hours = sessions.sumOf { it.endTime.time - it.startTime.time } / 3_600_000f
                    ChartEntry(DateUtils.toLocalDate2(record.realRegistrationDate), listOf(ChartEntryDetails(record.dailyRecordId, hours)))
                })

        /** Nutrient widgets chart whole numbers; weight and measures keep decimals. */
        fun isNutritionWidget(key: String): Boolean = getNutrientWidgets().any { it.key == key }

        /** Decimals a widget's values are shown with: none for nutrients, one for the others. */
        fun decimalsForKey(key: String): Int = if (isNutritionWidget(key)) 0 else 1

        /**
         * Merges a widget's new chart data into what is held: with [shouldForceReload] the new
         * data replaces the old, otherwise a widget that already has data keeps it.
         */
        fun mergeChartData(
            current: Map<String, FullScreenWidgetData?>,
            previous: Map<String, FullScreenWidgetData?>,
            shouldForceReload: Boolean,
        ): Map<String, FullScreenWidgetData?> =
            if (shouldForceReload) previous + current
            else previous + current.filterKeys { previous[it] == null }

        /**
         * The entries of each range of [ranges] (FullScreenChartUpdate's daily chart data): with
         * [daily] the entries of the range's days, otherwise (the yearly view) one entry a month with
         * the mean of its days, as [aggregateByMonth] groups them. Ranges without entries are left out.
         */
        fun filterRangeChartData(
            entries: List<ChartEntry>?,
            ranges: Map<String, RangeDateChartUiState>,
            daily: Boolean,
        ): Map<String, LineChartData> {
            if (entries.isNullOrEmpty()) return emptyMap()
            return ranges
                .mapValues { (_, range) -> entries.filter { !it.xValue.isBefore(range.startDate) && !it.xValue.isAfter(range.endDate) } }
                .filterValues { it.isNotEmpty() }
                .mapValues { (_, inRange) -> if (daily) LineChartData(inRange) else monthlyMeans(inRange) }
        }

        /** One entry a month, on its first day, with the mean of each y value over the month's entries. */
        private fun monthlyMeans(entries: List<ChartEntry>): LineChartData {
            val byMonth = entries.groupBy { YearMonth.from(it.xValue) }.toSortedMap()
            return LineChartData(byMonth.map { (month, inMonth) ->
                val series = inMonth.maxOf { it.yValuesData.size }
                ChartEntry(month.atDay(1), (0 until series).mapNotNull { index ->
                    val values = inMonth.mapNotNull { it.yValuesData.getOrNull(index) }
                    values.firstOrNull()?.copy(yValue = values.map { it.yValue }.average().toFloat())
                })
            })
        }
    }

    // Members the tracker's callers read, written from them

    /**
     * The widgets by category (started on first read), under the name ProgressTrackerActionLambda
     * reads: it combines this with [widgetSelectionFlow] and hands each pair to ProgressWidgetSync.
     */
    val widgetSourceState: Lazy<StateFlow<ProgressTrackerWidgetByCategoryUiState>> get() = _lazyFirst

    /** The order of the widgets while the user drags them ([errorState]), as ProgressWidgetSync pairs it. */
    val widgetSelectionFlow: MutableStateFlow<List<ProgressTrackerWidgetByCategory>?> get() = _errorState

    /** Guess: the widget order edits not yet saved (the drag order, [widgetSelectionFlow]), which ProgressTrackerActionLambda debounces. */
    val pendingChangesFlow: MutableStateFlow<List<ProgressTrackerWidgetByCategory>?> get() = _errorState

    /** Guess: the user's widget list ([widgetsState]) under the name ProgressTrackerActionLambda combines. */
    val widgetListFlow: MutableStateFlow<List<ProgressTrackerWidgetUi>> get() = widgetsState

    /**
     * The daily-record repository under the holder forms that EndDayRecordSaver
     * (mealRepository.dataSource) and ObriLorFetcher (mealRepository.repository) read; it is the
     * repository the insight fetcher saves through.
     */
    class DailyRecordRepositories(val repository: DailyRecordRepository2) {
        val dataSource: DailyRecordRepository2 get() = repository
    }

    val mealRepository: DailyRecordRepositories by lazy { DailyRecordRepositories(obriLorUseCase.recordRepository) }

    /**
     * Today's daily record, for the end-day sheet (NutritionScoreBottomsheetKt). Guess: the sheet
     * shows today, the day that EndDayRecordSaver ends; loaded each time the sheet starts
     * observing it.
     */
    val dailyRecord: LiveData<DailyRecord?> = liveData(Dispatchers.IO) {
        when (val response = mealRepository.dataSource.getDailyRecord(Date())) {
            is Response.Success -> emit(response.data)
            is Response.Error -> response.failure.printStackTrace()
        }
    }

    /**
     * The end-day sheet's "finish day" button: the day is marked ended (EndDayRecordSaver saves
     * didTapEndDay) and [isDayFinished] tells the sheet, which clears it once handled
     * ([onDayFinishedHandled]). [endDayState] (the plan's end-day state) is not read here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun finishDay(dailyRecord: DailyRecord, endDayState: Any?): Job = viewModelScope.launch(Dispatchers.IO) {
        EndDayRecordSaver(this@ProgressTrackerViewModel).run()
        isDayFinished.value = true
    }

    /**
     * The body-measures card's Health Connect permission result: with any permission granted the
     * body-fat sync is turned on (PreferenceLoadAwait sets the settings' fat flag); a refusal
     * changes nothing.
     */
    fun onHealthPermissionsResult(result: Map<String, Boolean>) {
        if (result.values.none { it }) return
        viewModelScope.launch { PreferenceLoadAwait(this@ProgressTrackerViewModel).run() }
    }

    /** Whether the progress tracker's flow sheet shows; ProgressTrackerActionLambda closes it on dismiss. */
    val progressTrackerFlowVisible = MutableStateFlow(false)

    fun setProgressTrackerFlowVisible(visible: Boolean) {
        progressTrackerFlowVisible.value = visible
    }

    /**
     * The weight sheet's day [date] is (re)loaded from Health Connect once its check succeeded
     * (HealthConnectResponseHandler, WeightResponseHandler): InsertWeightLambda (nothing else starts
     * it; it takes the same unit text and date) imports that day's weight and fills the sheet with
     * it in [weightUnit]. Guess: the handlers' string argument is the sheet's weight unit, as
     * InsertWeightLambda and the progress sheet's importWeights take it.
     */
    fun selectDate(weightUnit: String, date: Date): Job =
        viewModelScope.launch(Dispatchers.IO) { InsertWeightLambda(this@ProgressTrackerViewModel, weightUnit, date)(this) }

    /**
     * Fills the full-screen bar chart's header for the range [startDate] .. [endDate] of the
     * widget [widgetId] (ChartSelectionSyncCoroutine): the entries' first series becomes the
     * chart rows ChartDataUpdater sums (value, target, track), and [showRange] picks the range
     * label over the "average of the week/month/year" label. No widget selected: nothing.
     */
    fun loadChartRange(
        startDate: LocalDate,
        endDate: LocalDate,
        entries: List<ChartEntry>,
        widgetId: String?,
        viewMode: ChartViewMode,
        showRange: Boolean,
    ) {
        val metricKey = widgetId ?: return
        val rows = entries.mapNotNull { entry ->
            val details = entry.yValuesData.firstOrNull() ?: return@mapNotNull null
            ChartEntryLegacy(
                uid = details.uid,
                date = entry.xValue,
                value = details.yValue.toDouble(),
                targetValue = details.yTargetValue,
                valueIsInRange = details.yValueTrackInfo,
                customLabelToShowInTop = entry.customLabelToShowInTop,
            )
        }
        ChartDataUpdater(rows, this, metricKey, showRange, viewMode, startDate, endDate).update()
    }

    /**
     * A bar or point of the full-screen chart was selected (ModeDispatchAction): the header shows
     * that entry's day (its month in the yearly view) through [loadChartRange] with the range label
     * on, in the chart's view mode. Guess: the header follows the selected entry; [start], [end],
     * [period], [monthsViewAll] and [selectedIndex] (the chart's window and selection) are not needed.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onEntrySelected(
        widgetId: String?,
        start: LocalDate,
        end: LocalDate,
        lines: List<ChartEntry>,
        entry: ChartEntry,
        period: TimeRange,
        monthsViewAll: Boolean,
        selectedIndex: Int,
    ) {
        val viewMode = fullScreenState.value.viewMode ?: ChartViewMode.WEEKLY
        loadChartRange(entry.xValue, entry.xValue, lines, widgetId, viewMode, true)
    }

    /**
     * The full-screen chart scrolled (ProgressChartInfoSetter): the header sums the entries of the
     * visible days, [scrollFraction] to [dragOffset] (the chart's first and last day), through
     * [loadChartRange] with the "average of the week/month/year" label, in the chart's view mode.
     * Guess: the bar selection is shown by [onEntrySelected]; [selectedIndex], [selectedPeriod],
     * [monthsViewAll] and [dragState] are not needed here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun updateChartEntries(
        widgetId: String?,
        scrollFraction: LocalDate,
        dragOffset: LocalDate,
        visibleEntries: List<*>,
        selectedIndex: MutableState<ChartEntry?>,
        selectedPeriod: TimeRange,
        monthsViewAll: Boolean,
        dragState: Int,
    ) {
        val viewMode = fullScreenState.value.viewMode ?: ChartViewMode.WEEKLY
        loadChartRange(scrollFraction, dragOffset, visibleEntries.filterIsInstance<ChartEntry>(), widgetId, viewMode, false)
    }

    /**
     * The daily food quality on a 0-100 scale (the day's nutrition score keeps foodQuality as a 0-1
     * fraction, like its total); days without a nutrition score are left out. Built beside
     * [buildStepsSeries] for the food quality widget's full-screen chart (AggregateByMonthLambda).
     */
    fun buildFoodQualitySeries(dailyRecords: List<*>): LineChartData =
        LineChartData(dailyRecords.filterIsInstance<DailyRecordImmutableProgressTracker>()
            .sortedBy { it.realRegistrationDate }
            .mapNotNull { record ->
                val score = record.mealProgress.nutritionScore ?: return@mapNotNull null
                ChartEntry(
                    DateUtils.toLocalDate2(record.realRegistrationDate),
                    listOf(ChartEntryDetails(record.dailyRecordId, (score.foodQuality * 100).toFloat())),
                )
            })

    /**
     * The food quality breakdown of a day's record, under the name loadFoodQualityDetail calls it
     * (stepsUseCase.getFoodQuality); built on the daily-record and user repositories this view
     * model already holds.
     */
    val stepsUseCase: NutritionBreakdownLoader by lazy {
        NutritionBreakdownLoader(context, mealRepository.repository, zalreTecRepository.repository)
    }

    /**
     * The answer given in the menu's goal-reached dialog (GoalDialogAction: keep the goal weight);
     * null until one is given. Guess: a state holder for the progress screens; nothing in the tree
     * reads it yet.
     */
    val goalDialogEvent = MutableStateFlow<FlowEvent?>(null)

    fun setDialogShown(event: FlowEvent) {
        goalDialogEvent.value = event
    }

    /**
     * The weight sheet's state ([setDailyRecordState]) under the name ResultHandler sets after a new
     * photo of the weight being edited; a null state changes nothing.
     */
    fun setCheckInState(state: WeightUIState?) {
        state?.let { setDailyRecordState(it) }
    }

    /**
     * The full-screen chart state of [widget] (its title, icon and chart data, as [saveWidgetConfig]
     * shows it), which UserPreferencesUpdate rebuilds for the water chart after the user's units
     * changed. Guess: [extraUi] and [bodyWidgetsUi] add nothing to it, the chart data already
     * follows the units.
     */
    @Suppress("UNUSED_PARAMETER")
    fun saveWidgetConfig(
        widget: ProgressTrackerWidgetUi,
        extraUi: ProgressTrackerExtraUiState,
        bodyWidgetsUi: List<ProgressTrackerWidgetUi>,
    ): FullScreenChartUiState = fullScreenStateOf(widget)

    /** Shows [state] in the full-screen chart in place of what is held ([updateFullScreenState]). */
    fun updateFullScreenChart(state: FullScreenChartUiState) = updateFullScreenState(state)

    /**
     * The stored user, read where the tracker needs it at once (UserProviderLambda,
     * UpdateStepsPreferencesCoroutine: weightUseCase.getUserModel().toUser()): the user repository's
     * session store, which throws when no user is stored.
     */
    class StoredUserSource(private val sessionStore: SessionStore) {
        fun getUserModel(): UserWithRelations = sessionStore.loadUserWithRelations()
    }

    val weightUseCase: StoredUserSource by lazy { StoredUserSource(zalreTecRepository.repository.sessionStore) }

    /** Guess: the full-screen chart goes back to its latest range, as [resetChartRange] selects it. */
    fun resetChartState(): Job = resetChartRange()

    /** Guess: the menu's settings row opens the tracker's widget settings sheet. */
    fun onSettingsClicked() = setWidgetSheetVisible(true)

    /**
     * An active widget rebuilt from the data held (ProgressTrackerCombineLambda): its series from
     * the weights (in the user's mass unit), from the body measures of its type (in the user's
     * length unit; fat in percent; lean body mass from the fat measures and the weights), or from
     * the daily records (steps, sleep, food quality, nutrients); the weight card keeps the last
     * weight and the photos card [lastImageWeight]. Guess: the card charts the same series as the
     * full-screen chart; the other card fields (differences, range averages) are left as they were,
     * and so is the true-weight card (nothing here computes a true weight).
     */
    fun buildWidgetUi(
        widget: ProgressTrackerWidgetUi,
        uiState: ProgressTrackerExtraUiState,
        weights: List<WeightImmutable>,
        bodyMeasures: List<ZalreTecImmutable>,
        dailyRecords: List<Any?>,
        lastImageWeight: WeightImmutable?,
    ): ProgressTrackerWidgetUi = when (widget) {
        is ProgressTrackerWidgetUi.Weights -> if (widget.widgetId != "weight") widget else {
            val sorted = weights.filter { (it.value ?: 0.0) > 0.0 }.sortedBy { it.fetchRealRegistrationDate() }
            val series = LineChartData(sorted.map { weight ->
                val kg = weight.value ?: 0.0
                val shown = if (uiState.isImperialMassVolume) UnitConverter.kgToLb(kg, true) else kg
                ChartEntry(DateUtils.toLocalDate2(weight.fetchRealRegistrationDate()), listOf(ChartEntryDetails(weight.uid, shown.toFloat())))
            })
            widget.copy(lastWeight = sorted.lastOrNull(), fullChartData = series, widgetChartData = series)
        }
        is ProgressTrackerWidgetUi.ZalreTec -> {
            val series = if (widget.widgetId == "leanBodyMass") {
                toLeanBodyMassSeries(calculateLeanBodyMass(filterBodyMeasures("fatPercentage", bodyMeasures), weights))
            } else {
                val measures = filterBodyMeasures(widget.widgetId, bodyMeasures)
                LineChartData(measures.mapNotNull { measure ->
                    val date = measure.fetchRealRegistrationDate() ?: return@mapNotNull null
                    val value = measureValue(measure, widget.widgetId) ?: return@mapNotNull null
                    val shown = if (uiState.isImperialLenghtMeasure && widget.widgetId != "fatPercentage") UnitConverter.cmToInches(value) else value
                    ChartEntry(DateUtils.toLocalDate2(date), listOf(ChartEntryDetails(measure.uid, shown.toFloat())))
                })
            }
            widget.copy(
                lastMeasure = series?.entries?.lastOrNull()?.yValuesData?.firstOrNull()?.yValue?.toDouble(),
                fullChartData = series,
                widgetChartData = series,
            )
        }
        is ProgressTrackerWidgetUi.Steps -> buildStepsSeries(dailyRecords).let { widget.copy(fullChartData = it, widgetChartData = it) }
        is ProgressTrackerWidgetUi.Sleep -> buildSleepSeries(dailyRecords).let { widget.copy(fullChartData = it, widgetChartData = it) }
        is ProgressTrackerWidgetUi.FoodQuality -> buildFoodQualitySeries(dailyRecords).let { widget.copy(fullChartData = it, widgetChartData = it) }
        is ProgressTrackerWidgetUi.Macros -> buildWidgetSeries(widget.widgetId, uiState, dailyRecords).let { widget.copy(fullChartData = it, widgetChartData = it) }
        is ProgressTrackerWidgetUi.Photo -> widget.copy(lastWeightWithPhoto = lastImageWeight)
        else -> widget
    }

    /**
     * [widget] with its chart built from the weights and body measures this view model holds
     * ([buildWidgetUi]), for the full-screen chart of a widget that has no full chart yet
     * (openFullscreenWidget). Guess: no daily records are held here, so the nutrient, steps, sleep
     * and food quality series come out empty until the tracker's combine rebuilds them.
     */
    fun withDataFrom(widget: ProgressTrackerWidgetUi, uiState: ProgressTrackerExtraUiState): ProgressTrackerWidgetUi {
        val weights = weightFullScreenState.value.orEmpty().values.filter { (it.value ?: 0.0) > 0.0 }
        val measures = measureFullScreenState.value.orEmpty().values.filter { it.registrationDateUTC != null }
        return buildWidgetUi(widget, uiState, weights.toList(), measures.toList(), emptyList(), weights.lastOrNull { it.images.isNotEmpty() })
    }

    /** Guess: the full-screen chart's zoom goes back to its latest range, as [resetChartRange] selects it. */
    fun resetChartZoom(): Job = resetChartRange()

    /**
     * The full-screen chart screen's first composition (ChartScreen): the chart of the selected widget is
     * loaded again from the state held ([setFullScreenState], replacing its data). Guess: [progressVm] (the
     * plan's view model the screen also shows) is not needed for that.
     */
    @Suppress("UNUSED_PARAMETER")
    fun loadFullScreenChart(progressVm: PlanViewModel?): Job = setFullScreenState(fullScreenState.value, true)

    /**
     * The chart preferences as ResponseStateUpdater loads them (their items, loading and success flags). It
     * starts as an empty state, since that loader publishes nothing while the state is null.
     */
    val chartPreferencesState = MutableStateFlow<ChartPreferencesUiState?>(ChartPreferencesUiState())

    /**
     * The weight sheet's Health Connect import (InsertWeightLambda: importWeight(from, to) gives the range's latest
     * weight and its progress popup): [WeightProgressRepository] over the Health Connect repository and the user's
     * stores this view model holds. Guess: that repository is the use case, as its result has the fields read.
     */
    val healthConnectUseCase: WeightProgressRepository by lazy {
        WeightProgressRepository(
            app.dailyrecord.validation.DateRangeFetcher(zalreTecRepository.healthConnectRepository),
            zalreTecRepository.repository.sessionStore,
            zalreTecRepository.repository.weightDao,
            sharedPreferences,
        )
    }

    /**
     * How the full-screen bar chart's header rates a nutrient's average against its target (ChartDataUpdater): the
     * status of [isOnTrackForAvg], the unit shown beside the average and how the target range is labelled ([rangeKind]).
     */
    class NutrientChartRule(
        val rangeKind: NutrientRangeKind,
        private val status: (Double?, Double?) -> RangeStatus?,
        private val unitOf: (ProgressTrackerExtraUiState, Context) -> String,
    ) {
        fun isOnTrackForAvg(average: Double, target: Double): RangeStatus? = status(average, target)

        fun unit(extra: ProgressTrackerExtraUiState, context: Context): String = unitOf(extra, context)
    }

    /**
     * The header rule of each nutrient widget but water and added sugars (getNutrientWidgetsExcludingWaterAndAddedSugars;
     * ChartDataUpdater rates water in its own branch), by widget key. The status is [NutrientIsLimit]'s where it has
     * one and the unit [NutrientUnitSelector]'s, else the units NutrientDetailLoader shows (kcal or kJ, mg of sodium,
     * each vitamin's and mineral's own, grams). Guess: the status and range kind follow the nutrient's kind, each range
     * kind with the NutritionLabel check whose bounds it labels: calories their 10% window, the macros their deviation
     * band, the nutrients to limit their maximum (upper label), fiber, vitamins and minerals their minimum (lower label).
     */
    val widgetRules: Map<String, NutrientChartRule> by lazy {
        getNutrientWidgetsExcludingWaterAndAddedSugars().associate { macro -> macro.key to chartRuleOf(macro) }
    }

    private fun chartRuleOf(macro: MacroType): NutrientChartRule {
        val (kind, check) = when {
            macro == MacroType.CALORIES ->
                NutrientRangeKind.PERCENT_WINDOW to { value: Double?, target: Double? -> NutritionLabel.isCaloriesInRange(value, target) }
            macro.category == "nutrients_to_limit" ->
                NutrientRangeKind.NONE to { value: Double?, target: Double? -> NutritionLabel.isBelowMaximum(value, target, macro) }
            macro.category == "nutrition" && macro != MacroType.FIBER ->
                NutrientRangeKind.MACRO_DEVIATION to { value: Double?, target: Double? -> NutritionLabel.isMacroInRange(value, target, macro) }
            else ->
                NutrientRangeKind.SIMPLE_FORMAT to { value: Double?, target: Double? -> NutritionLabel.isAboveMinimum(value, target, macro) }
        }
        val status: (Double?, Double?) -> RangeStatus? = NutrientIsLimit[macro.key] ?: check
        val unit: (ProgressTrackerExtraUiState, Context) -> String = NutrientUnitSelector[macro.key] ?: { extra, _ ->
            when (macro) {
                MacroType.CALORIES -> if (extra.isKJ) "kJ" else "kcal"
                MacroType.SODIUM -> "mg"
                else -> VitaminType.entries.firstOrNull { it.name == macro.name }?.unit
                    ?: MineralType.entries.firstOrNull { it.name == macro.name }?.unit
                    ?: "g"
            }
        }
        return NutrientChartRule(kind, status, unit)
    }

    /**
     * The daily target the full-screen bar chart's header shows for [metricKey] when no entry falls in the shown range
     * (ChartDataUpdater). Guess: a vitamin's or mineral's reference intake for the user's sex, as [NutrientTargetSelector]
     * takes manganese's; the other widgets have no target without a day, and keep none (null).
     */
    fun getDefaultMetricValue(metricKey: String): Double? {
        val name = MacroType.entries.firstOrNull { it.key == metricKey }?.name ?: return null
        val gender = extraUiState.value.user?.genderEnum
        return VitaminType.entries.firstOrNull { it.name == name }?.targetFor(gender)
            ?: MineralType.entries.firstOrNull { it.name == name }?.targetFor(gender)
    }

    /** The macro cards' state ([changeMacroState] sets it); null until set. */
    val macroCardsState = MutableStateFlow<MacroUiState?>(null)

    /** Guess: the chip's new card state (ViewModelActionLambda kind 10) is held as given, null included. */
    fun changeMacroState(state: MacroUiState?) {
        macroCardsState.value = state
    }

    /** The full-screen bar chart's header ([barChartState]) under the name DailyRecordLoader updates it by. */
    internal val _barChartState: MutableStateFlow<FullScreenBarChartVisibleData> get() = barChartState

    /**
     * The daily records DailyRecordLoader loaded last (all of the user's, as the tracker's records); empty until a
     * load. Guess: a state holder for that loader, nothing in the tree reads it yet.
     */
    internal val _selectedWidgets = MutableStateFlow<List<Any>>(emptyList())

    /**
     * Guess: the active widgets by category (started on first read, as [widgetSourceState] gives them), the first
     * of the flows ProgressTrackerActionLambda combines with [widgetListFlow], the debounced [pendingChangesFlow]
     * and [extraUiState].
     */
    val categoryFlow: StateFlow<ProgressTrackerWidgetByCategoryUiState> get() = _lazyFirst.value

    /** The stores a phase's summary is read from (progress.phasesummary.PhaseSummaryLambda): the user, the daily records and the context. */
    class PhaseSummaryStores(
        val userRepository: UserRepository2,
        val dailyRecordRepository: DailyRecordRepository2,
        val context: Context,
    )

    /**
     * The phase summary's stores under the name ProfileSaveLambda hands them to the summary by: the user repository
     * ([zalreTecRepository]'s), the daily-record repository ([mealRepository]'s) and the application context.
     */
    val cacheStore: PhaseSummaryStores by lazy {
        PhaseSummaryStores(zalreTecRepository.repository, mealRepository.repository, context)
    }
}
