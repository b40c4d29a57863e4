package app.progress.chart

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chart2.ChartEntry
import app.chart2.LineChartData
import app.dailyrecord.validation.AdjustCaloriesForAchieveGoalUseCase
import app.dailyrecord.validation.ProgressTrackerWidgetOrderUseCase
import app.dailyrecord.validation.ProgressWidgetListBuilder
import app.health.settings.HealthConnectSettingsManager
import app.progress.usecase.InsertWeightUseCase
import app.progress.usecase.SaveWeightUseCase
import app.progress.usecase.UpdatePreferencesUseCase
import app.progress.usecase.ZalreTecSaver
import app.sync3.AnalyticsLogger
import app.widgets.getNutrientWidgets
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Preferences
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInUIState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.FullScreenChartUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.FullScreenWidgetData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetUi
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.RangeDateChartUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import java.time.YearMonth
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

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
    private val widgetListBuilder: ProgressWidgetListBuilder,
) : BaseViewModel() {

    /** Analytics events of the tracker are logged through the same logger as the user store's. */
    val analytics: AnalyticsLogger get() = userStore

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

    val trueWeightDialogShown = MutableStateFlow(false)

    val isDayFinished = MutableStateFlow(false)

    val checkInUiState = MutableLiveData<CheckInUIState?>()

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
        checkInUiState.postValue(state)
    }

    fun updateCheckInState(state: CheckInUIState?) = setCheckInState(state)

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

    /** Takes a widget off the tracker and saves the order without it. */
    fun removeWidget(widget: ProgressTrackerWidgetUi) {
        val widgets = widgetsState.value.filterNot { it.widgetId == widget.widgetId }
        widgetsState.value = widgets
        saveActiveWidgetsOrder(widgets)
    }

    private fun saveActiveWidgetsOrder(widgets: List<ProgressTrackerWidgetUi>) {
        val ids = ArrayList(widgets.filter { it.isActive }.map { it.widgetId })
        viewModelScope.launch(Dispatchers.IO) { waterRepository.updateWidgetOrder(ids) }
    }

    /** Saves the user's preferences; the result is only logged by the coroutine. */
    fun updatePreferences(preferences: Preferences, date: Date = Date()) {
        viewModelScope.launch(Dispatchers.IO) { UpdatePreferencesCoroutine(this@ProgressTrackerViewModel, preferences, date)() }
    }

    fun setFullScreenState(state: FullScreenChartUiState) {
        _fullScreenState.value = state
    }

    fun updateFullScreenState(state: FullScreenChartUiState) = setFullScreenState(state)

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
        /** How many years back the full-screen chart's ranges reach. */
        const val RANGE_YEARS = 5L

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
    }
}
