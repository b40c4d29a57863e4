/*
 * Builds the Jetpack Compose UI for a full-screen progress chart. FullScreenChartScreen collects
 * the view model's state flows and, when an activity is found, resolves activity-scoped view
 * models. It then chooses a bar or line chart for the selected widget and stacks the controls, a
 * summary or selected-point readout, the chart panel and a bottom action row. The chart panel
 * caches its date range and line styles in the composer's slot table and starts launched effects;
 * one of them fills a shared visible-lines state that the line chart reads back. Smaller functions
 * draw chips, legends, value labels, range headers and no-data prompts, and some callers forward
 * their slot bits so those functions can skip unchanged input. Every function drives the Composer
 * directly, so each startRestartGroup, startReplaceGroup and startReusableNode must be closed in
 * reverse order on every path, and most exits end by registering a restart lambda that calls the
 * function again with the same arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import Gh.d2_2
import app.ui.callbacks2.ComposeActionLambda3 as e1_2
import Gh.t1_2
import S0.V1_2
import app.progress.chart.ProgressTrackerViewModel as L0_2
import app.plan.coroutines.PlanViewModel as X4
import Wh.C0_2
import app.chart2.PeriodSelectionState
import app.chart2.DateLabelMode as G0_2
import Wh.I0_2
import app.notifications4.DateUtils
import app.chart2.ChartEntry
import app.chart2.ChartMode
import app.chart2.ChartSelection
import app.chart2.LineChartData
import app.chart2.TimeRange
import androidx.compose.runtime.State
import android.content.Context
import android.util.Log
import android.view.View
import androidx.hilt.navigation.compose.createHiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.ui.compose2.ViewModelKt
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DraletoComposeChartData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.FullScreenBarChartVisibleData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.FullScreenChartUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.FullScreenWidgetData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.RangeDateChartUiState
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.layout.WithAlignmentLineElement
import androidx.compose.foundation.layout.LayoutWeightElement
import app.menu.coroutines.UserDataViewModel as h1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import app.compose.lambdas.TextStyle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.LocalView
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.statusBars
import app.widgets.ChartViewMode
import app.ui.lambdas.ProgressState
import zalretec.MultiLambda
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ChartTypeSelectionAction as w_2
import app.water.WaterUIState
import app.widgets.MacroType
import app.widgets.findWidgetById
import app.widgets.getAllWidgets
import layout.updateScope
import app.paywall4.UiHelpers

/**
 * Draws the chart area for the selected widget. A widget found in barChartWidgets gets a bar
 * chart, any other widget gets a multi-line chart, and showNoDataView adds a no-data message
 * first. The trailing composerParam and changed follow the Compose calling convention. Each
 * restart lambda passes changed back with bit 0 set. While state.selectedWidgetId is null nothing
 * is drawn, but a restart is still registered.
 */
fun FullScreenChartPanel(
    vm: L0_2?,
    state: FullScreenChartUiState,
    viewMode: ChartViewMode,
    barChartWidgets: List<*>,
    showNoDataView: Boolean,
    error: h1_2?,
    chartState: PeriodSelectionState,
    selectedPeriodIntent: TimeRange,
    multiLineData: List<*>,
    isLongRange: Boolean,
    multiLineFlag: Boolean,
    customStartDate: LocalDate?,
    customEndDate: LocalDate?,
    composerParam: Composer,
    changed: Int,
) {
    val composer = composerParam as Composer
    // This restart group must be closed by endRestartGroup on every exit path. The two early
    // returns below each close any replace group they opened first, then the restart group, before
    // registering the restart lambda.
    composer.startRestartGroup(-2137102021)
    // With no selected widget the panel emits nothing. It still closes the restart group and
    // registers a restart lambda, so a later state change can run it again. When the returned
    // scope is null, the function falls through to its end and draws nothing.
    if (state.selectedWidgetId == null) {
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope({ restartComposer: Composer, _: Int -> FullScreenChartPanel(vm, state, viewMode, barChartWidgets, showNoDataView, error, chartState, selectedPeriodIntent,
                multiLineData, isLongRange, multiLineFlag, customStartDate, customEndDate, restartComposer, changed or 1) })
            return
        }
    } else {
        // The three colors are read from Android color resources through LocalContext on each
        // composition. mainLineColor and secondaryLineColor are used only by the line-chart
        // styles. backgroundColor is used only as an argument of the first style.
        val mainLineColor = Color(composer.consume(LocalContext).getColor(2131100783))
        val secondaryLineColor = Color(composer.consume(LocalContext).getColor(2131100782))
        val backgroundColor = Color(composer.consume(LocalContext).getColor(2131100407))
        // widgetData is null when chartData has no entry for the selected id. Every later use goes
        // through a safe call, so both series then become null, and the bar chart later swaps in
        // an empty dataset.
        val widgetData: FullScreenWidgetData? = state.chartData[state.selectedWidgetId]
        // Each element of barChartWidgets is cast to MacroType and compared by its id, so a list
        // holding any other type throws ClassCastException here. An empty list makes every widget
        // a line chart.
        val isBarChart = barChartWidgets.any { (it as MacroType).id == state.selectedWidgetId }

        // Remembers one MutableState holding the lines currently visible in the line chart. It is
        // created once for this slot and never reset here. The multi-line LaunchedEffect writes it
        // and the line chart reads its value, so every write recomposes this panel.
        composer.startReplaceGroup(69333388)
        var cachedVisibleLines = composer.rememberedValue()
        val empty = Composer.Empty
        if (cachedVisibleLines === empty) {
            cachedVisibleLines = mutableStateOf(emptyList<Any>())
            composer.updateRememberedValue(cachedVisibleLines)
        }
        val visibleLinesState = cachedVisibleLines as MutableState<Any?>
        composer.endReplaceGroup()

        // Yearly view uses the month-grouped series
        val mainChartData: LineChartData? = if (viewMode == ChartViewMode.YEARLY) {
            widgetData?.groupByMonthChartData
        } else {
            widgetData?.mainChartData
        }
        // The secondary series follows the same yearly rule as the main one. It is used only by
        // the second launched effect and by the V1_2 argument of the line chart.
        val secondaryChartData: LineChartData? = if (viewMode == ChartViewMode.YEARLY) {
            widgetData?.groupByMonthSecondaryChartData
        } else {
            widgetData?.secondaryChartData
        }

        // The range is cached in the slot table and recomputed only when selectedRangeDate or
        // mainChartData changes. A selected range supplies its own startDate and endDate. Without
        // one, the fallback is DateUtils.getWeekRange(LocalDate.now()), evaluated when the cache
        // is rebuilt, not on every recomposition.
        val selectedRangeDate = state.selectedRangeDate
        composer.startReplaceGroup(69350748)
        val rangeChanged = composer.changed(selectedRangeDate) or composer.changed(mainChartData)
        var cachedRange = composer.rememberedValue()
        if (rangeChanged || cachedRange === empty) {
            val currentRange = state.selectedRangeDate
            cachedRange = if (currentRange != null) {
                val rangeState = currentRange.second
                Pair(rangeState.startDate, rangeState.endDate)
            } else {
                DateUtils.getWeekRange(LocalDate.now())
            }
            composer.updateRememberedValue(cachedRange)
        }
        val range = cachedRange as Pair<*, *>
        composer.endReplaceGroup()
        // Both ends are cast to LocalDate, so the selected range and the DateUtils fallback must
        // both yield LocalDate pairs. rangeStart and rangeEnd go to the selection-sync effect, to
        // the bar chart and to its selection callback.
        val rangeStart = range.first as LocalDate
        val rangeEnd = range.second as LocalDate

        (@Composable { LaunchedEffect(state.selectedRangeDate, state.selectedWidgetId, mainChartData, { ChartSelectionSyncCoroutine(isBarChart, vm, rangeStart, rangeEnd, mainChartData, state, viewMode)(this) }) } as (Composer, Int) -> Unit)(composer, 0)
        (@Composable { LaunchedEffect(state.selectedWidgetId, mainChartData, selectedPeriodIntent, y_2(isBarChart, vm, mainChartData, secondaryChartData, selectedPeriodIntent, customStartDate,
                customEndDate, null) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
        (@Composable { LaunchedEffect(multiLineData, multiLineFlag, { MultiLineDataUpdateCoroutine(multiLineData as List<ChartEntry>, chartState, selectedPeriodIntent, visibleLinesState as MutableState<List<ChartEntry>>)(this) }) } as (Composer, Int) -> Unit)(composer, 0)
        (@Composable { LaunchedEffect(chartState.scrollFraction.floatValue, chartState.dragOffset.floatValue, multiLineData, { ProgressChartInfoSetter(chartState, vm, state, multiLineData, isLongRange)() }) } as (Composer, Int) -> Unit)(composer, 0)

        // Each of the four LaunchedEffect calls just above cancels and restarts its coroutine when
        // one of its keys changes. The selection sync is keyed on range, widget or data. The
        // second effect is keyed on widget, data or selectedPeriodIntent. The visible-lines update
        // is keyed on multiLineData or multiLineFlag. ProgressChartInfoSetter is keyed on scroll
        // fraction and drag offset. Reading those two floatValue keys during composition also
        // subscribes this panel to them, so every scroll or drag step recomposes it.
        composer.startReplaceGroup(69447973)
        // With showNoDataView set, a message is drawn first. For bar charts the function returns
        // right after it. Line charts still go on to draw the chart below the message.
        if (showNoDataView) {
            // Outside the custom period and the custom view mode, the message is the
            // ChartMetricTitle prompt for the selected widget. It receives the widget id, vm and
            // error and can show an add button. For custom ranges the plainer ChartNoDataMessage
            // is used.
            if (chartState.selectedPeriod != TimeRange.CUSTOM && viewMode != ChartViewMode.CUSTOM) {
                composer.startReplaceGroup(-2141888923)
                ChartMetricTitle(null, state.selectedWidgetId, vm, error, null, composer, 4608)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-2141942274)
                ChartNoDataMessage(null, composer, 0)
                composer.endReplaceGroup()
            }
            // This early return must close the replace group opened for the no-data block, then
            // the restart group, in that order. Skipping either leaves the composer's group stack
            // unbalanced for the caller.
            if (isBarChart) {
                composer.endReplaceGroup()
                val scope = composer.endRestartGroup()
                if (scope != null) {
                    scope.updateScope({ restartComposer: Composer, _: Int -> FullScreenChartPanel(vm, state, viewMode, barChartWidgets, showNoDataView, error, chartState,
                        selectedPeriodIntent, multiLineData, isLongRange, multiLineFlag, customStartDate,
                        customEndDate, restartComposer, changed or 1) })
                }
                return
            }
        }
        composer.endReplaceGroup()
        val modifier = Modifier
        // Bar-chart branch. A Column filling the panel holds the chart, which is weighted to take
        // the leftover height. For foodQuality, a legend sits under the chart.
        if (isBarChart) {
            composer.startReplaceGroup(-2141438121)
            val chartPadding = 10f
            val chartTopPadding = 20f
            // The bar labels' text size comes from NotificationUtils.toScaledSize applied to 12.
            val labelTextSize = app.notifications4.NotificationUtils.toScaledSize(composer, 12)
            // The label mode and step follow the position of viewMode in ChartViewMode. Ordinal 0
            // gives WEEK with step 1, ordinal 2 gives MONTH with step 1, and ordinal 1 or any
            // later ordinal gives NUMBERS with step 4. Reordering ChartViewMode's constants
            // changes which label mode each view receives.
            val labelConfig = when (viewMode.ordinal) {
                0 -> Pair(ChartMode.WEEK, 1)
                1 -> Pair(ChartMode.NUMBERS, 4)
                2 -> Pair(ChartMode.MONTH, 1)
                else -> Pair(ChartMode.NUMBERS, 4)
            }
            val labelType = labelConfig.first
            val labelStep = labelConfig.second
            // Every widget except foodQuality passes true in the showGoalLine position.
            val showGoalLine = state.selectedWidgetId != "foodQuality"
            val fillWidthModifier = Modifier.fillMaxSize()
            val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(fillWidthModifier)
            val nodeFactory = ComposeUiNode.Constructor
            // Creates the Column's layout node on first insertion or reuses the existing one. The
            // Updater calls then set its measure policy, composition locals, key hash and
            // materialized modifier. All of this must happen between startReusableNode and the
            // matching endNode further down.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            // fillMaxWidth combined with a LayoutWeightElement of 1 with fill set makes the chart
            // take all the height the Column has left once the legend is measured.
            val fillWidth = modifier.fillMaxWidth(1.0f)
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }
            val chartModifier = fillWidth.then(LayoutWeightElement(1.0f, true))
            // A null main series is replaced by an empty LineChartData, so the bar chart always
            // receives a dataset.
            val barChartData = mainChartData ?: LineChartData(emptyList<ChartEntry>())
            // The chart's end date is the endDate of the last value in mapRangeMonths. It falls
            // back to today when the map is empty or that value is null. The value is cast to
            // RangeDateChartUiState, so any other type stored there throws.
            val lastRange = state.mapRangeMonths.values.lastOrNull() as RangeDateChartUiState?
            val endDate = lastRange?.endDate ?: LocalDate.now()
            val selectedWidgetId = state.selectedWidgetId
            val canNavigateForward = state.canNavigateForward
            val canNavigateBackwards = state.canNavigateBackwards
            val barWidth = 6f
            // The yearly view measures the x axis in months and every other view in days. isCustom
            // is true only for the custom view mode.
            val xAxisUnit = if (viewMode == ChartViewMode.YEARLY) ChartSelection.MONTH else ChartSelection.DAY
            val isCustom = viewMode == ChartViewMode.CUSTOM
            val legendPosition = I0_2.RIGHT
            // Without a view model the bars are never selectable. Otherwise L0_2.j0 decides from
            // the selected widget id.
            val isSelectable = if (vm != null) L0_2.j0(state.selectedWidgetId) else false
            val onBarSelected = Ad.a_2(vm, rangeStart, rangeEnd, mainChartData, state, viewMode, 11)
            Wh.G_2.a(chartModifier, barChartData, chartPadding, chartPadding, chartTopPadding, true, onBarSelected,
                true, labelStep, labelTextSize, endDate, rangeStart, rangeEnd, true, selectedWidgetId,
                Uh.w_2(vm, 1), canNavigateForward, canNavigateBackwards, 0.0f, false, labelType, Dp(barWidth),
                xAxisUnit, isCustom, false, false, viewMode, true, showGoalLine, 5, legendPosition, isSelectable,
                composer, 102460480, 100667968, 805306368, 102236544, 384, 394510340, 1804)
            // The legend's replace group is opened for every widget, so the group structure is the
            // same whether or not ChartLegendSection is emitted.
            composer.startReplaceGroup(-1885048512)
            if (state.selectedWidgetId == "foodQuality") {
                ChartLegendSection(composer, 0)
            }
            // Closes in nesting order: the legend group, then the Column node, then the bar-chart
            // replace group.
            composer.endReplaceGroup(); composer.endNode(); composer.endReplaceGroup()
        } else {
            // Line-chart branch. It builds the line styles, derives the date label format, and
            // passes both together with the visible lines to C0_2.a, all inside one replace group.
            composer.startReplaceGroup(-2136787501)
            val selectedWidgetId = state.selectedWidgetId
            // The style list is cached and rebuilt only when the selected widget id, multiLineData
            // or multiLineFlag changes. The colors are not keys, so a cached list keeps the colors
            // that were read when it was built.
            composer.startReplaceGroup(69616724)
            val dataChanged = composer.changed(multiLineData)
            val stylesChanged = composer.changed(selectedWidgetId) or dataChanged or composer.changed(multiLineFlag)
            var cachedStyles = composer.rememberedValue()
            if (stylesChanged || cachedStyles === empty) {
                // The secondary-color style is always added and always sits at index 0. The
                // main-color style, when it is added, sits at index 1.
                val lineStyles = ArrayList<Wh.b0_2>()
                val lineWidth = 2f
                val pointRadius = 3f
                lineStyles.add(Wh.b0_2(secondaryLineColor, lineWidth, false, backgroundColor, pointRadius,
                    secondaryLineColor, 0.0f, secondaryLineColor, 5.5f, null, 12, 2330))
                // Only the first entry decides the count. If it carries two y values, valueCount
                // is 2 and the list holds two styles. With an empty multiLineData, valueCount is 0
                // and only the secondary style remains.
                val firstLine = multiLineData.firstOrNull() as ChartEntry?
                val valueCount = firstLine?.yValuesData?.size ?: 0
                // A second series is only drawn when points carry more than one value
                if (valueCount > 1) {
                    val noInset = 0f
                    val transparent = Color.Transparent
                    lineStyles.add(Wh.b0_2(mainLineColor, lineWidth, false, null, noInset, null, 0.0f,
                        mainLineColor, pointRadius, transparent, noInset, 424))
                }
                composer.updateRememberedValue(lineStyles)
                cachedStyles = lineStyles
            }
            val lineStyles = cachedStyles as List<*>
            composer.endReplaceGroup()
            // The line chart is padded asymmetrically: 16 dp at the start and 12 dp at the end.
            val chartModifier = modifier.padding(start = 16f.dp, end = 12f.dp)
            val chartWidgetId = state.selectedWidgetId
            // Reads the state written by the multi-line LaunchedEffect. On first composition this
            // is the empty list remembered above, so the chart starts with no lines until the
            // effect writes.
            val visibleLines = visibleLinesState.value as List<*>
            val axisLabelOffset = 0f
            val axisLabelWidth = 19f
            val gridColor = Color(composer.consume(LocalContext).getColor(2131099953))
            val gridLineWidth = 0.5f
            // The date label format follows the ordinal of selectedPeriod. Ordinals 0 and 1 always
            // label months. Ordinals 2 and 3 look at how far the plotted entries spread. Any other
            // ordinal throws NoWhenBranchMatchedException, so a TimeRange past the fourth constant
            // must not reach this chart.
            val dateLabelFormat = when (chartState.selectedPeriod.ordinal) {
                0, 1 -> G0_2.ONLY_MONTH
                2, 3 -> {
                    // Only for the custom period with both custom dates set, the entries are
                    // filtered to dates inside the custom range, ends included. In every other
                    // case all entries of mainChartData count.
                    val points: List<*>? =
                        if (chartState.selectedPeriod == TimeRange.CUSTOM && customStartDate != null && customEndDate != null) {
                            mainChartData?.entries?.filter {
                                val day = it.date
                                day >= customStartDate && day <= customEndDate
                            }
                        } else {
                            mainChartData?.entries
                        }
                    // No main series, or no entries left after filtering, falls back to month
                    // labels.
                    if (points.isNullOrEmpty()) {
                        G0_2.ONLY_MONTH
                    } else {
                        // The last entry is taken as the start and the first as the end, so the
                        // span is positive only when entries run newest first. Worked example:
                        // entries 10 days apart give ONLY_DAY, since 10 is under 14. Entries 40
                        // days apart, one whole month, give ONLY_MONTH. Entries 13 whole months
                        // apart give ONLY_YEAR.
                        val firstDay = (points.last() as ChartEntry).date
                        val lastDay = (points.first() as ChartEntry).date
                        val days = ChronoUnit.DAYS.between(firstDay, lastDay)
                        val months = ChronoUnit.MONTHS.between(firstDay, lastDay)
                        if (days < 14L) G0_2.ONLY_DAY else if (months < 12L) G0_2.ONLY_MONTH else G0_2.ONLY_YEAR
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
            // C0_2.a receives the visible lines, the cached styles, the shared chartState, and a
            // grid value from Wh.h_2 carrying the grid color, a 0.5 width, the 19 label width and
            // dateLabelFormat. It also receives a V1_2 value built from both series, the view
            // model and the state, plus the widget id and the custom start and end dates
            // unchanged.
            C0_2.a(chartModifier, visibleLines, lineStyles, chartState,
                Wh.h_2(gridColor, gridLineWidth, 0.0f, axisLabelWidth, axisLabelOffset, dateLabelFormat, 117235), 0,
                0.0f, V1_2(multiLineData, mainChartData, secondaryChartData, chartState, vm, state, isLongRange),
                chartWidgetId, customStartDate, customEndDate, composer, 582, 4608, 2528)
            composer.endReplaceGroup()
        }
        // Common exit. It closes the restart group and registers a lambda that calls the panel
        // again with the same arguments and changed with bit 0 set.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope({ restartComposer: Composer, _: Int -> FullScreenChartPanel(vm, state, viewMode, barChartWidgets, showNoDataView, error, chartState,
                selectedPeriodIntent, multiLineData, isLongRange, multiLineFlag, customStartDate, customEndDate,
                restartComposer, changed or 1) })
        }
    }
}

/**
 * Summary for the bar chart: the average label, then the average value with its unit, shown as
 * hours and minutes for sleep or as a category chip for foodQuality. Other widgets also get an
 * on-track status row and a target line. A no-data column is layered over all of it and made
 * visible when showNoDataBeforeDates is set. The caller passes the selected widget id as
 * unitLabel. Only unitLabel and visibleData take part in the skip check; data, viewMode and
 * aggregation reach only the restart lambdas.
 */
fun ChartSummaryCard(
    data: DraletoComposeChartData?,
    unitLabel: String?,
    viewMode: ChartViewMode?,
    aggregation: String?,
    visibleData: FullScreenBarChartVisibleData?,
    composerParam: Composer,
    changed: Int,
) {
    val composer = composerParam as Composer
    composer.startRestartGroup(80085775)
    // unitLabel adds 32 when changed and 16 when not; visibleData adds 16384 or 8192. With both
    // unchanged and changed 0, flags is 8208, the 0xa051 mask keeps all of it, and the card skips
    // if the composer allows. A changed unitLabel swaps 16 for 32, which the mask drops, leaving
    // 8192, so the card redraws.
    if (((changed or (if (composer.changed(unitLabel)) 32 else 16) or (if (composer.changed(visibleData)) 16384 else 8192))
                and 0xa051) == 8208 && composer.skipping
    ) {
        composer.skipToGroupEnd()
    } else {
        composer.consume(LocalContext)
        // A null visibleData draws nothing. The restart group is still closed and a restart lambda
        // with the tag 0 is registered.
        if (visibleData == null) {
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ChartVisibilityLambda(data, unitLabel, viewMode, aggregation, visibleData, changed, 0))
            }
            return
        }
        // The card also draws nothing when all six text fields are empty and there is no
        // processing category; that exit registers the tag 1. A card with only some of these
        // fields empty is still drawn.
        if (visibleData.typeAverage.length == 0 && visibleData.avgValue.length == 0 &&
            visibleData.avgUnit.length == 0 && visibleData.processingLevelCategory == null &&
            visibleData.minTarget.length == 0 && visibleData.maxTarget.length == 0
        ) {
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ChartVisibilityLambda(data, unitLabel, viewMode, aggregation, visibleData, changed, 1))
            }
            return
        }
        // The outer Box fills the width and stacks two columns: the summary first and the no-data
        // column on top of it. showNoDataBeforeDates only swaps their alpha values, so both
        // columns are always composed and measured.
        val showNoDataBeforeDates = visibleData.showNoDataBeforeDates
        val modifier = Modifier
        val fullAlpha = 1.0f
        val fillWidth = modifier.fillMaxWidth(1.0f)
        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val keyHash = composer.compositeKeyHashCode.hashCode()
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(fillWidth)
        val nodeFactory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
        val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        Updater<ComposeUiNode>(composer).set(keyHash, setKeyHash)
        val applyKeyHash = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        Updater<ComposeUiNode>(composer).init(applyKeyHash)
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(materialized, setModifier)

        // Summary is hidden (alpha 0) while the "no data before dates" message is shown
        val summaryModifier = modifier.fillMaxWidth(1.0f).alpha(if (showNoDataBeforeDates) 0.0f else fullAlpha)
        // Summary column: 42 dp of top space and the average label, then either the foodQuality
        // category block or the value row, then the status and target rows for every widget except
        // foodQuality.
        val centerHorizontally = Alignment.CenterHorizontally
        val verticalTop = Arrangement.Top
        val summaryPolicy = ColumnMeasurePolicy(verticalTop, centerHorizontally)
        val summaryKeyHash = composer.compositeKeyHashCode.hashCode()
        val summaryLocalMap = composer.currentCompositionLocalMap
        val summaryMaterialized = composer.materialize(summaryModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(summaryPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(summaryLocalMap, setLocalMap)
        Updater<ComposeUiNode>(composer).set(summaryKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(applyKeyHash)
        Updater<ComposeUiNode>(composer).set(summaryMaterialized, setModifier)
        val topSpace = 42f
        (@Composable { Spacer(modifier.height(topSpace.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        val labelBottomPadding = 6f
        val typeLabelModifier = modifier.padding(bottom = labelBottomPadding.dp)
        val typeAverage = visibleData.typeAverage
        (@Composable { BasicText(typeAverage, modifier = typeLabelModifier, style = unnamed.TextStyles.tertiary20().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = 16.sp)) } as (Composer, Int) -> Unit)(composer, 0)
        // unitLabel is compared with widget ids here and again below, because the caller puts the
        // selected widget id in it.
        val isFoodQuality = unitLabel == "foodQuality"
        var targetText = ""
        if (isFoodQuality) {
            composer.startReplaceGroup(659113130)
            val processingLevelCategory = visibleData.processingLevelCategory
            composer.startReplaceGroup(-1918397868)
            // The 32 sp category title is the string named by the category's proceesingName. With
            // no category it becomes an empty text.
            val categoryName = if (processingLevelCategory == null) {
                null
            } else {
                composer.consume(LocalContext).resources.getString(processingLevelCategory.proceesingName)
            }
            composer.endReplaceGroup()
            (@Composable { BasicText(categoryName ?: "", style = unnamed.TextStyles.tertiary26().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = 32.sp)) } as (Composer, Int) -> Unit)(composer, 0)
            // Chip colors come from the switch-map entry for the category's ordinal. Entries 1 and
            // 2 share one background and text color pair, while entries 3 and 4 each have their
            // own pair. A null category, or any other entry, gives Color.Transparent for both
            // background and text. Each color branch opens its own replace group, so the composer
            // can tell the branches apart when the category changes.
            val backgroundIndex = if (processingLevelCategory == null) {
                -1
            } else {
                B_2.`$SwitchMap$Wh$F0_2`[processingLevelCategory.ordinal]
            }
            val categoryBackground = when (backgroundIndex) {
                1 -> composer.run { startReplaceGroup(659607115); val c = Color(composer.consume(LocalContext).getColor(2131101646)); endReplaceGroup(); c }
                2 -> composer.run { startReplaceGroup(659778731); val c = Color(composer.consume(LocalContext).getColor(2131101646)); endReplaceGroup(); c }
                3 -> composer.run { startReplaceGroup(659949355); val c = Color(composer.consume(LocalContext).getColor(2131101644)); endReplaceGroup(); c }
                4 -> composer.run { startReplaceGroup(660119948); val c = Color(composer.consume(LocalContext).getColor(2131101642)); endReplaceGroup(); c }
                else -> {
                    composer.startReplaceGroup(-1918363638)
                    composer.endReplaceGroup()
                    Color.Transparent
                }
            }
            val textIndex = if (processingLevelCategory != null) {
                B_2.`$SwitchMap$Wh$F0_2`[processingLevelCategory.ordinal]
            } else {
                -1
            }
            val categoryTextColor = when (textIndex) {
                1 -> composer.run { startReplaceGroup(660441480); val c = Color(composer.consume(LocalContext).getColor(2131101647)); endReplaceGroup(); c }
                2 -> composer.run { startReplaceGroup(660620040); val c = Color(composer.consume(LocalContext).getColor(2131101647)); endReplaceGroup(); c }
                3 -> composer.run { startReplaceGroup(660797608); val c = Color(composer.consume(LocalContext).getColor(2131101645)); endReplaceGroup(); c }
                4 -> composer.run { startReplaceGroup(660975145); val c = Color(composer.consume(LocalContext).getColor(2131101643)); endReplaceGroup(); c }
                else -> {
                    composer.startReplaceGroup(-1918335830)
                    composer.endReplaceGroup()
                    Color.Transparent
                }
            }
            // Modifier order matters for the chip. The 8 dp top padding comes before the
            // pill-shaped background, so it stays outside the colored area. The 8 dp horizontal
            // and 3 dp vertical padding comes after the background, so it sits inside it.
            val chipPadding = 8f
            val chipModifier = (modifier.padding(top = chipPadding.dp).background(categoryBackground, RoundedCornerShape(200.dp))).padding(horizontal = chipPadding.dp, vertical = 3f.dp)
            composer.startReplaceGroup(-1918324226)
            // The chip text reads the same proceesingName string as the title above it, a second
            // time.
            val categoryDescription = if (processingLevelCategory == null) {
                null
            } else {
                composer.consume(LocalContext).resources.getString(processingLevelCategory.proceesingName)
            }
            composer.endReplaceGroup()
            (@Composable { BasicText(categoryDescription ?: "", modifier = chipModifier, style = unnamed.TextStyles.secondary15().copy(color = categoryTextColor, fontSize = 14.sp, textAlign = TextAlign.Center)) } as (Composer, Int) -> Unit)(composer, 0)
            composer.endReplaceGroup()
        } else {
            // Value row for every widget other than foodQuality. Each text is aligned by
            // FirstBaseline, so the 32 sp number and the 16 sp unit share one baseline.
            composer.startReplaceGroup(-1918309286)
            val rowPolicy = RowMeasurePolicy(Arrangement.Start, Alignment.Top)
            val rowKeyHash = composer.compositeKeyHashCode.hashCode()
            val rowLocalMap = composer.currentCompositionLocalMap
            val rowMaterialized = composer.materialize(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocalMap)
            Updater<ComposeUiNode>(composer).set(rowKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(applyKeyHash)
            Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
            // Sleep parses avgValue as a number of hours. A value that does not parse as a Double
            // falls back to the plain value-and-unit pair used for other widgets.
            if (unitLabel == "sleep") {
                composer.startReplaceGroup(-1269466651)
                val sleepHours = visibleData.avgValue.toDoubleOrNull()
                if (sleepHours != null) {
                    composer.startReplaceGroup(-1269358957)
                    // Average sleep is stored in hours; shown as hours and minutes
                    val duration = app.util.UnitConverter.secondsToHoursAndMinutes(sleepHours * 60.0 * 60.0)
                    // Worked example: avgValue 7.5 becomes 27000 seconds before the conversion.
                    // The first and second elements of the returned pair are shown as the hour and
                    // minute numbers, each truncated by toInt.
                    val hours = (duration.first as Number).toInt()
                    val minutes = (duration.second as Number).toInt()
                    val hoursAlignment = WithAlignmentLineElement(FirstBaseline)
                    (@Composable { BasicText(hours.toString(), modifier = hoursAlignment, style = unnamed.TextStyles.tertiary26().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = 32.sp)) } as (Composer, Int) -> Unit)(composer, 0)
                    val hoursUnitAlignment = WithAlignmentLineElement(FirstBaseline)
                    val unitSpacing = 3f
                    (@Composable { BasicText("h", modifier = hoursUnitAlignment.padding(start = unitSpacing.dp), style = unnamed.TextStyles.secondary15().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = 16.sp)) } as (Composer, Int) -> Unit)(composer, 0)
                    // The minute number and its min unit appear only when the minute part is above
                    // zero. Otherwise the row ends after the hour text and its h unit.
                    if (minutes > 0) {
                        (@Composable { Spacer(modifier.width(2f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                        val minutesAlignment = WithAlignmentLineElement(FirstBaseline)
                        (@Composable { BasicText(minutes.toString(), modifier = minutesAlignment, style = unnamed.TextStyles.tertiary26().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = 32.sp)) } as (Composer, Int) -> Unit)(composer, 0)
                        (@Composable { BasicText("min", modifier = WithAlignmentLineElement(FirstBaseline).padding(start = unitSpacing.dp), style = unnamed.TextStyles.secondary15().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = 16.sp)) } as (Composer, Int) -> Unit)(composer, 0)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1267216547)
                    val valueAlignment = WithAlignmentLineElement(FirstBaseline)
                    (@Composable { BasicText(visibleData.avgValue, modifier = valueAlignment, style = unnamed.TextStyles.tertiary26().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = 32.sp)) } as (Composer, Int) -> Unit)(composer, 0)
                    val unitModifier = WithAlignmentLineElement(FirstBaseline).padding(start = 3f.dp)
                    (@Composable { BasicText(visibleData.avgUnit, modifier = unitModifier, style = unnamed.TextStyles.secondary15().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = 16.sp)) } as (Composer, Int) -> Unit)(composer, 0)
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1266206071)
                val valueAlignment = WithAlignmentLineElement(FirstBaseline)
                (@Composable { BasicText(visibleData.avgValue, modifier = valueAlignment, style = unnamed.TextStyles.tertiary26().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = 32.sp)) } as (Composer, Int) -> Unit)(composer, 0)
                val unitModifier = WithAlignmentLineElement(FirstBaseline).padding(start = 3f.dp)
                (@Composable { BasicText(visibleData.avgUnit, modifier = unitModifier, style = unnamed.TextStyles.secondary15().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = 16.sp)) } as (Composer, Int) -> Unit)(composer, 0)
                composer.endReplaceGroup()
            }
            composer.endNode()
            composer.endReplaceGroup()
        }
        composer.startReplaceGroup(-1918170392)
        // Status and target rows appear for every widget except foodQuality. The replace group
        // around them is opened in both cases, so the group structure stays stable.
        if (unitLabel != "foodQuality") {
            val statusRowModifier = modifier.padding(top = 8f.dp)
            val centerVertically = Alignment.CenterVertically
            val statusRowPolicy = RowMeasurePolicy(Arrangement.Start, centerVertically)
            val statusKeyHash = composer.compositeKeyHashCode.hashCode()
            val statusLocalMap = composer.currentCompositionLocalMap
            val statusMaterialized = composer.materialize(statusRowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(statusRowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(statusLocalMap, setLocalMap)
            Updater<ComposeUiNode>(composer).set(statusKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(applyKeyHash)
            Updater<ComposeUiNode>(composer).set(statusMaterialized, setModifier)
            val iconModifier = modifier.size(16f.dp)
            val statusIcon = (@Composable { painterResource(2131232122) } as (Composer, Int) -> Painter)(composer, 0)
            val onTrack = visibleData.isOnTrack
            // The icon tint is the color resource id returned by h4.b.B for isOnTrack. A null
            // isOnTrack, or a null id, falls back to a fixed color resource.
            val iconColorRes: Int? = if (onTrack != null) h4.b.B(onTrack) else null
            composer.startReplaceGroup(-1980458953)
            val iconColor = if (iconColorRes == null) {
                null
            } else {
                Color(composer.consume(LocalContext).getColor(iconColorRes))
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1980460979)
            val iconTint = if (iconColor == null) Color(composer.consume(LocalContext).getColor(2131100390)) else iconColor
            composer.endReplaceGroup()
            (@Composable { Image(statusIcon, null, modifier = iconModifier, colorFilter = ColorFilter.tint(iconTint)) } as (Composer, Int) -> Unit)(composer, 0)
            val statusTextModifier = WithAlignmentLineElement(FirstBaseline).padding(start = 3f.dp)
            val onTrackForText = visibleData.isOnTrack
            // The status text is chosen by isOnTrack's ordinal. Ordinals 0 to 4 each map to a
            // string. Ordinal 5 and a null status give no string, which is drawn as empty text. An
            // ordinal above 5 throws NoWhenBranchMatchedException.
            val statusTextRes: Int? = if (onTrackForText != null) {
                when (onTrackForText.ordinal) {
                    0 -> 2132085954
                    1 -> 2132085951
                    2 -> 2132085953
                    3 -> 2132085952
                    4 -> 2132085955
                    5 -> null
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                null
            }
            composer.startReplaceGroup(-1980446376)
            val statusText = if (statusTextRes == null) null else composer.consume(LocalContext).resources.getString(statusTextRes)
            composer.endReplaceGroup()
            val statusTextStyle = unnamed.TextStyles.secondary15()
            val onTrackForColor = visibleData.isOnTrack
            // The text color repeats the icon-tint lookup with the same fallback, so the status
            // icon and its text always share one color.
            val textColorRes: Int? = if (onTrackForColor != null) h4.b.B(onTrackForColor) else null
            composer.startReplaceGroup(-1980439849)
            val textColor = if (textColorRes == null) {
                null
            } else {
                Color(composer.consume(LocalContext).getColor(textColorRes))
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1980441875)
            val statusTextColor = if (textColor == null) Color(composer.consume(LocalContext).getColor(2131100390)) else textColor
            composer.endReplaceGroup()
            (@Composable { BasicText(statusText ?: "", modifier = statusTextModifier, style = statusTextStyle.copy(color = statusTextColor, fontSize = 14.sp)) } as (Composer, Int) -> Unit)(composer, 0)
            // Closes the status Row. The target text is built next and drawn below it inside the
            // summary column.
            composer.endNode()
            // Worked example: minTarget 8, maxTarget 10 and avgUnit h give 8 - 10 h. With only
            // minTarget, the text is a localized prefix, the value and the unit, and with only
            // maxTarget it is another prefix in the same form. With neither, targetText stays
            // empty, yet the target line below is still drawn with its label and colon.
            if (visibleData.minTarget.length > 0 && visibleData.maxTarget.length > 0) {
                // Each branch opens and closes its own group, even when empty, so the composer's
                // group structure matches whichever branch ran on the previous pass.
                composer.startReplaceGroup(667738353)
                composer.endReplaceGroup()
                targetText = "${visibleData.minTarget} - ${visibleData.maxTarget} ${visibleData.avgUnit}"
            } else if (visibleData.minTarget.length > 0) {
                composer.startReplaceGroup(667991189)
                targetText = "${composer.consume(LocalContext).resources.getString(2132085630)} ${visibleData.minTarget} ${visibleData.avgUnit}"
                composer.endReplaceGroup()
            } else if (visibleData.maxTarget.length > 0) {
                composer.startReplaceGroup(668240181)
                targetText = "${composer.consume(LocalContext).resources.getString(2132085496)} ${visibleData.maxTarget} ${visibleData.avgUnit}"
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(668436223)
                composer.endReplaceGroup()
            }
            val targetModifier = modifier.padding(top = 12f.dp)
            (@Composable { BasicText("${composer.consume(LocalContext).resources.getString(2132084806)}: $targetText", modifier = targetModifier, style = unnamed.TextStyles.secondary15().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = 14.sp)) } as (Composer, Int) -> Unit)(composer, 0)
        }
        composer.endReplaceGroup()
        // Closes the summary column. The no-data column that follows is the Box's second child and
        // is drawn over the summary.
        composer.endNode()

        // The no-data column fills the Box and repeats the 42 dp spacer and the average label, so
        // the label sits in the same place whichever column is visible. Its message appears only
        // when showNoDataBeforeDates is set.
        val noDataModifier = modifier.fillMaxSize().alpha(if (showNoDataBeforeDates) 1.0f else 0.0f)
        val noDataPolicy = ColumnMeasurePolicy(verticalTop, centerHorizontally)
        val noDataKeyHash = composer.compoundKeyHash.hashCode()
        val noDataLocalMap = composer.currentCompositionLocalMap
        val noDataMaterialized = composer.materialize(noDataModifier)
        val noDataFactory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(noDataFactory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(noDataPolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composer).set(noDataLocalMap, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composer).set(noDataKeyHash, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composer).set(noDataMaterialized, ComposeUiNode.SetModifier)
        (@Composable { Spacer(modifier.height(topSpace.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        val noDataLabelModifier = modifier.padding(bottom = labelBottomPadding.dp)
        (@Composable { BasicText(visibleData.typeAverage, modifier = noDataLabelModifier, style = unnamed.TextStyles.tertiary20().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = 16.sp)) } as (Composer, Int) -> Unit)(composer, 0)
        composer.startReplaceGroup(-1918065201)
        if (visibleData.showNoDataBeforeDates) {
            (@Composable { BasicText(composer.consume(LocalContext).resources.getString(2132085837), style = unnamed.TextStyles.secondary15().copy(color = Color(composer.consume(LocalContext).getColor(2131100050)), fontSize = 14.sp)) } as (Composer, Int) -> Unit)(composer, 0)
        }
        composer.endReplaceGroup()
        // Closes the no-data column, then the outer Box.
        composer.endNode()
        composer.endNode()
    }
    // Normal exit. It registers the restart lambda with the tag 2; the two early exits use the
    // tags 0 and 1.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(ChartVisibilityLambda(data, unitLabel, viewMode, aggregation, visibleData, changed, 2))
    }
}

/**
 * Draws a label and value on a shared baseline, with an optional info icon, and under them a
 * legend mark with unit text. defaults marks the parameters the caller left out: 8 for color, 0x20
 * for validData and 0x40 for onCLick. When label is empty the whole group is transparent but still
 * takes its space.
 */
fun ChartValueLabel(
    label: String,
    value: String,
    unit: String,
    color: Color,
    isHighlighted: Boolean,
    validData: Boolean,
    onCLick: (() -> Unit)?,
    composerParam: Composer,
    changed: Int,
    defaults: Int,
) {
    val composer = composerParam as Composer
    composer.startRestartGroup(1887035474)
    // label, value and unit add 4, 32 or 256 when changed and 2, 16 or 128 when not. color is
    // compared only when the caller supplied it; a defaulted color reads as unchanged (1024).
    val textFlags = changed or (if (composer.changed(label)) 4 else 2) or (if (composer.changed(value)) 32 else 16) or
            (if (composer.changed(unit)) 256 else 128)
    val colorFlag = if ((defaults and 8) == 0 && composer.changed(color)) 2048 else 1024
    var flags = textFlags or colorFlag
    // A defaulted validData sets its slot to 0x30000 without comparing. A supplied one is compared
    // only when the caller's changed leaves that slot empty.
    val validDataDefault = defaults and 0x20
    if (validDataDefault != 0) {
        flags = flags or 0x30000
    } else if ((changed and 0x70000) == 0) {
        flags = flags or (if (composer.changed(validData)) 131072 else 65536)
    }
    val onClickDefault = defaults and 0x40
    var currentOnClick = onCLick
    // onCLick is compared by instance unless it was defaulted, in which case its slot is set to
    // 0x180000.
    flags = if (onClickDefault != 0) {
        flags or 0x180000
    } else {
        flags or (if (composer.changedInstance(onCLick)) 1048576 else 524288)
    }
    var currentColor = color
    var currentValidData = validData
    // Skip test: 599186 is seven three-bit slots of 1 above a clear bit 0. The mask keeps the low
    // and high bits of each slot, so the label skips only when every parameter reads as unchanged,
    // bit 0 is clear, and the composer is skipping.
    if ((0x2db6db and flags) == 599186 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // Defaults are resolved between startDefaults and endDefaults. On a forced restart with
        // valid defaults the block is skipped and the passed values are used as they are. The
        // restart lambda hands back the already resolved color and validData, so nothing is lost.
        // Only the color slot bits are cleared when color was defaulted.
        composer.startDefaults()
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            if ((defaults and 8) != 0) {
                flags = flags and 0x1c00.inv()
            }
        } else {
            // A missing color becomes a fixed color resource, a missing validData becomes false,
            // and a missing onCLick becomes ak.e0_2(28). Worked example: the main value call in
            // FullScreenChartScreen passes defaults 104, which is 64 + 32 + 8, so all three are
            // filled in here. The secondary value call passes 0 and supplies its own color, true
            // and a click handler.
            if ((defaults and 8) != 0) {
                currentColor = Color(composer.consume(LocalContext).getColor(2131102767))
                flags = flags and 0x1c00.inv()
            }
            if (validDataDefault != 0) {
                currentValidData = false
            }
            if (onClickDefault != 0) {
                currentOnClick = ak.e0_2(28)
            }
        }
        composer.endDefaults()
        val modifier = Modifier
        // An empty label gives the outer row alpha 0. That hides the value, icon and legend while
        // keeping their layout space.
        val rowModifier = modifier.alpha(if (label.length > 0) 1.0f else 0.0f)
        val horizontalStart = Arrangement.Start
        val verticalTop = Alignment.Top
        val rowPolicy = RowMeasurePolicy(horizontalStart, verticalTop)
        val keyHash = composer.compositeKeyHashCode.hashCode()
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(rowModifier)
        val nodeFactory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
        val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        Updater<ComposeUiNode>(composer).set(keyHash, setKeyHash)
        val applyKeyHash = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        Updater<ComposeUiNode>(composer).init(applyKeyHash)
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(materialized, setModifier)
        val centerHorizontally = Alignment.CenterHorizontally
        val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, centerHorizontally)
        val columnKeyHash = composer.compositeKeyHashCode.hashCode()
        val columnLocalMap = composer.currentCompositionLocalMap
        val columnMaterialized = composer.materialize(modifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(columnLocalMap, setLocalMap)
        Updater<ComposeUiNode>(composer).set(columnKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(applyKeyHash)
        Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
        val valueRowPolicy = RowMeasurePolicy(horizontalStart, verticalTop)
        val valueRowKeyHash = composer.compositeKeyHashCode.hashCode()
        val valueRowLocalMap = composer.currentCompositionLocalMap
        val valueRowMaterialized = composer.materialize(modifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(valueRowPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(valueRowLocalMap, setLocalMap)
        Updater<ComposeUiNode>(composer).set(valueRowKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(applyKeyHash)
        Updater<ComposeUiNode>(composer).set(valueRowMaterialized, setModifier)
        // The 26 sp label and the 16 sp value are both aligned to FirstBaseline inside the inner
        // row, so their text baselines match.
        val baseline = FirstBaseline
        val labelAlignment = WithAlignmentLineElement(baseline)
        val labelSize = 26.sp
        val boldFont = FontFamily(Font(2131296271))
        val labelColor = Color(composer.consume(LocalContext).getColor(2131099993))
        (@Composable { BasicText(label, modifier = labelAlignment, style = TextStyle(labelColor, labelSize, null, boldFont, 0L, null, 0, 0, 0L, null, null, 16777180)) } as (Composer, Int) -> Unit)(composer, 0)
        (@Composable { Spacer(modifier.width(2f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        val valueAlignment = WithAlignmentLineElement(baseline)
        val valueSize = 16.sp
        val regularFont = FontFamily(Font(2131296270))
        val valueColor = Color(composer.consume(LocalContext).getColor(2131099993))
        (@Composable { BasicText(value, modifier = valueAlignment, style = TextStyle(valueColor, valueSize, null, regularFont, 0L, null, 0, 0, 0L, null, null, 16777180)) } as (Composer, Int) -> Unit)(composer, 0)
        composer.startReplaceGroup(-22731711)
        // The info icon is shown only when isHighlighted. It sits 6 dp after the value, is 25 dp
        // square, and is aligned to the row's bottom.
        if (isHighlighted) {
            (@Composable { Spacer(modifier.width(6f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            val iconSize = modifier.size(25f.dp)
            val bottomAlignment = Alignment.Bottom
            val iconModifier = iconSize.then(VerticalAlignElement(bottomAlignment))
            composer.startReplaceGroup(-22722826)
            // The wrapper ag.j_2(27, currentOnClick) is cached and rebuilt only when the onCLick
            // slot reads changed (1048576) or nothing has been remembered yet.
            val onClickChanged = (flags and 0x380000) == 1048576
            var cachedClick = composer.rememberedValue()
            if (onClickChanged || cachedClick === Composer.Empty) {
                cachedClick = ag.j_2(27, currentOnClick)
                composer.updateRememberedValue(cachedClick)
            }
            val clickHandler = cachedClick as () -> Unit
            composer.endReplaceGroup()
            val clickableIcon = app.notifications4.ViewExtensions.onClickModifier(iconModifier, clickHandler)
            val infoIcon = (@Composable { painterResource(2131232518) } as (Composer, Int) -> Painter)(composer, 0)
            (@Composable { Image(infoIcon, "", modifier = clickableIcon) } as (Composer, Int) -> Unit)(composer, 0)
        }
        composer.endReplaceGroup()
        composer.endNode()
        composer.startReplaceGroup(-1786904861)
        // The legend row under the values appears only when unit has text, after 8 dp of space.
        if (unit.length > 0) {
            (@Composable { Spacer(modifier.height(8f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            val legendRowPolicy = RowMeasurePolicy(horizontalStart, Alignment.CenterVertically)
            val legendKeyHash = composer.compositeKeyHashCode.hashCode()
            val legendLocalMap = composer.currentCompositionLocalMap
            val legendMaterialized = composer.materialize(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(legendRowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(legendLocalMap, setLocalMap)
            Updater<ComposeUiNode>(composer).set(legendKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(applyKeyHash)
            Updater<ComposeUiNode>(composer).set(legendMaterialized, setModifier)
            // validData chooses the legend mark. True draws two 5 dp segments with a 1 dp gap;
            // false draws one solid 10 dp segment. Both marks are 3.5 dp tall, rounded, and
            // painted in currentColor.
            if (currentValidData) {
                // Two short segments draw a dashed legend line
                composer.startReplaceGroup(-703843187)
                val dashWidth = 5f
                val dashHeight = 3.5f
                val dashCorner = 20f
                (@Composable { Box((modifier.width(dashWidth.dp).height(dashHeight.dp)).background(currentColor, RoundedCornerShape(dashCorner.dp))) } as (Composer, Int) -> Unit)(composer, 0)
                (@Composable { Spacer(modifier.width(1f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                (@Composable { Box((modifier.width(dashWidth.dp).height(dashHeight.dp)).background(currentColor, RoundedCornerShape(dashCorner.dp))) } as (Composer, Int) -> Unit)(composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-703165062)
                (@Composable { Box((modifier.width(10f.dp).height(3.5f.dp)).background(currentColor, RoundedCornerShape(20.dp))) } as (Composer, Int) -> Unit)(composer, 0)
                composer.endReplaceGroup()
            }
            (@Composable { Spacer(modifier.width(5f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            val unitAlignment = WithAlignmentLineElement(baseline)
            val unitSize = 14.sp
            val unitFont = FontFamily(Font(2131296270))
            val unitColor = Color(composer.consume(LocalContext).getColor(2131099993))
            (@Composable { BasicText(unit, modifier = unitAlignment, style = TextStyle(unitColor, unitSize, null, unitFont, 0L, null, 0, 0, 0L, null, null, 16777180)) } as (Composer, Int) -> Unit)(composer, 0)
            composer.endNode()
        }
        // Closes the legend group, then the inner column, then the outer row.
        composer.endReplaceGroup(); composer.endNode(); composer.endNode()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The restart lambda receives the resolved color as the Long of its packed value, together
        // with the resolved validData and onCLick. A restart therefore reuses what the defaults
        // produced.
        scope.updateScope(ChartParamsLambda(label, value, unit, currentColor.value.toLong(), isHighlighted, currentValidData, currentOnClick, changed,
            defaults))
    }
}

/**
 * Header row for the bar chart: a left arrow, the current range text and a right arrow. Tapping
 * the arrows calls Gh.Q_2 with vm and the code 6 or 8, and tapping the label calls it with 7. All
 * three are shimmered and take no taps while isLoading. periodLabel is passed to the date
 * formatters.
 */
fun ChartRangeHeader(
    state: FullScreenChartUiState?,
    vm: L0_2?,
    periodLabel: String?,
    isLoading: Boolean,
    composerParam: Composer,
    changed: Int,
) {
    val composer = composerParam as Composer
    composer.startRestartGroup(-2141417917)
    composer.changed(state)
    composer.changed(periodLabel)
    composer.changed(isLoading)
    val context = composer.consume(LocalContext) as Context
    // The displayed text is cached per selectedRangeDate.first. A change to viewMode or
    // periodLabel alone keeps the cached text until that key changes.
    val rangeKey = state?.selectedRangeDate?.first
    composer.startReplaceGroup(-787514735)
    val keyChanged = composer.changed(rangeKey)
    var cachedText = composer.rememberedValue()
    if (keyChanged || cachedText === Composer.Empty) {
        val viewMode = state?.viewMode
        // The switch-map entry for viewMode's ordinal picks the format. Entry 1 formats the
        // range's start and end with DateUtils.formatWeekRange, and entry 2 formats the start date
        // with DateUtils.formatMonth. Any other entry, or a null viewMode, shows
        // selectedRangeDate.first itself, or an empty string.
        val modeIndex = if (viewMode == null) -1 else B_2.`$SwitchMap$Wh$g_2`[viewMode.ordinal]
        cachedText = when (modeIndex) {
            1 -> {
                // state is non-null here, because a null state makes modeIndex -1 and takes the
                // else branch.
                val range = state!!.selectedRangeDate?.second
                mutableStateOf(if (range != null) DateUtils.formatWeekRange(context, range.startDate, range.endDate, periodLabel) else null)
            }
            2 -> {
                val startDate = state!!.selectedRangeDate?.second?.startDate
                mutableStateOf(if (startDate != null) DateUtils.formatMonth(startDate, context, periodLabel, true) else null)
            }
            else -> mutableStateOf(state?.selectedRangeDate?.first ?: "")
        }
        composer.updateRememberedValue(cachedText)
    }
    val rangeTextState: State<*> = cachedText as MutableState<Any?>
    composer.endReplaceGroup()
    // A null cached text becomes an empty string. Empty text hides both arrows and their weighted
    // spacers, leaving only the label at the row's start.
    val value = rangeTextState.value as String? ?: ""
    val baseModifier = Modifier
    val rowModifier = baseModifier.fillMaxWidth(1.0f).padding(horizontal = 12f.dp)
    val centerVertically = Alignment.CenterVertically
    val rowPolicy = RowMeasurePolicy(Arrangement.Start, centerVertically)
    val keyHash = composer.compositeKeyHashCode.hashCode()
    val localMap = composer.currentCompositionLocalMap
    val materialized = composer.materialize(rowModifier)
    val nodeFactory = ComposeUiNode.Constructor
    composer.startReusableNode()
    if (composer.inserting) {
        composer.createNode(nodeFactory)
    } else {
        composer.useNode()
    }
    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
    composer.startReplaceGroup(-146765169)
    // The arrows and spacers appear only for non-empty text, so an empty header shows no
    // navigation.
    if (value.length > 0) {
        // Left arrow: the shared arrow icon turned 90 degrees, with 16 dp by 13 dp of padding. The
        // shimmer is applied before the padding, so it spans the padded area.
        val leftArrowModifier = ((if (isLoading) (@Composable { baseModifier.shimmerForegroundEffect() } as (Composer, Int) -> Modifier)(composer, 0)
            else baseModifier).padding(horizontal = 16f.dp, vertical = 13f.dp)).rotate(90.0f)
        val leftClickable = if (!isLoading) {
            leftArrowModifier.then(app.notifications4.ViewExtensions.onClickModifier(baseModifier, Gh.Q_2(vm, 6)))
        } else {
            leftArrowModifier
        }
        // The click handler is attached whenever the header is not loading, whatever
        // canNavigateBackwards says; only the tint reflects that flag.
        val arrowIcon = (@Composable { painterResource(2131230971) } as (Composer, Int) -> Painter)(composer, 0)
        // Arrow is dimmed when navigation is not possible
        val leftTint = (Color(composer.consume(LocalContext).getColor(2131099993))).copy(alpha = if (state != null && !state.canNavigateBackwards) 0.2f else 1.0f)
        (@Composable { Image(arrowIcon, "", modifier = leftClickable, colorFilter = ColorFilter.tint(leftTint)) } as (Composer, Int) -> Unit)(composer, 0)
        (@Composable { Spacer(with(RowScopeInstance) { baseModifier.weight(1.0f) }) } as (Composer, Int) -> Unit)(composer, 0)
    }
    composer.endReplaceGroup()
    // The label is shimmered while loading and otherwise tappable through Gh.Q_2(vm, 7). With
    // empty text it is the row's only child.
    val labelBase = if (isLoading) {
        (@Composable { baseModifier.shimmerForegroundEffect() } as (Composer, Int) -> Modifier)(composer, 0)
    } else {
        baseModifier
    }
    val labelModifier = if (!isLoading) labelBase.then(app.notifications4.ViewExtensions.onClickModifier(baseModifier, Gh.Q_2(vm, 7))) else labelBase
    val labelColor = Color(composer.consume(LocalContext).getColor(2131099993))
    val labelFont = FontFamily(Font(2131296270))
    val labelSize = 16.sp
    (@Composable { BasicText(value, modifier = labelModifier, style = TextStyle(labelColor, labelSize, null, labelFont, 0L, null, 3, 0, 0L, null, null, 16744412)) } as (Composer, Int) -> Unit)(composer, 0)
    composer.startReplaceGroup(-146713139)
    // The right arrow mirrors the left one: turned -90 degrees, dimmed to 0.2 alpha when state
    // says it cannot navigate forward, and still clickable whenever the header is not loading.
    if (value.length > 0) {
        (@Composable { Spacer(with(RowScopeInstance) { baseModifier.weight(1.0f) }) } as (Composer, Int) -> Unit)(composer, 0)
        val rightBase = if (isLoading) {
            (@Composable { baseModifier.shimmerForegroundEffect() } as (Composer, Int) -> Modifier)(composer, 0)
        } else {
            baseModifier
        }
        val rightArrowModifier = rightBase.padding(horizontal = 16f.dp, vertical = 13f.dp).rotate(-90.0f)
        val rightClickable = if (!isLoading) {
            rightArrowModifier.then(app.notifications4.ViewExtensions.onClickModifier(baseModifier, Gh.Q_2(vm, 8)))
        } else {
            rightArrowModifier
        }
        val arrowIcon = (@Composable { painterResource(2131230971) } as (Composer, Int) -> Painter)(composer, 0)
        val rightTint = (Color(composer.consume(LocalContext).getColor(2131099993))).copy(alpha = if (state != null && !state.canNavigateForward) 0.2f else 1.0f)
        (@Composable { Image(arrowIcon, "", modifier = rightClickable, colorFilter = ColorFilter.tint(rightTint)) } as (Composer, Int) -> Unit)(composer, 0)
    }
    val scope = UiHelpers.rememberBooleanPair(composer, false, true)
    if (scope != null) {
        scope.updateScope(e1_2(state, vm, periodLabel, isLoading, changed, 8))
    }
}

/**
 * Legend entry: a 6 dp colored dot, 6 dp of space and the label text, in a row centered
 * vertically.
 */
fun ChartLegendItem(
    color: Color,
    label: String,
    composerParam: Composer,
    changed: Int,
) {
    val composer = composerParam as Composer
    composer.startRestartGroup(1143766702)
    // Worked skip check: with color and label unchanged and changed 0, flags is 2 or 16 = 18, and
    // 18 and 0x5b is still 18, so the item skips. A changed color gives 4 instead of 2. The mask
    // drops bit 2, the result becomes 16, and the item redraws.
    val flags = changed or (if (composer.changed(color)) 4 else 2) or (if (composer.changed(label)) 32 else 16)
    if ((flags and 0x5b) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val centerVertically = Alignment.CenterVertically
        val modifier = Modifier
        val rowPolicy = RowMeasurePolicy(Arrangement.Start, centerVertically)
        val keyHash = composer.compositeKeyHashCode.hashCode()
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(modifier)
        val nodeFactory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
        val dotModifier = modifier.background(color, CircleShape)
        val dotSize = 6f
        (@Composable { Box(dotModifier.size(dotSize.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        (@Composable { Spacer(modifier.width(dotSize.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        val labelStyle = unnamed.TextStyles.primary12()
        (@Composable { Text(label, color = Color(composer.consume(LocalContext).getColor(2131099993)), style = labelStyle) } as (Composer, Int) -> Unit)(composer, 0)
        composer.endNode()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The restart passes changed with bit 0 set. The 0x5b mask keeps bit 0, so the result
        // becomes 19 rather than 18 and a restart always redraws.
        scope.updateScope({ restartComposer: Composer, _: Int -> ChartLegendItem(color, label, restartComposer, changed or 1) })
    }
}

/**
 * One selectable chip: the period text in a centered Box with rounded clipping. It has a fill only
 * when selected and a click handler only when not loading. changed comes first in the parameter
 * list, and slots already set by the caller are not compared again here.
 */
fun PeriodChip(
    changed: Int,
    composerParam: Composer,
    period: String,
    onClick: () -> Unit,
    selected: Boolean,
    isLoading: Boolean,
) {
    val composer = composerParam as Composer
    composer.startRestartGroup(1684521965)
    // Each parameter is compared only when its slot in changed is zero. ViewModeSelector fills
    // only the isLoading slot (0x380), so period, selected and onClick are compared here on each
    // pass.
    var flags = if ((changed and 0xe) == 0) {
        (if (composer.changed(period)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        flags = flags or (if (composer.changed(selected)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        flags = flags or (if (composer.changed(isLoading)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        flags = flags or (if (composer.changedInstance(onClick)) 2048 else 1024)
    }
    // Skip test: 1170 is four slots of 1 above a clear bit 0, one each for period, selected,
    // isLoading and onClick.
    if ((flags and 0x16db) == 1170 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // The two text styles differ only in their color resource. Size 14 sp and the font are the
        // same, so changing the selection does not change the chip's width.
        val unselectedColor = Color(composer.consume(LocalContext).getColor(2131100410))
        val unselectedFont = FontFamily(Font(2131296270))
        val unselectedSize = 14.sp
        val unselectedStyle =
            TextStyle(unselectedColor, unselectedSize, null, unselectedFont, 0L, null, 3, 0, 0L, null, null, 16744412)
        val selectedColor = Color(composer.consume(LocalContext).getColor(2131099993))
        val selectedFont = FontFamily(Font(2131296270))
        val selectedSize = 14.sp
        val selectedStyle =
            TextStyle(selectedColor, selectedSize, null, selectedFont, 0L, null, 3, 0, 0L, null, null, 16744412)
        val selectedBackground = Color(composer.consume(LocalContext).getColor(2131100409))
        composer.startReplaceGroup(-1971189639)
        composer.startReplaceGroup(-1971196366)
        val modifier = Modifier
        val baseModifier = if (isLoading) {
            (@Composable { modifier.shimmerForegroundEffect() } as (Composer, Int) -> Modifier)(composer, 0)
        } else {
            modifier
        }
        composer.endReplaceGroup()
        var chipModifier = (baseModifier.clip(RoundedCornerShape(100.dp))).background(if (!selected) Color.Transparent else selectedBackground, RectangleShape)
        // Chips are not clickable while loading
        if (!isLoading) {
            composer.startReplaceGroup(-1733280055)
            // The click wrapper ag.j_2(26, onClick) is rebuilt only when the onClick slot reads
            // changed (2048) or nothing is remembered yet.
            val clickChanged = (flags and 0x1c00) == 2048
            var cachedClick = composer.rememberedValue()
            if (clickChanged || cachedClick === Composer.Empty) {
                cachedClick = ag.j_2(26, onClick)
                composer.updateRememberedValue(cachedClick)
            }
            val clickHandler = cachedClick as () -> Unit
            composer.endReplaceGroup()
            chipModifier = chipModifier.then(app.notifications4.ViewExtensions.onClickModifier(modifier, clickHandler))
        }
        composer.endReplaceGroup()
        // Padding after the background and click modifiers puts the 8 dp horizontal and 6 dp
        // vertical spacing inside the colored, tappable area.
        val paddedModifier = chipModifier.padding(horizontal = 8f.dp, vertical = 6f.dp)
        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
        val keyHash = composer.compositeKeyHashCode.hashCode()
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(paddedModifier)
        val nodeFactory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
        (@Composable { Text(period, overflow = TextOverflow.Ellipsis, maxLines = 1, style = if (selected) selectedStyle else unselectedStyle) } as (Composer, Int) -> Unit)(composer, 0)
        composer.endNode()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(app.calorie.macros.ComposeLambda2(changed, period, onClick, selected, isLoading))
    }
}

/**
 * Row of PeriodChip entries for the chart view modes. It shows weekly, monthly, yearly and custom
 * when showPeriodSelection is true, and only the last three otherwise. Each chip's click is a w_2
 * action built from its mode, onCustomSelected, the current viewMode and onViewModeSelected.
 */
fun ViewModeSelector(
    viewMode: ChartViewMode?,
    showPeriodSelection: Boolean,
    onViewModeSelected: MultiLambda,
    onCustomSelected: ProgressState,
    isLoading: Boolean,
    composerParam: Composer,
    changed: Int,
) {
    val composer = composerParam as Composer
    composer.startRestartGroup(1086264542)
    var flags = if ((changed and 0xe) == 0) {
        (if (composer.changed(viewMode)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        flags = flags or (if (composer.changed(showPeriodSelection)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        flags = flags or (if (composer.changedInstance(onViewModeSelected)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        flags = flags or (if (composer.changedInstance(onCustomSelected)) 2048 else 1024)
    }
    // The isLoading slot sits at 0xe000 here, and shifting right by 6 moves it into PeriodChip's
    // 0x380 slot. Worked example: an unchanged isLoading adds 8192, which becomes 128 in the chip,
    // so the chip reads it as unchanged without comparing.
    val allFlags = if ((0xe000 and changed) == 0) {
        flags or (if (composer.changed(isLoading)) 16384 else 8192)
    } else {
        flags
    }
    // Skip test: 9362 is five slots of 1 above a clear bit 0, one for each of the five parameters.
    if ((0xb6db and allFlags) == 9362 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val modes = if (showPeriodSelection) {
            listOf(ChartViewMode.WEEKLY, ChartViewMode.MONTHLY, ChartViewMode.YEARLY, ChartViewMode.CUSTOM)
        } else {
            listOf(ChartViewMode.MONTHLY, ChartViewMode.YEARLY, ChartViewMode.CUSTOM)
        }
        val size = modes.size
        val empty = Composer.Empty
        val centerVertically = Alignment.CenterVertically
        val modifier = Modifier
        // The three-mode and four-mode layouts live in different replace groups. Click handlers
        // remembered in one are therefore never reused by the other when showPeriodSelection
        // flips.
        if (size == 3) {
            // Three modes share the row width equally
            composer.startReplaceGroup(1905711746)
            val rowModifier = modifier.fillMaxWidth(1.0f)
            val rowPolicy = RowMeasurePolicy(Arrangement.Start, centerVertically)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(rowModifier)
            val nodeFactory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            composer.startReplaceGroup(567130085)
            // Each mode gets its own Box node, weighted 1 with fill, wrapping its height with 8 dp
            // side padding, and holding the chip centered.
            modes.forEachIndexed { _, mode ->
                val isSelected = viewMode == mode
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                // Every cell uses the same weight, so with three modes each cell gets one third of
                // the row regardless of label length.
                val cellModifier = LayoutWeightElement(1.0f, true).wrapContentHeight().padding(horizontal = 8f.dp)
                val cellPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val cellKeyHash = composer.compositeKeyHashCode.hashCode()
                val cellLocalMap = composer.currentCompositionLocalMap
                val cellMaterialized = composer.materialize(cellModifier)
                val cellFactory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(cellFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(cellPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(cellLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(cellKeyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(cellMaterialized, ComposeUiNode.SetModifier)
                val modeLabel = app.notifications4.I_2.b(composer.consume(LocalContext).resources.getString(mode.a))
                composer.startReplaceGroup(-1672396928)
                // The handler is rebuilt when the mode at this position changes, or when
                // onCustomSelected, viewMode or onViewModeSelected read changed in their slots
                // (2048, 4 and 256). It captures viewMode, so it must be rebuilt whenever the
                // selection moves.
                val clickChanged = composer.changed(mode) or ((allFlags and 0x1c00) == 2048) or
                        ((allFlags and 0xe) == 4) or ((allFlags and 0x380) == 256)
                var cachedClick = composer.rememberedValue()
                if (clickChanged || cachedClick === empty) {
                    val clickHandler = w_2(mode, onCustomSelected, viewMode, onViewModeSelected, 0)
                    composer.updateRememberedValue(clickHandler)
                    cachedClick = clickHandler
                }
                val onModeClick = cachedClick as () -> Unit
                composer.endReplaceGroup()
                PeriodChip((allFlags shr 6) and 0x380, composer, modeLabel, onModeClick, isSelected, isLoading)
                composer.endNode()
            }
            composer.endReplaceGroup(); composer.endNode(); composer.endReplaceGroup()
        } else {
            // With four modes the chips sit directly in the row with SpaceEvenly spacing and size
            // to their own text. Here w_2 receives the tag 1, where the weighted layout uses 0.
            composer.startReplaceGroup(1906897496)
            val rowModifier = modifier.fillMaxWidth(1.0f)
            val rowPolicy = RowMeasurePolicy(Arrangement.SpaceEvenly, centerVertically)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(rowModifier)
            val nodeFactory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            composer.startReplaceGroup(567168738)
            for (mode in modes) {
                val isSelected = viewMode == mode
                val modeLabel = app.notifications4.I_2.b(composer.consume(LocalContext).resources.getString(mode.a))
                composer.startReplaceGroup(-1210698587)
                val clickChanged = composer.changed(mode) or ((allFlags and 0x1c00) == 2048) or
                        ((allFlags and 0xe) == 4) or ((allFlags and 0x380) == 256)
                var cachedClick = composer.rememberedValue()
                if (clickChanged || cachedClick === empty) {
                    val clickHandler = w_2(mode, onCustomSelected, viewMode, onViewModeSelected, 1)
                    composer.updateRememberedValue(clickHandler)
                    cachedClick = clickHandler
                }
                val onModeClick = cachedClick as () -> Unit
                composer.endReplaceGroup()
                PeriodChip((allFlags shr 6) and 0x380, composer, modeLabel, onModeClick, isSelected, isLoading)
            }
            composer.endReplaceGroup(); composer.endNode(); composer.endReplaceGroup()
        }
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope({ restartComposer: Composer, _: Int -> ViewModeSelector(viewMode, showPeriodSelection, onViewModeSelected, onCustomSelected, isLoading, restartComposer, changed or 1) })
    }
}

/**
 * Legend of four colored entries in two rows of two, 20 dp apart, after 28 dp of top space, all
 * centered in a full-width column. FullScreenChartPanel shows it only under the foodQuality bar
 * chart.
 */
fun ChartLegendSection(
    composerParam: Composer,
    changed: Int,
) {
    val composer = composerParam as Composer
    composer.startRestartGroup(-362995038)
    // Skips only when changed is exactly 0. The restart lambda passes changed with bit 0 set, so a
    // restart always redraws.
    if (changed == 0 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val modifier = Modifier
        val columnModifier = modifier.fillMaxWidth(1.0f)
        val columnPolicy = ColumnMeasurePolicy(Arrangement.Center, Alignment.CenterHorizontally)
        val keyHash = composer.compositeKeyHashCode.hashCode()
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(columnModifier)
        val nodeFactory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
        val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        Updater<ComposeUiNode>(composer).set(keyHash, setKeyHash)
        val applyKeyHash = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        Updater<ComposeUiNode>(composer).init(applyKeyHash)
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(materialized, setModifier)
        (@Composable { Spacer(modifier.height(28f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        val horizontalStart = Arrangement.Start
        val verticalTop = Alignment.Top
        val firstRowPolicy = RowMeasurePolicy(horizontalStart, verticalTop)
        val firstRowKeyHash = composer.compositeKeyHashCode.hashCode()
        val firstRowLocalMap = composer.currentCompositionLocalMap
        val firstRowMaterialized = composer.materialize(modifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(firstRowPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(firstRowLocalMap, setLocalMap)
        Updater<ComposeUiNode>(composer).set(firstRowKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(applyKeyHash)
        Updater<ComposeUiNode>(composer).set(firstRowMaterialized, setModifier)
        ChartLegendItem(Color(composer.consume(LocalContext).getColor(2131101640)), composer.consume(LocalContext).resources.getString(2132088521), composer, 0)
        val itemSpacing = 20f
        (@Composable { Spacer(modifier.width(itemSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        ChartLegendItem(Color(composer.consume(LocalContext).getColor(2131101666)), composer.consume(LocalContext).resources.getString(2132086922), composer, 0)
        composer.endNode()
        (@Composable { Spacer(modifier.height(4f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        val secondRowPolicy = RowMeasurePolicy(horizontalStart, verticalTop)
        val secondRowKeyHash = composer.compositeKeyHashCode.hashCode()
        val secondRowLocalMap = composer.currentCompositionLocalMap
        val secondRowMaterialized = composer.materialize(modifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(secondRowPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(secondRowLocalMap, setLocalMap)
        Updater<ComposeUiNode>(composer).set(secondRowKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(applyKeyHash)
        Updater<ComposeUiNode>(composer).set(secondRowMaterialized, setModifier)
        ChartLegendItem(Color(composer.consume(LocalContext).getColor(2131101665)), composer.consume(LocalContext).resources.getString(2132088474), composer, 0)
        (@Composable { Spacer(modifier.width(itemSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        ChartLegendItem(Color(composer.consume(LocalContext).getColor(2131102509)), composer.consume(LocalContext).resources.getString(2132088035), composer, 0)
        composer.endNode()
        composer.endNode()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope({ restartComposer: Composer, _: Int -> ChartLegendSection(restartComposer, changed or 1) })
    }
}

/**
 * Connects ViewModeSelector to the view model. Mode taps go through MultiLambda(15, vm,
 * aggregation) and the custom choice through ProgressState(customCalendarVisible, vm, 3). It has
 * no skip test of its own, but forwards slot bits so ViewModeSelector can skip.
 */
fun ChartViewModeSection(
    vm: L0_2?,
    viewMode: ChartViewMode?,
    showWeekly: Boolean,
    customCalendarVisible: Boolean,
    isLoading: Boolean,
    aggregation: String?,
    composerParam: Composer,
    changed: Int,
) {
    val composer = composerParam as Composer
    composer.startRestartGroup(1986429598)
    val flags = (if (composer.changed(viewMode)) 32 else 16) or changed or (if (composer.changed(showWeekly)) 256 else 128) or
            (if (composer.changed(customCalendarVisible)) 2048 else 1024) or (if (composer.changed(isLoading)) 16384 else 8192) or
            (if (composer.changed(aggregation)) 131072 else 65536)
    // Slot forwarding: viewMode's bits shift right by 3 from the 0x70 position into
    // ViewModeSelector's 0xe slot. showWeekly's bits move from 0x380 into 0x70, and isLoading
    // keeps its 0xe000 position. Worked example: an unchanged viewMode gives 16 here, which
    // becomes 2 there. Both lambdas are new objects on each pass, so ViewModeSelector compares
    // them by instance itself.
    ViewModeSelector(viewMode, showWeekly, MultiLambda(15, vm, aggregation), ProgressState(customCalendarVisible, vm, 3),
        isLoading, composer, ((flags shr 3) and 0x7e) or (flags and 0xe000))
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(ChartSwitchLambda(vm, viewMode, showWeekly, customCalendarVisible, isLoading, aggregation, changed))
    }
}

/**
 * Centered no-data block: 50 dp of space, a 146 dp image, a title and a centered subtitle, padded
 * 20 dp at the sides. modifierParam only reaches the restart lambda; the layout is built from
 * Modifier.
 */
fun ChartNoDataMessage(
    modifierParam: Modifier?,
    composerParam: Composer,
    changed: Int,
) {
    val composer = composerParam as Composer
    composer.startRestartGroup(-442088696)
    val modifier: Modifier?
    if (((changed or 6) and 0xb) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
        modifier = modifierParam
    } else {
        modifier = Modifier
        val columnModifier = modifier.fillMaxWidth(1.0f).padding(horizontal = 20f.dp)
        val centerHorizontally = Alignment.CenterHorizontally
        val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, centerHorizontally)
        val keyHash = composer.compositeKeyHashCode.hashCode()
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(columnModifier)
        val nodeFactory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
        (@Composable { Spacer(modifier.height(50f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        val imageModifier = modifier.size(146f.dp)
        (@Composable { Image((@Composable { painterResource(2131231389) } as (Composer, Int) -> Painter)(composer, 0), null, modifier = imageModifier) } as (Composer, Int) -> Unit)(composer, 0)
        // The subtitle's text argument first emits the 8 dp Spacer and then returns the string.
        // The Spacer therefore lands between the title and the subtitle in the column.
        val title = composer.consume(LocalContext).resources.getString(2132085833)
        (@Composable { BasicText(title, style = unnamed.TextStyles.tertiary18LetterSpacing().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = 18.sp)) } as (Composer, Int) -> Unit)(composer, 0)
        (@Composable { BasicText(run { (@Composable { Spacer(modifier.height(8f.dp)) } as (Composer, Int) -> Unit)(composer, 0); composer.consume(LocalContext).resources.getString(2132085835) }, style = unnamed.TextStyles.secondary16().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = 16.sp, textAlign = TextAlign.Center)) } as (Composer, Int) -> Unit)(composer, 0)
        (@Composable { Spacer(modifier.height(32f.dp)) } as (Composer, Int) -> Unit)(composer, 0); composer.endNode()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(app.feed3.IntSwitchLambda(modifier, changed, 3))
    }
}

/**
 * No-data prompt for one widget: an image, a title, a message chosen by widget, and, except for
 * steps and sleep, a tappable pill button. The message id is cached per chartMetricTitle.
 */
fun ChartMetricTitle(
    modifierParam: Modifier?,
    chartMetricTitle: String?,
    vm: L0_2?,
    error: h1_2?,
    onDismiss: ak.e0_2?,
    composerParam: Composer,
    changed: Int,
) {
    val composer = composerParam as Composer
    composer.startRestartGroup(1916428592)
    // flags tracks only chartMetricTitle, adding 32 when changed and 16 when not. There is no skip
    // test, so the prompt is rebuilt whenever its caller recomposes.
    val flags = changed or 6 or (if (composer.changed(chartMetricTitle)) 32 else 16)
    val modifier = Modifier
    val restartDismiss = ak.e0_2(29)
    composer.startReplaceGroup(983449710)
    // The message id is recomputed only when the chartMetricTitle slot reads changed, or on first
    // composition.
    val idChanged = (flags and 0x70) == 32
    var cachedMessage = composer.rememberedValue()
    if (idChanged || cachedMessage === Composer.Empty) {
        // Message shown for the selected widget; falls back to a generic one
        var messageRes = 2132085900
        if (chartMetricTitle != null) {
            val widget = findWidgetById(chartMetricTitle)
            if (widget != null) {
                // Message id by widget ordinal: 0 to 11, 24 to 44, 47 and 48 share one id; 12 and
                // 13 use another; 14 to 23 a third; and 46 a fourth. 49 and 50 select the default
                // id explicitly, while 45 and 51 keep it by returning null. An ordinal above 51
                // throws NoWhenBranchMatchedException. An id that findWidgetById does not match
                // keeps the default.
                val widgetMessage: Int? = when (widget.ordinal) {
                    in 0..11, in 24..44, 47, 48 -> 2132085272
                    12, 13 -> 2132082802
                    in 14..23 -> 2132082794
                    45, 51 -> null
                    46 -> 2132085277
                    49, 50 -> 2132085900
                    else -> throw NoWhenBranchMatchedException()
                }
                if (widgetMessage != null) {
                    messageRes = widgetMessage
                }
            }
        }
        cachedMessage = messageRes
        composer.updateRememberedValue(cachedMessage)
    }
    val messageRes = (cachedMessage as Number).toInt()
    composer.endReplaceGroup()
    // zIndex 5 draws this column above any siblings with a lower z-index in the same parent.
    val columnModifier = (modifier.fillMaxWidth(1.0f).padding(horizontal = 20f.dp)).zIndex(5.0f)
    val centerHorizontally = Alignment.CenterHorizontally
    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, centerHorizontally)
    val keyHash = composer.compositeKeyHashCode.hashCode()
    val localMap = composer.currentCompositionLocalMap
    val materialized = composer.materialize(columnModifier)
    val nodeFactory = ComposeUiNode.Constructor
    composer.startReusableNode()
    if (composer.inserting) {
        composer.createNode(nodeFactory)
    } else {
        composer.useNode()
    }
    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
    (@Composable { Spacer(modifier.height(50f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
    val imageModifier = modifier.size(146f.dp)
    (@Composable { Image((@Composable { painterResource(2131231390) } as (Composer, Int) -> Painter)(composer, 0), null, modifier = imageModifier) } as (Composer, Int) -> Unit)(composer, 0)
    // The title uses the same string id as the no-data-before-dates message in ChartSummaryCard.
    val title = composer.consume(LocalContext).resources.getString(2132085837)
    (@Composable { BasicText(title, style = unnamed.TextStyles.tertiary18LetterSpacing().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = 18.sp)) } as (Composer, Int) -> Unit)(composer, 0)
    (@Composable { BasicText(run { (@Composable { Spacer(modifier.height(8f.dp)) } as (Composer, Int) -> Unit)(composer, 0); composer.consume(LocalContext).resources.getString(messageRes) }, style = unnamed.TextStyles.secondary16().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = 16.sp)) } as (Composer, Int) -> Unit)(composer, 0)
    val buttonSpacing = 32f
    com.dalrivo.technologies.Draleto.refactor.core.bases.l_2.v(modifier, buttonSpacing, composer, -971563206)
    // Steps and sleep cannot be entered manually, so no button is shown for them
    if (chartMetricTitle != "steps" && chartMetricTitle != "sleep") {
        // The button uses clickableWithDelay with 1000L and Zh.B_2(chartMetricTitle, error, vm,
        // 5). The padding comes after the click modifier, so the 32 dp horizontal and 16 dp
        // vertical spacing is inside the tappable pill.
        val buttonModifier = (app.notifications4.ViewExtensions.clickableWithDelay(modifier.background(Color(composer.consume(LocalContext).getColor(2131100010)), RoundedCornerShape(100.dp)), 1000L,
                Zh.B_2(chartMetricTitle, error, vm, 5))).padding(horizontal = buttonSpacing.dp, vertical = 16f.dp)
        (@Composable { BasicText(composer.consume(LocalContext).resources.getString(2132085273), modifier = buttonModifier, style = unnamed.TextStyles.tertiary18LetterSpacing().copy(color = Color.Black, fontSize = 16.sp)) } as (Composer, Int) -> Unit)(composer, 0)
    }
    val scope = UiHelpers.rememberBooleanPair(composer, false, true)
    if (scope != null) {
        scope.updateScope({ restartComposer: Composer, _: Int -> ChartMetricTitle(modifier, chartMetricTitle, vm, error, restartDismiss, restartComposer, changed or 1) })
    }
}

/**
 * Row of period chips for the line chart, one for each period the user picks (TimeRange's first four).
 */
fun PeriodSelector(
    selectedPeriod: TimeRange,
    onPeriodSelected: B0.i0_2,
    composerParam: Composer,
    changed: Int,
) {
    val composer = composerParam as Composer
    composer.startRestartGroup(-879130930)
    val flags = (if (composer.changed(selectedPeriod)) 4 else 2) or changed or
            (if (composer.changedInstance(onPeriodSelected)) 32 else 16)
    // Same skip test as ChartLegendItem: 18 means both parameter slots read unchanged (2 and 16)
    // and bit 0 is clear.
    if ((flags and 0x5b) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val unselectedStyle = unnamed.TextStyles.primary14().copy(color = Color(composer.consume(LocalContext).getColor(2131100410)), textAlign = TextAlign.Center)
        val selectedStyle = unnamed.TextStyles.primary14().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = 14.sp, textAlign = TextAlign.Center)
        val selectedBackground = Color(composer.consume(LocalContext).getColor(2131100409))
        val modifier = Modifier
        val rowModifier = modifier.fillMaxWidth(1.0f)
        val rowPolicy = RowMeasurePolicy(Arrangement.SpaceEvenly, Alignment.CenterVertically)
        val keyHash = composer.compositeKeyHashCode.hashCode()
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(rowModifier)
        val nodeFactory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
        composer.startReplaceGroup(2080015946)
        // The four periods are fixed. Rd.O_2.b(periods, periods) supplies the iterator that the
        // loop walks.
        val periods = listOf(TimeRange.MONTH, TimeRange.TWELVE_MONTHS, TimeRange.MAX, TimeRange.CUSTOM)
        val periodIterator = Rd.O_2.b(periods, periods)
        while (periodIterator.hasNext()) {
            val period = periodIterator.next() as TimeRange
            val isSelected = selectedPeriod == period
            // The CircleShape clip before the background rounds the selected fill. clickable comes
            // after it, so the whole chip, including its 16 dp by 6 dp padding, takes taps.
            val chipModifier = modifier.clip(CircleShape).background(if (isSelected) selectedBackground else Color.Transparent, RectangleShape)
            composer.startReplaceGroup(-553148991)
            // The lambda ak.v_2(3, onPeriodSelected, period) is cached for each loop position. It
            // is rebuilt when onPeriodSelected reads changed or when the period at that position
            // differs.
            val clickChanged = ((flags and 0x70) == 32) or composer.changed(period)
            var cachedClick = composer.rememberedValue()
            if (clickChanged || cachedClick === Composer.Empty) {
                cachedClick = ak.v_2(3, onPeriodSelected, period)
                composer.updateRememberedValue(cachedClick)
            }
            val onPeriodClick = cachedClick as () -> Unit
            composer.endReplaceGroup()
            val clickableModifier = chipModifier.clickable(onClick = onPeriodClick).padding(horizontal = 16f.dp, vertical = 6f.dp)
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val chipKeyHash = composer.compositeKeyHashCode.hashCode()
            val chipLocalMap = composer.currentCompositionLocalMap
            val chipMaterialized = composer.materialize(clickableModifier)
            val chipFactory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(chipFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(chipLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(chipKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater<ComposeUiNode>(composer).set(chipMaterialized, ComposeUiNode.SetModifier)
            // Ordinals 2 and 3 get localized strings from resources; every other period shows its
            // a value directly.
            val periodLabel = when (period.ordinal) {
                2 -> composer.run { startReplaceGroup(-1830536250); val s = composer.consume(LocalContext).resources.getString(2132085493); endReplaceGroup(); s }
                3 -> composer.run { startReplaceGroup(-1830538653); val s = composer.consume(LocalContext).resources.getString(2132083692); endReplaceGroup(); s }
                else -> {
                    composer.startReplaceGroup(-1830533911)
                    composer.endReplaceGroup()
                    period.a
                }
            }
            (@Composable { Text(periodLabel, overflow = TextOverflow.Ellipsis, maxLines = 1, style = if (isSelected) selectedStyle else unselectedStyle) } as (Composer, Int) -> Unit)(composer, 0)
            composer.endNode()
        }
        composer.endReplaceGroup()
        composer.endNode()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(app.feed3.DispatchLambda(selectedPeriod, onPeriodSelected, changed, 9))
    }
}

/**
 * Full-screen chart screen. It collects the view model's flows, resolves two view models, decides
 * between a bar and a line chart, and lays out the top bar, controls, a summary or point details,
 * the chart panel and a bottom action row inside a full-size Box. A custom calendar and a dialog
 * are emitted after the Box whenever the state asks for them. With a null vm every collected State
 * is null and fallback values are used.
 */
fun FullScreenChartScreen(
    vm: L0_2?,
    onBack: () -> Unit,
    onTrueWeight: () -> Unit,
    composerParam: Composer,
    changed: Int,
) {
    val composer = composerParam as Composer
    composer.startRestartGroup(1660301710)
    val flags = changed or (if (composer.changedInstance(onBack)) 32 else 16) or (if (composer.changedInstance(onTrueWeight)) 256 else 128)
    // Each flow is collected inside its own replace group, so the null and non-null cases keep a
    // stable group layout. A null vm leaves the matching State null.
    val uiStateFlow: StateFlow<*>? = vm?.fullScreenState
    composer.startReplaceGroup(1301410536)
    val uiState: State<Any?>? = if (uiStateFlow == null) null else (@Composable { uiStateFlow.collectAsState() } as (Composer, Int) -> State<Any?>)(composer, 0)
    composer.endReplaceGroup()
    val lineChartFlow: StateFlow<*>? = vm?.chartUiState
    composer.startReplaceGroup(1301413288)
    val lineChartState: State<*>? = if (lineChartFlow == null) null else (@Composable { lineChartFlow.collectAsState() } as (Composer, Int) -> State<Any?>)(composer, 0)
    composer.endReplaceGroup()
    val extraFlow: StateFlow<*>? = vm?.extraUiState
    composer.startReplaceGroup(1301415784)
    val extraState: State<Any?>? = if (extraFlow == null) null else (@Composable { extraFlow.collectAsState() } as (Composer, Int) -> State<Any?>)(composer, 0)
    // In one expression, the composer.run closes the extra-state group and opens the group for the
    // widget list. The list is read from getAllWidgets once and kept for this slot's lifetime.
    var cachedBarWidgets = composer.run { endReplaceGroup(); startReplaceGroup(1301417253); rememberedValue() }
    val empty = Composer.Empty
    if (cachedBarWidgets === empty) {
        cachedBarWidgets = mutableStateOf(getAllWidgets())
        composer.updateRememberedValue(cachedBarWidgets)
    }
    val barWidgetsState: State<*> = cachedBarWidgets as MutableState<Any?>
    composer.endReplaceGroup()
    val barChartFlow: StateFlow<*>? = vm?.barChartState
    composer.startReplaceGroup(1301422792)
    val barChartState: State<*>? = if (barChartFlow == null) null else (@Composable { barChartFlow.collectAsState() } as (Composer, Int) -> State<Any?>)(composer, 0)
    composer.endReplaceGroup()
    // fullScreenToggleState's collected value is discarded. Collecting it still subscribes the
    // screen, so each emission recomposes it.
    val eventsFlow: StateFlow<*>? = vm?.fullScreenToggleState
    composer.startReplaceGroup(1301425992)
    if (eventsFlow != null) {
        (@Composable { eventsFlow.collectAsState() } as (Composer, Int) -> State<Any?>)(composer, 0)
    }
    composer.endReplaceGroup()
    // The activity is found from the LocalView's context. When one exists, both view models are
    // requested with the activity as owner through a Hilt factory and the activity's default
    // creation extras, so they come from that activity's store.
    val context = (composer.consume(LocalView) as View).context
    val activity = app.paywall4.ActivityContextResolver.findActivity(context)
    composer.startReplaceGroup(1301431241)
    val chartViewModel: ViewModel?
    if (activity == null) {
        chartViewModel = null
    } else {
        // The two replaceable groups started inside composer.run around createHiltViewModelFactory
        // are closed by the two endReplaceableGroup calls after viewModel. These pairs must stay
        // matched.
        chartViewModel = ViewModelKt.viewModel(h1_2::class.java, activity, null,
            composer.run { startReplaceableGroup(1890788296); (@Composable { createHiltViewModelFactory(activity) } as (Composer, Int) -> ViewModelProvider.Factory?)(composer, 0).also { startReplaceableGroup(1729797275) } },
            activity.defaultViewModelCreationExtras, composer, 36936, 0)
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
    composer.endReplaceGroup()
    composer.startReplaceGroup(1301435473)
    var settingsViewModel: X4?
    if (activity == null) {
        settingsViewModel = null
    } else {
        val model = ViewModelKt.viewModel(X4::class.java, activity, null,
            composer.run { startReplaceableGroup(1890788296); (@Composable { createHiltViewModelFactory(activity) } as (Composer, Int) -> ViewModelProvider.Factory?)(composer, 0).also { startReplaceableGroup(1729797275) } },
            activity.defaultViewModelCreationExtras, composer, 36936, 0)
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        settingsViewModel = model as X4
    }
    composer.endReplaceGroup()
    composer.startReplaceGroup(1301435182)
    // Without an activity the view model comes from the local store owner
    if (settingsViewModel == null) {
        composer.startReplaceableGroup(1890788296)
        val owner = (@Composable { LocalViewModelStoreOwner.current } as (Composer, Int) -> androidx.lifecycle.ViewModelStoreOwner?)(composer, 0)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = (@Composable { createHiltViewModelFactory(owner) } as (Composer, Int) -> ViewModelProvider.Factory?)(composer, 0)
        composer.startReplaceableGroup(1729797275)
        val extras = if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        val model = ViewModelKt.viewModel(X4::class.java, owner, null, factory, extras, composer, 36936, 0)
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        settingsViewModel = model as X4
    }
    composer.endReplaceGroup()
    // rememberUpdatedState wraps the latest waterUiState value, collected with lifecycle
    // awareness. The cast throws if that flow holds anything other than WaterUIState.
    val settingsState = (@Composable { rememberUpdatedState(settingsViewModel.waterUiState.collectAsStateWithLifecycle()
            .value as WaterUIState) } as (Composer, Int) -> State<Any?>)(composer, 0)
    // A second remembered widget list feeds FullScreenChartPanel's barChartWidgets, separate from
    // the list used for isBarChart. Both are filled from getAllWidgets on first composition.
    composer.startReplaceGroup(1301442577)
    var cachedPanelWidgets = composer.rememberedValue()
    if (cachedPanelWidgets === empty) {
        cachedPanelWidgets = mutableStateOf(getAllWidgets())
        composer.updateRememberedValue(cachedPanelWidgets)
    }
    val panelWidgetsState: State<*> = cachedPanelWidgets as MutableState<Any?>
    composer.endReplaceGroup()
    val barWidgets = barWidgetsState.value as Iterable<*>
    // This screen matches on each widget's widgetId(), while FullScreenChartPanel matches on
    // MacroType.id. The two must agree for the panel to draw the chart type this screen lays out
    // for.
    val isBarChart = barWidgets.any { widget ->
        val widgetId = (widget as MacroType).widgetId()
        val selectedWidgetId = (uiState?.value as FullScreenChartUiState?)?.selectedWidgetId
        widgetId == selectedWidgetId
    }
    val showLineChart = !isBarChart
    // Shimmer placeholders replace the content only for bar charts whose bar state reports
    // isFetchingHistoryData.
    val barData = barChartState?.value as FullScreenBarChartVisibleData?
    val isFetching = barData != null && barData.isFetchingHistoryData && isBarChart
    // These debug logs run on every recomposition of the screen.
    Log.d("FullScreenChart", "--------------------------------------------")
    val lineNoData = (lineChartState?.value as DraletoComposeChartData?)?.showNoDataYetError
    Log.d("FullScreenChart", "linechart showNoData -> $lineNoData")
    val barNoData = (barChartState?.value as FullScreenBarChartVisibleData?)?.showNoDataYetError
    Log.d("FullScreenChart", "barchart showNoData -> $barNoData")
    // chartState is shared across the screen. Its a() gives the selected period for PeriodSelector
    // and the point-date format below, its b() gives the selected point, and the whole object is
    // passed to FullScreenChartPanel.
    val chartState = C0_2.f(composer, 1)
    composer.startReplaceGroup(1301464013)
    // selectedPeriodState is set from chartState.a() only on first composition. It is then handed
    // to B0.i0_2 and B0.a1_2, and its value is read as the panel's selectedPeriodIntent.
    var cachedPeriod = composer.rememberedValue()
    if (cachedPeriod === empty) {
        cachedPeriod = mutableStateOf(chartState.a())
        composer.updateRememberedValue(cachedPeriod)
    }
    val selectedPeriodState: State<*> = cachedPeriod as MutableState<Any?>
    composer.endReplaceGroup()
    val localContext = composer.consume(LocalContext) as Context
    val multiLineFlow: StateFlow<*>? = vm?.scrollState
    composer.startReplaceGroup(1301469608)
    var multiLineState: State<*>? = if (multiLineFlow == null) null else (@Composable { multiLineFlow.collectAsState() } as (Composer, Int) -> State<Any?>)(composer, 0)
    composer.endReplaceGroup()
    composer.startReplaceGroup(1301468051)
    // Without a scroll flow, the screen uses a remembered Pair of an empty list and true.
    // multiLineData is then empty and multiLineFlag is true.
    if (multiLineState == null) {
        composer.startReplaceGroup(1301470283)
        var cachedDefault = composer.rememberedValue()
        if (cachedDefault === empty) {
            cachedDefault = mutableStateOf(Pair(emptyList<Any>(), true))
            composer.updateRememberedValue(cachedDefault)
        }
        multiLineState = cachedDefault as MutableState<Any?>
        composer.endReplaceGroup()
    }
    composer.endReplaceGroup()
    val multiLineData = (multiLineState.value as Pair<*, *>).first as List<*>
    composer.startReplaceGroup(1301474907)
    // The custom start and end dates start as null. They are held in remembered states that are
    // shared with the period and calendar callbacks and passed to the panel.
    var cachedStart = composer.rememberedValue()
    if (cachedStart === empty) {
        cachedStart = mutableStateOf(null)
        composer.updateRememberedValue(cachedStart)
    }
    val customStartState: State<*> = cachedStart as MutableState<Any?>
    var cachedEnd = composer.run { endReplaceGroup(); startReplaceGroup(1301477403); rememberedValue() }
    if (cachedEnd === empty) {
        cachedEnd = mutableStateOf(null)
        composer.updateRememberedValue(cachedEnd)
    }
    val customEndState: State<*> = cachedEnd as MutableState<Any?>
    composer.endReplaceGroup()
    composer.startReplaceGroup(1301481982)
    val dataChanged = composer.changed(multiLineData)
    var cachedLongRange = composer.rememberedValue()
    // Counts whole years from the first entry's date to the last, so the count reaches 2 only when
    // the list runs oldest first. Worked example: a first entry 25 months before the last gives 2
    // years and isLongRange true. The point date for period ordinal 2 then uses the MMMM yyyy
    // pattern.
    if (dataChanged || cachedLongRange === empty) {
        // Data spanning two years or more is labelled by month
        val firstDate = (multiLineData.firstOrNull() as ChartEntry?)?.date
        val lastDate = (multiLineData.lastOrNull() as ChartEntry?)?.date
        cachedLongRange = firstDate != null && lastDate != null && ChronoUnit.YEARS.between(firstDate, lastDate) >= 2L
        composer.updateRememberedValue(cachedLongRange)
    }
    val isLongRange = cachedLongRange as Boolean
    composer.endReplaceGroup()
    val modifier = Modifier
    val fillSize = modifier.fillMaxSize()
    // A full-screen Box with a background color holds one Column with all the content. The
    // calendar and the dialog are emitted after this Box closes.
    val screenModifier = fillSize.background(Color(composer.consume(LocalContext).getColor(2131100407)))
    val topStart = Alignment.TopStart
    val boxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
    val boxKeyHash = composer.compoundKeyHash.hashCode()
    val boxLocalMap = composer.currentCompositionLocalMap
    val boxMaterialized = composer.materialize(screenModifier)
    val boxFactory = ComposeUiNode.Constructor.also { composer.startReusableNode() }
    if (composer.inserting) {
        composer.createNode(boxFactory)
    } else {
        composer.useNode()
    }
    Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composer).set(boxLocalMap, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composer).set(boxKeyHash, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composer).set(boxMaterialized, ComposeUiNode.SetModifier)
    val columnModifier = modifier.fillMaxSize()
    val verticalTop = Arrangement.Top
    val columnPolicy = ColumnMeasurePolicy(verticalTop, Alignment.Start)
    val columnKeyHash = composer.compoundKeyHash.hashCode()
    val columnLocalMap = composer.currentCompositionLocalMap
    val columnMaterialized = composer.materialize(columnModifier)
    val columnFactory = ComposeUiNode.Constructor
    composer.startReusableNode()
    if (composer.inserting) {
        composer.createNode(columnFactory)
    } else {
        composer.useNode()
    }
    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composer).set(columnLocalMap, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composer).set(columnKeyHash, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)
    val columnScope: ColumnScope = ColumnScopeInstance
    (@Composable { Spacer(modifier.height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding())) } as (Composer, Int) -> Unit)(composer, 0)
    (@Composable { Spacer(modifier.height(11f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
    val titleRes = (uiState?.value as FullScreenChartUiState?)?.title
    composer.startReplaceGroup(-1857684976)
    val title = if (titleRes == null) null else composer.consume(LocalContext).resources.getString(titleRes)
    composer.endReplaceGroup()
    val titleText = title ?: ""
    val titleSize = 18.sp
    val selectedWidgetId = (uiState?.value as FullScreenChartUiState?)?.selectedWidgetId
    // Steps and water widgets get the SETTINGS action in the top bar; every other widget gets
    // EMPTY.
    val topBarAction = if (selectedWidgetId == MacroType.STEPS.widgetId()) {
        Gh.q_2.SETTINGS
    } else if (selectedWidgetId == MacroType.WATER.widgetId()) {
        Gh.q_2.SETTINGS
    } else {
        Gh.q_2.EMPTY
    }
    composer.startReplaceGroup(-1857670612)
    // onBack is wrapped once by ag.j_2(28, onBack) and wrapped again only when its slot reads
    // changed (32).
    val backChanged = (flags and 0x70) == 32
    var cachedBack = composer.rememberedValue()
    if (backChanged || cachedBack === empty) {
        cachedBack = ag.j_2(28, onBack)
        composer.updateRememberedValue(cachedBack)
    }
    val onBackClick = cachedBack as () -> Unit
    composer.endReplaceGroup()
    // The settings click handler is built again on every composition from the collected states and
    // both view models.
    val onSettingsClick = t1_2(uiState, extraState, vm, settingsViewModel, settingsState)
    d2_2.a(null, null, topBarAction, null, onBackClick, onSettingsClick, titleText, 0.0f, 0.0f, 2131296271,
        titleSize, composer, 0, 48, 795)
    (@Composable { Spacer(modifier.height(25f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
    val centerHorizontally = Alignment.CenterHorizontally
    if (isFetching) {
        // Placeholder layout while history data is loading
        composer.startReplaceGroup(-1751223643)
        // The placeholder column follows the real layout: two full-width 30 dp bars, a short and a
        // long text line with a value block between, a weighted block for the chart area, and a
        // thin bar. Every piece is shimmered with rounded corners.
        val loadingPolicy = ColumnMeasurePolicy(verticalTop, centerHorizontally)
        val loadingKeyHash = composer.compoundKeyHash.hashCode()
        val loadingLocalMap = composer.currentCompositionLocalMap
        val loadingMaterialized = composer.materialize(modifier)
        val loadingFactory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(loadingFactory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(loadingPolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composer).set(loadingLocalMap, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composer).set(loadingKeyHash, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composer).set(loadingMaterialized, ComposeUiNode.SetModifier)
        val horizontalPadding = 20f
        val placeholderPadded = modifier.padding(horizontal = horizontalPadding.dp)
        val cornerRadius = 50f
        val selectorPlaceholder = ((@Composable { placeholderPadded.shimmerForegroundEffect(RoundedCornerShape(cornerRadius.dp)) } as (Composer, Int) -> Modifier)(composer, 0)).fillMaxSize()
        val selectorHeight = 30f
        (@Composable { Box(selectorPlaceholder.height(selectorHeight.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        val sectionSpacing = 40f
        (@Composable { Spacer(modifier.height(sectionSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        (@Composable { Box(((modifier.padding(horizontal = horizontalPadding.dp).shimmerForegroundEffect(RoundedCornerShape(cornerRadius.dp))).fillMaxSize()).height(selectorHeight.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        (@Composable { Spacer(modifier.height(sectionSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        val shortLine = ((@Composable { modifier.shimmerForegroundEffect(RoundedCornerShape(cornerRadius.dp)) } as (Composer, Int) -> Modifier)(composer, 0)).width(150f.dp)
        val lineHeight = 15f
        (@Composable { Box(shortLine.height(lineHeight.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        val lineSpacing = 10f
        (@Composable { Spacer(modifier.height(lineSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        val valuePlaceholder =
            (@Composable { modifier.shimmerForegroundEffect(RoundedCornerShape(cornerRadius.dp)) } as (Composer, Int) -> Modifier)(composer, 0)
        val longWidth = 200f
        (@Composable { Box(valuePlaceholder.width(longWidth.dp).height(sectionSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        (@Composable { Spacer(modifier.height(lineSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        (@Composable { Box(((modifier.shimmerForegroundEffect(RoundedCornerShape(cornerRadius.dp))).width(longWidth.dp)).height(lineHeight.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        (@Composable { Spacer(modifier.height(cornerRadius.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        (@Composable { Box(with(columnScope) { ((modifier.padding(horizontal = horizontalPadding.dp).shimmerForegroundEffect(RoundedCornerShape(horizontalPadding.dp))).fillMaxSize()).weight(1.0f) }) } as (Composer, Int) -> Unit)(composer, 0)
        (@Composable { Spacer(modifier.height(lineSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        (@Composable { Box(((modifier.padding(horizontal = horizontalPadding.dp).shimmerForegroundEffect(RoundedCornerShape(lineSpacing.dp))).fillMaxSize()).height(lineHeight.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        (@Composable { Spacer(modifier.height(longWidth.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        composer.endNode()
        composer.endReplaceGroup()
    } else {
        // The controls differ by chart type. Line charts get PeriodSelector and 56 dp of space.
        // Bar charts get ChartViewModeSection with the week-label flag, calendar visibility and
        // the widget id.
        composer.startReplaceGroup(-1748529650)
        if (!isBarChart) {
            composer.startReplaceGroup(-1748849942)
            val currentPeriod = chartState.a()
            val onPeriodSelected = B0.i0_2(vm, customStartState, customEndState, selectedPeriodState, 21)
            PeriodSelector(currentPeriod, onPeriodSelected, composer, 0)
            (@Composable { Spacer(modifier.height(56f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1748181954)
            val viewMode = (uiState?.value as FullScreenChartUiState?)?.viewMode
            val canShowWeekLabel = (uiState?.value as FullScreenChartUiState?)?.canShowWeekLabel == true
            val customCalendarIsVisible = (uiState?.value as FullScreenChartUiState?)?.customCalendarIsVisible == true
            val widgetId = (uiState?.value as FullScreenChartUiState?)?.selectedWidgetId
            ChartViewModeSection(vm, viewMode, canShowWeekLabel, customCalendarIsVisible, isFetching, widgetId,
                composer, 8)
            composer.endReplaceGroup()
        }
        composer.startReplaceGroup(-1857490899)
        if (isBarChart) {
            (@Composable { Spacer(modifier.height(42f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            val headerState = uiState?.value as FullScreenChartUiState?
            val userLanguage = (extraState?.value as ProgressTrackerExtraUiState?)?.userLanguage
            // The user language from the extra state goes in as periodLabel, which the header
            // passes to its date formatters.
            ChartRangeHeader(headerState, vm, userLanguage, isFetching, composer, 64)
        }
        composer.endReplaceGroup()
        // showCharts is false only when the current chart type's state exists and reports
        // showNoDataYetError as true. A null state counts as having data.
        val showCharts = if (!isBarChart) {
            lineChartState == null || (lineChartState.value as DraletoComposeChartData?)?.showNoDataYetError != true
        } else {
            barChartState == null ||
                    (barChartState.value as FullScreenBarChartVisibleData?)?.showNoDataYetError != true
        }
        composer.startReplaceGroup(-1857471684)
        // The summary card appears only for bar charts with data. It gets the selected widget id
        // as unitLabel and the user language as aggregation.
        if (showCharts && isBarChart) {
            val lineData = lineChartState?.value as DraletoComposeChartData?
            val widgetId = (uiState?.value as FullScreenChartUiState?)?.selectedWidgetId
            val viewMode = (uiState?.value as FullScreenChartUiState?)?.viewMode
            val userLanguage = (extraState?.value as ProgressTrackerExtraUiState?)?.userLanguage
            ChartSummaryCard(lineData, widgetId, viewMode, userLanguage,
                barChartState?.value as FullScreenBarChartVisibleData?, composer, 0)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1857448828)
        // Line charts with data show the selected point's date and values, but only when
        // chartState.b() returns a point.
        if (!isBarChart && (lineChartState == null ||
                    (lineChartState.value as DraletoComposeChartData?)?.showNoDataYetError != true)
        ) {
            val selectedPoint = chartState.b()
            if (selectedPoint != null) {
                val chartData = lineChartState?.value as DraletoComposeChartData?
                val pointColumnModifier = modifier.fillMaxSize().padding(horizontal = 12f.dp)
                val pointPolicy = ColumnMeasurePolicy(verticalTop, centerHorizontally)
                val pointKeyHash = composer.compoundKeyHash.hashCode()
                val pointLocalMap = composer.currentCompositionLocalMap
                val pointMaterialized = composer.materialize(pointColumnModifier)
                val pointFactory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(pointFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(pointPolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composer).set(pointLocalMap, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composer).set(pointKeyHash, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composer).set(pointMaterialized, ComposeUiNode.SetModifier)
                // Date text by the period's ordinal. Ordinal 1 formats the pair
                // DateUtils.getWeekRange returns for the point's date through pd.n_2.D. Ordinal 2
                // does the same unless isLongRange, in which case it uses month and year. Ordinals
                // 0 and 3 use a long single date. Any other ordinal throws.
                val dateText: String = when (chartState.a().ordinal) {
                    1 -> {
                        val week = DateUtils.getWeekRange(selectedPoint.a())
                        val weekStart = week.first as LocalDate
                        val weekEnd = week.second as LocalDate
                        val userLanguage = (extraState?.value as ProgressTrackerExtraUiState?)?.userLanguage
                        pd.n_2.D(localContext, weekStart, weekEnd, userLanguage)
                    }
                    2 -> {
                        if (isLongRange) {
                            selectedPoint.a().format(DateTimeFormatter.ofPattern("MMMM yyyy"))
                        } else {
                            val week = DateUtils.getWeekRange(selectedPoint.a())
                            val weekStart = week.first as LocalDate
                            val weekEnd = week.second as LocalDate
                            val userLanguage = (extraState?.value as ProgressTrackerExtraUiState?)?.userLanguage
                            pd.n_2.D(localContext, weekStart, weekEnd, userLanguage)
                        }
                    }
                    0, 3 -> {
                        val date = selectedPoint.a()
                        val userLanguage = (extraState?.value as ProgressTrackerExtraUiState?)?.userLanguage
                        DateUtils.formatDateLong(date, localContext, userLanguage)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                (@Composable { Text(dateText, style = unnamed.TextStyles.tertiary16().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)))) } as (Composer, Int) -> Unit)(composer, 0)
                (@Composable { Spacer(modifier.height(20f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                val valuesRowPolicy = RowMeasurePolicy(Arrangement.Start, Alignment.Top)
                val valuesKeyHash = composer.compoundKeyHash.hashCode()
                val valuesLocalMap = composer.currentCompositionLocalMap
                val valuesMaterialized = composer.materialize(modifier)
                val valuesFactory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(valuesFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(valuesRowPolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composer).set(valuesLocalMap, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composer).set(valuesKeyHash, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composer).set(valuesMaterialized, ComposeUiNode.SetModifier)
                // The point's first y value, if present, is the main value, and its second is the
                // secondary value. Both are formatted with oe.l_2.l(value, 15, false).
                val mainValue = selectedPoint.b().getOrNull(0) as Float?
                composer.startReplaceGroup(1070864758)
                if (mainValue != null) {
                    val formattedValue = oe.l_2.l(mainValue, 15, false)
                    val mainMetric = chartData?.mainMetric ?: ""
                    val chartLegendText = chartData?.chartLegendText ?: ""
                    // The main value relies on ChartValueLabel's defaults (defaults 104), so its
                    // legend color, validData and click all come from there. It is not
                    // highlighted, so no info icon appears.
                    ChartValueLabel(formattedValue, mainMetric, chartLegendText, Color.Unspecified, false, false, null, composer,
                        24576, 104)
                }
                composer.endReplaceGroup()
                val secondaryValue = selectedPoint.b().getOrNull(1) as Float?
                composer.startReplaceGroup(1070882798)
                if (secondaryValue != null) {
                    (@Composable { Spacer(modifier.width(24f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    val formattedValue = oe.l_2.l(secondaryValue, 15, false)
                    val secondaryMetric = chartData?.secondaryMetric ?: ""
                    val secondaryChartLegendText = chartData?.secondaryChartLegendText ?: ""
                    // The secondary value supplies the main line color and validData true, so its
                    // legend mark is the dashed one. It is also highlighted, showing the info
                    // icon, whose tap runs Gh.Q_2(vm, 9).
                    ChartValueLabel(formattedValue, secondaryMetric, secondaryChartLegendText,
                        Color(composer.consume(LocalContext).getColor(2131100783)), true, true, Gh.Q_2(vm, 9), composer, 221184, 0)
                }
                composer.endReplaceGroup()
                composer.endNode()
                composer.startReplaceGroup(-1953154840)
                val differenceValue = chartData?.differenceValue
                // differenceValue is shown under the values, in a smaller muted style, only when
                // it is non-null and non-empty.
                if (differenceValue != null && differenceValue.length != 0) {
                    val differenceModifier = modifier.padding(top = 5f.dp)
                    (@Composable { BasicText(differenceValue, modifier = differenceModifier, style = unnamed.TextStyles.secondary15().copy(color = Color(composer.consume(LocalContext).getColor(2131100050)), fontSize = 14.sp)) } as (Composer, Int) -> Unit)(composer, 0)
                }
                composer.endReplaceGroup()
                composer.endNode()
            }
        }
        composer.endReplaceGroup()
        val panelState = uiState?.value as FullScreenChartUiState?
        composer.startReplaceGroup(-1857284363)
        // The panel is drawn only once the full-screen state has a value. Its Box takes the
        // Column's remaining height through weight 1, which keeps the bottom action row below it.
        if (panelState != null) {
            (@Composable { Spacer(modifier.height(40f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            val panelModifier = with(columnScope) { modifier.fillMaxSize().weight(1.0f) }
            val panelPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
            val panelKeyHash = composer.compoundKeyHash.hashCode()
            val panelLocalMap = composer.currentCompositionLocalMap
            val panelMaterialized = composer.materialize(panelModifier)
            val panelFactory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(panelFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(panelPolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composer).set(panelLocalMap, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composer).set(panelKeyHash, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composer).set(panelMaterialized, ComposeUiNode.SetModifier)
            val viewMode = (uiState!!.value as FullScreenChartUiState).viewMode
            // viewMode falls back to MONTHLY. showNoDataView is the inverse of showCharts, and
            // chartViewModel is null when no activity was found. uiState is non-null here, since
            // panelState came from it.
            FullScreenChartPanel(vm, panelState, viewMode ?: ChartViewMode.MONTHLY, panelWidgetsState.value as List<*>,
                !showCharts, chartViewModel as h1_2?, chartState, selectedPeriodState.value as TimeRange, multiLineData,
                isLongRange, (multiLineState.value as Pair<*, *>).second as Boolean,
                customStartState.value as LocalDate?, customEndState.value as LocalDate?, composer, 134483976)
            composer.endNode()
        }
        composer.endReplaceGroup()
        (@Composable { Spacer(modifier.fillMaxSize().height(42f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        composer.startReplaceGroup(-1739736035)
        val dividerModifier = modifier.fillMaxSize().height(23f.dp)
        val rowPadding = 18f
        (@Composable { HorizontalDivider(modifier = dividerModifier.padding(horizontal = rowPadding.dp), thickness = 1f.dp, color = Color(composer.consume(LocalContext).getColor(2131102387))) } as (Composer, Int) -> Unit)(composer, 0)
        val actionBase = if (isFetching) {
            (@Composable { modifier.shimmerForegroundEffect() } as (Composer, Int) -> Modifier)(composer, 0)
        } else {
            modifier
        }
        // The action row fills the width with 18 dp side padding, the same inset as the divider
        // above it. Its click runs Xf.k0_2 with the UI state, onTrueWeight, vm and showLineChart.
        var actionModifier = actionBase.fillMaxSize().padding(horizontal = rowPadding.dp)
        if (!isFetching) {
            actionModifier = actionModifier.then(app.notifications4.ViewExtensions.onClickModifier(modifier, Xf.k0_2(uiState, onTrueWeight, vm, showLineChart)))
        }
        val actionRowPolicy = RowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically)
        val actionKeyHash = composer.compoundKeyHash.hashCode()
        val actionLocalMap = composer.currentCompositionLocalMap
        val actionMaterialized = composer.materialize(actionModifier)
        val actionFactory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(actionFactory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(actionRowPolicy, ComposeUiNode.SetMeasurePolicy); Updater<ComposeUiNode>(composer).set(actionLocalMap, ComposeUiNode.SetResolvedCompositionLocals); Updater<ComposeUiNode>(composer).set(actionKeyHash, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composer).set(actionMaterialized, ComposeUiNode.SetModifier)
        val actionIconModifier = modifier.size(19f.dp)
        val actionIcon = (@Composable { painterResource(2131232220) } as (Composer, Int) -> Painter)(composer, 0)
        val actionIconTint = Color(composer.consume(LocalContext).getColor(2131099993))
        (@Composable { Image(actionIcon, null, modifier = actionIconModifier, colorFilter = ColorFilter.tint(actionIconTint)) } as (Composer, Int) -> Unit)(composer, 0)
        (@Composable { Spacer(modifier.width(8f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight; must be greater than zero")
        }
        // The weighted label takes the free width, which pushes the chevron to the row's end.
        val labelWeight = LayoutWeightElement(1.0f, true)
        val actionLabel = composer.consume(LocalContext).resources.getString(2132088609)
        val actionLabelSize = 16.sp
        val actionFont = FontFamily(Font(2131296271))
        val actionLabelColor = Color(composer.consume(LocalContext).getColor(2131099993))
        (@Composable { BasicText(actionLabel, modifier = labelWeight, style = TextStyle(actionLabelColor, actionLabelSize, null, actionFont, 0L, null, 0, 0, 0L, null, null, 16777180)) } as (Composer, Int) -> Unit)(composer, 0)
        val chevron = (@Composable { painterResource(2131230970) } as (Composer, Int) -> Painter)(composer, 0)
        val chevronTint = Color(composer.consume(LocalContext).getColor(2131099993))
        (@Composable { Image(chevron, null, colorFilter = ColorFilter.tint(chevronTint)) } as (Composer, Int) -> Unit)(composer, 0)
        composer.endNode()
        composer.endReplaceGroup()
        (@Composable { Spacer(modifier.fillMaxSize().height(44f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        composer.endReplaceGroup()
    }
    // A bottom spacer the height of the navigation bar inset keeps the content clear of that bar,
    // as the status bar spacer does at the top.
    val bottomModifier = modifier.fillMaxSize()
    (@Composable { Spacer(bottomModifier.height(((@Composable { WindowInsets.navigationBars.asPaddingValues() } as (Composer, Int) -> PaddingValues)(composer, 0).calculateBottomPadding().value).dp)) } as (Composer, Int) -> Unit)(composer, 0)
    composer.endNode()
    composer.endNode()
    // The custom calendar is emitted after the Box only while customCalendarIsVisible is set. Its
    // two callbacks are Gh.Q_2(vm, 10) and B0.a1_2 built with the shared period and custom date
    // states.
    composer.startReplaceGroup(1302055590)
    val calendarState = uiState?.value as FullScreenChartUiState?
    if (calendarState != null && calendarState.customCalendarIsVisible) {
        L7.f_2.s(Gh.Q_2(vm, 10), B0.a1_2(vm, uiState, selectedPeriodState, customStartState, customEndState, 22),
            composer, 0)
    }
    composer.endReplaceGroup()
    // The dialog is emitted through V.e_2.B with Gh.Q_2(vm, 5) only while the full-screen state
    // has showTrueWeightDialog set.
    if (uiState != null) {
        val dialogState = uiState.value as FullScreenChartUiState?
        if (dialogState != null && dialogState.showTrueWeightDialog) {
            V.e_2.B(Gh.Q_2(vm, 5), composer, 0)
        }
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope({ restartComposer: Composer, _: Int -> FullScreenChartScreen(vm, onBack, onTrueWeight, restartComposer, changed or 1) })
    }
}
