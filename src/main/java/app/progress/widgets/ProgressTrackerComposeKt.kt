/*
 * Builds the progress-tracking screen in Compose. It lays out a reorderable two-column grid of
 * widget cards, and it also provides the weight-goal row, chart wrapper, empty, locked and loading
 * placeholders, a section header and a body-measures card. ProgressScreen collects several
 * ProgressTrackerViewModel flows and decides which widget list is shown and which widgets in it
 * are visible. It hands each visible widget to WidgetContainer. During a drag, the order is
 * mirrored into a local list and each move is forwarded to moveWidget. indexOfNthVisible turns
 * grid positions, which count only visible widgets, back into positions in the full list. The
 * shape and padding constants are shared so cards, shadows and shimmer outlines match.
 */
@file:JvmName("ProgressTrackerComposeKt")

package app.progress.widgets

import android.util.Log
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chart2.ChartMode
import app.chart2.BarChart
import app.chart2.ChartSelection
import app.chart2.drawLineChart as LineChart
import app.chart2.LineChartData
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.MetricValueStyle
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.WidgetCaptionStyle
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.WidgetSelectorSheet
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.WidgetTitleStyle
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetUi
import dialogs.ConfirmationDialog
import modifiers.cardShadow
import app.time.findActivity
import dialogs.WidgetOptionsDialog
import java.time.LocalDate
import kotlin.math.abs
import kotlin.math.roundToInt
import app.plan.coroutines.PlanViewModel
import app.migrations.AppPreferences
import app.progress.chart.ProgressTrackerViewModel
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyGridState
import unnamed.AppTypography.bodyStyle
import unnamed.AppTypography.sectionStyle as headerStyle
import unnamed.AppTypography.titleStyle
import uiutils.adaptiveSp
import uiutils.pxToDp
import app.notifications4.onClickModifier as safeClickable
import app.notifications4.clickableWithDelay as throttledClickable
import app.menu.coroutines.UserDataViewModel as UserViewModel
import app.widgets.getAllWidgets
import androidx.compose.ui.unit.sp

/**
 * Corner radius used for the card shape, the light-theme shadow and the loading shimmer in
 * WidgetContainer, so all three outlines coincide.
 */
val WidgetCornerRadius = 28.dp
/**
 * Outer padding around each widget card, also reused as side spacing by the section header and the
 * sync banner.
 */
val WidgetPadding = 7.dp
/**
 * Vertical gap that MetricValueRow places above its value line.
 */
val MetricTopSpacing = 8.dp

/**
 * Shows an icon and a localized label for a goal text, and draws nothing when the text is null.
 * Matching is exact on the three label strings, and any other text falls back to the same icon and
 * label as "Mantener Peso".
 */
@Composable
fun GoalOption(text: String?) {
    if (text == null) return
    val painter = when (text) {
        "Mantener Peso" -> painterResource(id = 2131232683)
        "Perder Peso" -> painterResource(id = 2131232682)
        "Ganar Peso" -> painterResource(id = 2131232684)
        else -> painterResource(id = 2131232683)
    }
    // Uses the same three keys as the painter, so the icon and the text always come from the same
    // branch.
    val label = when (text) {
        "Mantener Peso" -> stringResource(2132085409)
        "Perder Peso" -> stringResource(2132084365)
        "Ganar Peso" -> stringResource(2132084703)
        else -> stringResource(2132085409)
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(28.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        BasicText(
            text = label,
            style = titleStyle().copy(
                color = colorResource(2131099993),
                fontSize = 18.sp
            )
        )
    }
}

/**
 * Shows how far the user is toward a weight goal. Inputs arrive in kilograms and are converted for
 * display. When the label is "Mantener Peso", it draws a band around the goal. For any other
 * label, it draws the current weight, the change since the start, the goal, an animated progress
 * bar and a footer with an edit link or the remaining time. Only "Ganar Peso" and "Perder Peso"
 * give the bar a non-zero fill.
 */
@Composable
fun WeightChangeRow(
    modifier: Modifier,
    label: String,
    startValue: Double,
    endValue: Double,
    goal: Double,
    useImperial: Boolean,
    remainingDays: Int?,
    showEditGoal: Boolean,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    val unit = if (!useImperial) "kg" else "lbs"
    // Imperial goes through kgToLb. Metric is rounded to one decimal by formatting and parsing
    // back, so later arithmetic uses the same number the user sees.
    val currentWeight = if (useImperial) app.util.UnitConverter.kgToLb(endValue, false)
    else app.util.UnitConverter.format(endValue, 1).toDouble()
    val goalWeight = if (useImperial) app.util.UnitConverter.kgToLb(goal, false)
    else app.util.UnitConverter.format(goal, 1).toDouble()
    // The delta is computed in display units from the same converted values, so its sign and size
    // match the shown weights. Example, metric: start 80.0 and end 78.46 give 78.5 − 80.0 = −1.5,
    // shown as "(-1.5 kg)".
    val delta = currentWeight - (if (useImperial) app.util.UnitConverter.kgToLb(startValue, false)
    else app.util.UnitConverter.format(startValue, 1).toDouble())
    // A zero delta would get "-", but the delta text is hidden when delta is exactly 0.0.
    val sign = if (delta > 0.0) "+" else "-"
    // The fraction is the distance covered over the distance needed, using raw kilogram inputs.
    // Example, losing weight: start 90, goal 80, now 85 gives (90 − 85) / 10 = 0.5. The remember
    // has no keys, so this initial value is computed once, and later input changes reach the bar
    // only through the effect below.
    val progress = remember {
        Animatable(
            when (label) {
                "Ganar Peso" -> (endValue.toFloat() - startValue.toFloat()) / abs(goal - startValue).toFloat()
                "Perder Peso" -> (startValue.toFloat() - endValue.toFloat()) / abs(goal - startValue).toFloat()
                else -> 0f
            }
        )
    }
    // Restarts whenever one of the three weights changes and animates from the current value to
    // the new target. The label is not a key, so a label change alone does not restart it.
    LaunchedEffect(endValue, startValue, goal) {
        val target = when (label) {
            "Ganar Peso" -> (endValue.toFloat() - startValue.toFloat()) / abs(goal - startValue).toFloat()
            "Perder Peso" -> (startValue.toFloat() - endValue.toFloat()) / abs(goal - startValue).toFloat()
            else -> 0f
        }
        // Clamping keeps overshoot past the goal, or movement the wrong way, inside the 0 to 1 bar
        // range.
        progress.animateTo(target.coerceIn(0f, 1f))
    }
    if (label == "Mantener Peso") {
        // Maintenance band: at least 2 units or 2.5% around the goal weight
        val lowerBound = minOf((0.975 * goalWeight).toInt(), (goalWeight - 2.0).roundToInt())
        // The upper bound mirrors the lower one with 102.5% truncated and goal + 2 rounded. Goal
        // 70 gives max(71, 72) = 72, and goal 100 gives max(102, 102) = 102.
        val upperBound = maxOf((goalWeight * 1.025).toInt(), (goalWeight + 2.0).roundToInt())
        val lowerLabel = "$lowerBound $unit"
        val upperLabel = "$upperBound $unit"
        val goalLabel = "${app.util.UnitConverter.format(goalWeight, 1)} $unit"
        val currentLabel = "${app.util.UnitConverter.format(currentWeight, 1)} $unit"
        // The margin widens the drawn scale by 2 units beyond each bound. In imperial it is 2 kg
        // converted to pounds and rounded.
        val margin = if (useImperial) app.util.UnitConverter.kgToLb(2, false).roundToInt() else 2
        val rangeStart = lowerBound - margin
        // Places the current weight on a scale from lowerBound − margin to upperBound + margin.
        // Example, goal 70 kg at 71 kg: the scale is 66 to 74, so (71 − 66) / 8 = 0.625.
        val rangeProgress = (currentWeight - rangeStart).toFloat() / (upperBound + margin - rangeStart)
        // An exact 0 means the weight sits right at the scale's start. In that case the composable
        // returns and the band row is not drawn.
        if (rangeProgress == 0f) return
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            // The position is clamped to 0..1 before it is passed on, together with the four
            // labels. The caller's modifier gets the 0.85 row weight here.
            com.google.common.reflect.v_2.G(
                rangeProgress.coerceIn(0f, 1f),
                0f,
                0f,
                lowerLabel,
                upperLabel,
                goalLabel,
                currentLabel,
                modifier.weight(0.85f)
            )
        }
    } else {
        // Reads the animated value, so the colour can switch while the bar animates. At zero
        // progress the second colour resource is used.
        val differenceColor = colorResource(if (progress.value > 0f) 2131101765 else 2131101766)
        Column(modifier = modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The absolute value keeps a negative reading from showing a minus sign next to
                // the weight.
                BasicText(
                    text = "${app.util.UnitConverter.formatChartValue(abs(currentWeight), false)} $unit",
                    style = titleStyle().copy(color = colorResource(2131099993), fontSize = adaptiveSp(16))
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The bracketed change is left out when start and end round to the same display
                // value.
                if (delta != 0.0) {
                    BasicText(
                        text = "($sign${app.util.UnitConverter.format(abs(delta), 1)} $unit)",
                        style = titleStyle().copy(color = differenceColor, fontSize = adaptiveSp(16))
                    )
                }
                // The weighted spacer pushes the goal icon and goal weight to the row's end.
                Spacer(modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.width(5.dp))
                Image(
                    painter = painterResource(id = 2131232646),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(colorResource(2131100725))
                )
                Spacer(modifier = Modifier.width(2.dp))
                BasicText(
                    text = "${app.util.UnitConverter.format(goalWeight, 1)} $unit",
                    style = titleStyle().copy(color = colorResource(2131099993), fontSize = adaptiveSp(16))
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // Fixed 8 dp rounded track. The fill is drawn inside it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .background(colorResource(2131100072), RoundedCornerShape(100))
            ) {
                // The progress goes in as a lambda that reads the Animatable rather than as a
                // captured number, so the current animated value is read whenever the lambda runs.
                com.facebook.appevents.i_2.d(
                    Modifier.height(10.dp),
                    { progress.value },
                    colorResource(2131100010),
                    colorResource(2131100346),
                    true
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Chooses between a row with an edit link that calls onClick and a row showing the
            // time left to the goal.
            if (showEditGoal) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = 2131233363),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        colorFilter = ColorFilter.tint(colorResource(2131100681))
                    )
                    BasicText(
                        text = stringResource(2132086527),
                        modifier = Modifier.padding(start = 4.dp),
                        style = bodyStyle().copy(color = colorResource(2131101775), fontSize = adaptiveSp(14))
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The edit link uses the throttled clickable with 1000L, so onClick does not
                    // go through the plain clickable path.
                    BasicText(
                        text = stringResource(2132086543),
                        modifier = Modifier.throttledClickable(1000L) { onClick() },
                        style = bodyStyle().copy(
                            color = colorResource(2131101775),
                            fontSize = adaptiveSp(14),
                            textDecoration = TextDecoration.Underline
                        )
                    )
                }
            } else {
                Row(modifier = Modifier.fillMaxWidth()) {
                    Image(
                        painter = painterResource(id = 2131233363),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        colorFilter = ColorFilter.tint(colorResource(2131100681))
                    )
                    BasicText(
                        text = stringResource(2132086562),
                        modifier = Modifier.padding(start = 4.dp),
                        style = bodyStyle().copy(color = colorResource(2131101775), fontSize = adaptiveSp(14))
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // A missing day count is treated as 1, which lands in the seven-days-or-fewer
                    // branch.
                    val days = remainingDays ?: 1
                    // Up to 7 days shows a single fixed string. Longer spans use integer division
                    // into whole weeks: 13 days gives 1 week (singular resource), and 20 days
                    // gives 2 weeks (plural resource).
                    val remainingText = if (days <= 7) {
                        context.getString(2132085221)
                    } else {
                        val weeks = days / 7
                        if (weeks == 1) {
                            "1 " + context.getString(2132088698)
                        } else {
                            "$weeks " + context.getString(2132088704)
                        }
                    }
                    BasicText(
                        text = remainingText,
                        modifier = Modifier.padding(start = 4.dp),
                        style = bodyStyle().copy(color = colorResource(2131101775), fontSize = adaptiveSp(14))
                    )
                }
            }
        }
    }
}

/**
 * Hosts the widget grid. It collects the UI state, saved widgets, extra state and sheet visibility
 * from the view model, and it shows nothing until the shared user is present. It chooses a source
 * list, filters it to visible widgets and renders each in a reorderable grid cell. During a drag,
 * a local copy holds the order and each step is also sent to the view model. The widget selector
 * sheet and the options dialog are composed after the grid.
 */
@Composable
fun ProgressScreen(
    viewModelState: ProgressTrackerViewModel?,
    planViewModel: PlanViewModel,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // The user view model is shared with the hosting activity
    val activity = findActivity(LocalView.current.context)
    // If no activity is found, this stays null, the user state below is null, and the screen
    // returns before drawing anything.
    val userViewModel = activity?.let { hiltViewModel<UserViewModel>(it) }
    Log.d("moveWidgetItem", "activity is null: ${activity == null}")
    val lazyGridState = rememberLazyGridState()
    val hasScrolledToTop = remember { mutableStateOf(false) }
    // Starts from a default ProgressTrackerUiState and is restarted when a different view model
    // instance is passed in. A null view model leaves the default in place.
    val uiState = produceState(ProgressTrackerUiState(), viewModelState) {
        viewModelState?.progressTrackerUiState?.collect { value = it }
    }
    val savedWidgets = viewModelState?.savedWidgets?.collectAsState()
    val extraUiState = viewModelState?.progressExtraState?.collectAsState()
    val isWidgetSheetVisible = viewModelState?.isWidgetSheetVisible?.collectAsState()
    val user = userViewModel?.user?.observeAsState()
    // Leaving early here means the grid, sheet and dialog are not composed until the user value
    // has arrived.
    if (user?.value == null) return

    var showOptionsDialog by remember { mutableStateOf(false) }
    val screenWidth = pxToDp(LocalWindowInfo.current.containerSize.width)
    // Screen width minus 14 dp and 36 dp, halved for two columns. Example: 400 dp gives (400 − 50)
    // / 2 = 175 dp wide and about 200.3 dp tall after the 1.1446154 factor. Both values are keyed
    // on the width and are recomputed when it changes.
    val widgetWidth = remember(screenWidth) { mutableStateOf((screenWidth - 14.dp - 36.dp) / 2) }
    val widgetHeight = remember(screenWidth) { mutableStateOf(widgetWidth.value * 1.1446154f) }

    Log.d("WIDGET_LOGIC", "isLoading: ${uiState.value.isLoading}")
    Log.d("WIDGET_LOGIC", "isLoading: ${uiState.value.widgets}")

    val healthConnectPrefs = viewModelState?.healthConnectPrefs?.collectAsStateWithLifecycle()
    // Scrolls to the first item the first time the banner flag turns true. The remembered flag
    // stops later toggles from scrolling again.
    LaunchedEffect(uiState.value.isHealthConnectBannerShow) {
        if (uiState.value.isHealthConnectBannerShow == true && !hasScrolledToTop.value) {
            lazyGridState.animateScrollToItem(0)
            hasScrolledToTop.value = true
        }
    }

    val isLoading = uiState.value.isLoading
    // Once a drag starts, the local list holds the working order. The grid shows it for as long as
    // dragging is true and the list is not empty.
    val isDragging = remember { mutableStateOf(false) }
    val reorderedWidgets = remember { mutableStateListOf<ProgressTrackerWidgetUi>() }
    // While loading with no fresh widgets, fall back to the last saved ones
    val currentWidgets = if (isLoading && uiState.value.widgets.isEmpty()) {
        savedWidgets?.value ?: emptyList()
    } else {
        uiState.value.widgets
    }
    // A drag in progress takes precedence over both the fresh and the saved lists.
    val displayedWidgets = if (isDragging.value && reorderedWidgets.isNotEmpty()) reorderedWidgets else currentWidgets
    // While the saved fallback is on screen, every widget is shown. Otherwise only active ones
    // are. The same predicate is passed to indexOfNthVisible, so grid positions map to the same
    // items the grid displays.
    val isWidgetShown: (ProgressTrackerWidgetUi) -> Boolean = if (isLoading && uiState.value.widgets.isEmpty()) {
        { true }
    } else {
        { it.isActive }
    }
    val visibleWidgets = displayedWidgets.filter(isWidgetShown)
    // from and to are grid positions that count only visible items. The first move copies the
    // displayed list into the local list, and both indices are then mapped into the full list.
    // Example: with [A active, B inactive, C active], dragging C from grid 1 to grid 0 maps to 2 →
    // 0, giving [C, A, B] and moveWidget(2, 0).
    val reorderableState = rememberReorderableLazyGridState(lazyGridState) { from, to ->
        if (reorderedWidgets.isEmpty()) reorderedWidgets.addAll(displayedWidgets)
        isDragging.value = true
        val fromIndex = indexOfNthVisible(from.index, reorderedWidgets, isWidgetShown)
        val toIndex = indexOfNthVisible(to.index, reorderedWidgets, isWidgetShown)
        // A −1 from either lookup means the position was past the last visible item. The move is
        // then skipped both locally and in the view model.
        if (fromIndex >= 0 && toIndex >= 0) {
            reorderedWidgets.add(toIndex, reorderedWidgets.removeAt(fromIndex))
            viewModelState?.moveWidget(fromIndex, toIndex)
        }
    }

    // Created once per composition and reused for the preference read below.
    val preferences = remember { mutableStateOf(AppPreferences(context)) }
    // Re-runs when the sync flag or the stored banner-dismissed preference changes. The preference
    // is read during composition, so a change is only noticed on a later recomposition.
    LaunchedEffect(
        healthConnectPrefs?.value?.isAtLeatOneSyncOnForProgressTrackerScreen,
        preferences.value.prefs.getBoolean("closeSyncHealthDataShow", true)
    ) {
        viewModelState?.updateHealthConnectBanner(healthConnectPrefs?.value, preferences.value)
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.padding(horizontal = 11.dp),
        state = lazyGridState
    ) {
        // widgetId is both the grid key and the reorder key. The lazy grid requires keys to be
        // unique, so two widgets with the same id cannot be shown together.
        items(visibleWidgets, key = { it.widgetId }) { widget ->
            ReorderableItem(reorderableState, key = widget.widgetId) { isItemDragging ->
                val extraState = extraUiState?.value ?: return@ReorderableItem
                // An item slot composes nothing until the extra UI state has a value. enabled
                // receives the per-item dragging flag, which WidgetContainer uses to pick the
                // highlighted card colour.
                WidgetContainer(
                    modifier = Modifier,
                    enabled = isItemDragging,
                    ui = widget,
                    width = widgetWidth.value,
                    height = widgetHeight.value,
                    index = visibleWidgets.indexOf(widget),
                    state = extraState,
                    isLoading = isLoading,
                    selectedTimestamp = null,
                    viewModel = viewModelState,
                    onOptionsClick = { showOptionsDialog = true },
                    onDeleteClick = { viewModelState?.removeWidget(widget) },
                    isReordering = isDragging.value,
                    isPreview = false,
                    onAction = { viewModelState?.onWidgetClick(it) }
                )
            }
        }
    }

    // Anything other than a true value keeps the sheet hidden. Dismissing it writes false back to
    // the view model.
    val isSheetVisible = isWidgetSheetVisible?.value == true
    WidgetSelectorSheet(userViewModel, viewModelState, planViewModel, isSheetVisible) {
        viewModelState?.setWidgetSheetVisible(false)
    }
    // The flag is set by the options callback of any card and is cleared when the dialog closes.
    WidgetOptionsDialog(viewModelState, showOptionsDialog) { showOptionsDialog = false }
}

/**
 * Fixed caption text with asymmetric padding, styled from the shared widget caption style.
 */
@Composable
fun EmptyWidgetsMessage() {
    BasicText(
        text = stringResource(2132088699),
        modifier = Modifier.padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 5.dp),
        style = WidgetCaptionStyle.copy(color = colorResource(2131102765), fontSize = adaptiveSp(12))
    )
}

/**
 * Draws a widget's chart. It uses a bar chart when the widget id is in getAllWidgets and a line
 * chart otherwise. A null date falls back to today, and compact removes the line chart's second
 * padding.
 */
@Composable
fun LineChartWidget(
    modifier: Modifier,
    widgetId: String,
    visibleStartDate: LocalDate,
    visibleEndDate: LocalDate,
    date: LocalDate?,
    lineChartData: LineChartData,
    chartHeight: Float,
    strokeWidth: Float,
    compact: Boolean = false
) {
    // The remember has no keys, so the list from getAllWidgets is read once per composition and
    // not refreshed afterwards.
    val barChartWidgets = remember { mutableStateOf(getAllWidgets()) }
    if (barChartWidgets.value.any { it.id == widgetId }) {
        BarChart(
            modifier.fillMaxWidth(),
            lineChartData,
            11.dp,
            11.dp,
            chartHeight.dp,
            true,
            null,
            false,
            1,
            adaptiveSp(9),
            date ?: LocalDate.now(),
            visibleStartDate,
            visibleEndDate,
            false,
            widgetId,
            null,
            false,
            false,
            0.4f,
            false,
            ChartMode.WEEK,
            null,
            ChartSelection.DAY,
            false,
            true
        )
    } else {
        // Line charts use a 0 dp first padding, and in compact mode a 0 dp second padding as well.
        LineChart(
            modifier.fillMaxWidth(),
            lineChartData,
            0.dp,
            if (compact) 0.dp else 11.dp,
            chartHeight.dp,
            4,
            strokeWidth.dp,
            adaptiveSp(9),
            date ?: LocalDate.now(),
            visibleStartDate,
            visibleEndDate,
            compact,
            widgetId
        )
    }
}

/**
 * Centres an icon, a title resource and a message inside the available space. The spacing value is
 * placed above the content, used as its horizontal padding and placed again below the message.
 */
@Composable
fun WidgetEmptyState(
    ui: ProgressTrackerWidgetUi,
    spacing: Dp,
    iconRes: Int,
    titleRes: Int,
    message: String,
    onWidgetClick: ((ProgressTrackerWidgetUi) -> Unit)? = null,
    onClick: () -> Unit = {}
) {
    val titleTextStyle = WidgetTitleStyle.copy(
        color = colorResource(2131099993),
        fontSize = adaptiveSp(13),
        textAlign = TextAlign.Center
    )
    val messageTextStyle = bodyStyle().copy(
        color = colorResource(2131102765),
        fontSize = adaptiveSp(12),
        textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.height(spacing))
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.align(Alignment.Center).padding(horizontal = spacing),
            verticalArrangement = Arrangement.Center
        ) {
            // Minimum sizes keep small icons from collapsing the layout.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .heightIn(min = 48.dp)
                    .widthIn(min = 60.dp)
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.height(12.dp))
            BasicText(stringResource(titleRes), Modifier.fillMaxWidth(), titleTextStyle)
            Spacer(modifier = Modifier.height(2.dp))
            BasicText(message, Modifier.fillMaxWidth(), messageTextStyle)
            Spacer(modifier = Modifier.height(spacing))
        }
    }
}

/**
 * Draws an optional 18 dp icon and an optional single-line title. The 5 dp spacer is always
 * present, even with no icon. The title takes the remaining width and is cut off with an ellipsis
 * when too long.
 */
@Composable
internal fun TitleWithIcon(
    modifier: Modifier = Modifier,
    iconId: Int?,
    titleRes: Int?,
    horizontalPadding: Dp
) {
    Row(
        modifier = modifier.padding(horizontal = horizontalPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        iconId?.let { iconWidgetId ->
            Image(
                painter = painterResource(id = iconWidgetId),
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
        }
        Spacer(modifier = Modifier.width(5.dp))
        titleRes?.let { title ->
            BasicText(
                text = stringResource(title),
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = colorResource(2131102766),
                    fontSize = adaptiveSp(13),
                    fontFamily = FontFamily(Font(2131296269))
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Joins the two strings with no separator, so any spacing must already be part of them.
 */
@Composable
fun CaptionText(text1: String, text2: String, horizontalPadding: Dp) {
    val captionStyle = bodyStyle().copy(color = colorResource(2131102764), fontSize = adaptiveSp(14))
    Spacer(modifier = Modifier.width(2.dp))
    BasicText(
        text = text1 + text2,
        modifier = Modifier.padding(horizontal = horizontalPadding),
        style = captionStyle
    )
}

/**
 * Locked-widget card: the widget's icon and title, with titleShort preferred over title, above a
 * centred lock image and two fixed English lines.
 */
@Composable
internal fun UnlockPremiumBanner(ui: ProgressTrackerWidgetUi, padding: Dp) {
    val titleTextStyle = WidgetTitleStyle.copy(
        color = colorResource(2131099993),
        fontSize = adaptiveSp(13),
        textAlign = TextAlign.Center
    )
    val messageTextStyle = bodyStyle().copy(
        color = colorResource(2131102765),
        fontSize = adaptiveSp(12),
        textAlign = TextAlign.Center
    )
    Column(modifier = Modifier.fillMaxSize().padding(padding)) {
        TitleWithIcon(
            iconId = ui.iconId,
            titleRes = ui.titleShort ?: ui.title,
            horizontalPadding = 0.dp
        )
        // The weight makes this column fill the height left under the title, so the lock message
        // is centred in it.
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = 2131233583),
                contentDescription = null,
                modifier = Modifier.width(23.dp).height(28.dp),
                colorFilter = ColorFilter.tint(colorResource(2131099993))
            )
            Spacer(modifier = Modifier.height(12.dp))
            BasicText("Unlock Premium", Modifier.fillMaxWidth(), titleTextStyle)
            Spacer(modifier = Modifier.height(2.dp))
            BasicText("to keep tracking progress", Modifier.fillMaxWidth(), messageTextStyle)
        }
    }
}

/**
 * Loading skeleton of an icon dot, two text bars of 70% and 60% width, and a large block. The
 * weighted spacer and the weighted block split the leftover height equally.
 */
@Composable
internal fun ShimmerPlaceholder() {
    Column(modifier = Modifier.fillMaxSize().padding(12.dp)) {
        Box(
            modifier = Modifier
                .size(18.dp)
                .background(colorResource(2131100074), CircleShape)
                .shimmerForegroundEffect(CircleShape)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth(0.7f)
                .height(12.dp)
                .background(colorResource(2131100074), CircleShape)
                .shimmerForegroundEffect(CircleShape)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth(0.6f)
                .height(12.dp)
                .background(colorResource(2131100074), CircleShape)
                .shimmerForegroundEffect(CircleShape)
        )
        Spacer(modifier = Modifier.weight(1f))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(colorResource(2131100074), RoundedCornerShape(12.dp))
                .shimmerForegroundEffect(RoundedCornerShape(12.dp))
        )
    }
}

/**
 * Shows a widget's value and unit, with an optional trend arrow. A null value hides the numbers,
 * and the arrow still appears whenever isTrendPositive is non-null.
 */
@Composable
fun MetricValueRow(
    widgetId: String,
    unit: String,
    horizontalPadding: Dp,
    value: Double?,
    isTrendPositive: Boolean? = null,
    enabled: Boolean,
    viewModel: ProgressTrackerViewModel?
) {
    val valueStyle = MetricValueStyle.copy(color = colorResource(2131099993), fontSize = adaptiveSp(22))
    val unitStyle = bodyStyle().copy(color = colorResource(2131099993), fontSize = adaptiveSp(14))
    // Keyed on the widget id and the view model, so canRoundToInt is asked once per pair. Later
    // answers for the same pair are not picked up.
    val canRoundToInt = remember(widgetId, viewModel) {
        mutableStateOf(viewModel?.canRoundToInt(widgetId) ?: false)
    }
    Log.d("WidgetProgress", "widgetId = " + widgetId + " - CanRoundToInt -> " + canRoundToInt.value)
    Spacer(modifier = Modifier.height(MetricTopSpacing))
    Row(
        modifier = Modifier.padding(horizontal = horizontalPadding),
        verticalAlignment = Alignment.Bottom
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (value != null) {
                // The existing comment's hours-to-seconds conversion works like this: 7.5 becomes
                // 27000 seconds and is shown as 7, the unit, 30 and "min". A whole number of hours
                // leaves the minutes out.
                if (widgetId == "sleep") {
                    // Sleep is stored in hours and shown as hours and minutes
                    val (hours, minutes) = app.util.UnitConverter.secondsToHoursAndMinutes(value * 60.0 * 60.0)
                    BasicText(hours.toString(), Modifier.alignBy(FirstBaseline), valueStyle)
                    Spacer(modifier = Modifier.width(2.dp))
                    BasicText(unit, Modifier.alignBy(FirstBaseline), unitStyle)
                    if (minutes != 0) {
                        Spacer(modifier = Modifier.width(2.dp))
                        BasicText(minutes.toString(), Modifier.alignBy(FirstBaseline), valueStyle)
                        Spacer(modifier = Modifier.width(2.dp))
                        BasicText("min", Modifier.alignBy(FirstBaseline), unitStyle)
                    }
                } else {
                    // Other widgets format the value with formatChartValue, passing the remembered
                    // rounding flag.
                    BasicText(
                        app.util.UnitConverter.formatChartValue(value, canRoundToInt.value),
                        Modifier.alignBy(FirstBaseline),
                        valueStyle
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    BasicText(unit, Modifier.alignBy(FirstBaseline), unitStyle)
                }
            }
        }
        if (isTrendPositive != null) {
            Spacer(modifier = Modifier.width(3.dp))
            // The same arrow image is tinted with one of two colour resources, depending on the
            // trend.
            Image(
                painter = painterResource(id = 2131232122),
                contentDescription = "",
                modifier = Modifier.padding(bottom = 5.dp).size(12.dp),
                colorFilter = ColorFilter.tint(
                    if (isTrendPositive) colorResource(2131100389) else colorResource(2131100390)
                )
            )
        }
    }
    Spacer(modifier = Modifier.height(4.dp))
}

/**
 * Draws one widget card at the given size, with a light-theme shadow and border and a shimmer
 * while loading. Clicking the card clears the local menu flag and passes the widget to onAction.
 * The card shows only the title row. In the background colour choice, enabled, meaning the card is
 * being dragged, takes precedence over the "addMore" widget, which takes precedence over the
 * default.
 */
@Composable
fun WidgetContainer(
    modifier: Modifier,
    enabled: Boolean,
    ui: ProgressTrackerWidgetUi,
    width: Dp,
    height: Dp,
    index: Int,
    state: ProgressTrackerExtraUiState,
    isLoading: Boolean,
    selectedTimestamp: Long?,
    viewModel: ProgressTrackerViewModel?,
    onOptionsClick: () -> Unit,
    onDeleteClick: () -> Unit,
    isReordering: Boolean,
    isPreview: Boolean,
    onAction: ((ProgressTrackerWidgetUi) -> Unit)?
) {
    val context = LocalContext.current
    val preferences = remember { mutableStateOf(AppPreferences(context)) }
    val contentPadding = 10.dp
    val horizontalPadding = 14.dp
    val iconSpacing = 2.5.dp
    var showMenu by remember { mutableStateOf(false) }
    Box(modifier = Modifier.fillMaxSize()) {
        var cardModifier = modifier
            .align(Alignment.Center)
            .padding(WidgetPadding)
            .height(height)
            .width(width)
            .safeClickable {
                showMenu = false
                onAction?.invoke(ui)
            }
        // No shadow in dark theme or for the "addMore" card.
        if (!isSystemInDarkTheme() && ui.widgetId != "addMore") {
            cardModifier = cardModifier.then(cardShadow(RoundedCornerShape(WidgetCornerRadius)))
        }
        // The shimmer outline reuses the card radius so it matches the card shape.
        if (isLoading) {
            cardModifier = cardModifier.then(Modifier.shimmerForegroundEffect(RoundedCornerShape(WidgetCornerRadius)))
        }
        val elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        val colors = CardDefaults.cardColors(
            containerColor = colorResource(
                when {
                    enabled -> 2131099864
                    ui.widgetId == "addMore" -> 2131101920
                    else -> 2131099863
                }
            )
        )
        val shape = RoundedCornerShape(WidgetCornerRadius)
        // The border is drawn only in light theme. In dark theme there is no border, and no shadow
        // either.
        val border = if (!isSystemInDarkTheme()) BorderStroke(0.5.dp, colorResource(2131100665)) else null
        Card(
            modifier = cardModifier,
            shape = shape,
            colors = colors,
            elevation = elevation,
            border = border
        ) {
            Column(modifier = Modifier.fillMaxSize().padding(vertical = contentPadding)) {
                TitleWithIcon(
                    iconId = ui.iconId,
                    titleRes = ui.titleShort ?: ui.title,
                    horizontalPadding = horizontalPadding
                )
                Spacer(modifier = Modifier.height(iconSpacing))
            }
        }
    }
}

/**
 * Animated banner with two clickable areas: a wide area that fills the row's spare width and calls
 * onConnect, and a second area that calls onDismiss. It is shown or hidden by showBanner.
 */
@Composable
fun HealthConnectSyncBanner(
    isSyncEnabled: Boolean,
    user: User?,
    showBanner: Boolean,
    onConnect: () -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val activity = LocalActivity.current?.let { findActivity(it) }
    val preferences = remember { mutableStateOf(AppPreferences(context)) }
    Log.d("ProgressSync", "showBannerHealthConnectSync $showBanner")
    AnimatedVisibility(visible = showBanner) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = WidgetPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.weight(1f).safeClickable { onConnect() })
            Box(modifier = Modifier.safeClickable { onDismiss() })
        }
    }
}

/**
 * Clickable section title with a trailing arrow. The top padding is the status bar inset plus 20
 * dp only when addStatusBarPadding is set and ignoreInsets is not. Otherwise topPadding is used.
 * Both the whole row and the arrow call onClick.
 */
@Composable
fun WidgetSectionHeader(
    titleRes: Int = 2132087942,
    addStatusBarPadding: Boolean = false,
    topPadding: Dp = 24.dp,
    bottomPadding: Dp = 13.dp,
    onClick: () -> Unit,
    ignoreInsets: Boolean = false
) {
    val resolvedTopPadding = if (addStatusBarPadding && !ignoreInsets) {
        WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 20.dp
    } else {
        topPadding
    }
    Row(
        modifier = Modifier
            .padding(top = resolvedTopPadding, bottom = bottomPadding)
            .fillMaxWidth()
            .safeClickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(WidgetPadding))
        BasicText(
            text = stringResource(titleRes),
            modifier = Modifier.weight(1f),
            style = headerStyle().copy(color = colorResource(2131099993))
        )
        Image(
            painter = painterResource(id = 2131233298),
            contentDescription = "arrow",
            modifier = Modifier.safeClickable { onClick() }.align(Alignment.CenterVertically),
            colorFilter = ColorFilter.tint(colorResource(2131099993))
        )
        Spacer(modifier = Modifier.width(WidgetPadding))
    }
    // Adds 4 dp below the header, outside the clickable row.
    Spacer(modifier = Modifier.height(4.dp))
}

/**
 * A box with a rectangular background and no size or content of its own, so it takes its size from
 * its parent's constraints.
 */
@Composable
fun WidgetBackground() {
    Box(modifier = Modifier.background(colorResource(2131101922), RectangleShape))
}

/**
 * Body-measures card. It gets both view models from the activity, shows a section header and,
 * while the measure state is null, an area that calls onAction. A permission confirmation dialog
 * leads into a permission request whose result goes to the progress view model. With no activity,
 * both view models are null and only the header is drawn.
 */
@Composable
fun BodyMeasuresCard(
    isLoading: Boolean,
    user: User?,
    onClick: () -> Unit,
    onAction: () -> Unit
) {
    val activity = findActivity(LocalContext.current)
    // Assigned as a side effect inside the let block below, so it is set only when an activity is
    // found.
    var progressViewModel: ProgressTrackerViewModel? = null
    val planViewModel = activity?.let {
        val sharedPlanViewModel = hiltViewModel<PlanViewModel>(it)
        progressViewModel = hiltViewModel<ProgressTrackerViewModel>(it)
        sharedPlanViewModel
    }
    val planData = planViewModel?.planData?.observeAsState()
    val bodyMeasuresState = progressViewModel?.measureFullScreenState?.collectAsState()
    val combinedBodyMeasures = progressViewModel?.measureChartMap?.collectAsState()
    Log.d("CombinedBodyMeasures", "size -> ${combinedBodyMeasures?.value?.size}")
    val context = LocalContext.current
    val preferences = remember { mutableStateOf(AppPreferences(context)) }
    val showPermissionDialog = remember { mutableStateOf(false) }
    // The launcher's result is handed straight to the view model's permission handler.
    val permissionLauncher = rememberLauncherForActivityResult(FatPermissionsContract()) { result ->
        progressViewModel?.onHealthPermissionsResult(result)
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .safeClickable { onClick() }
            .padding(horizontal = WidgetPadding)
    ) {
        if (showPermissionDialog.value) {
            ConfirmationDialog(
                stringResource(2132086563),
                null,
                stringResource(2132086564),
                stringResource(2132082756),
                stringResource(2132083256),
                {
                    showPermissionDialog.value = false
                    // The dialog is closed before the permission request is launched with a null
                    // input.
                    permissionLauncher.launch(null)
                },
                { showPermissionDialog.value = false }
            )
        }
        var cardModifier = Modifier.align(Alignment.Center).safeClickable { onClick() }
        // The shadow and border follow the same light-theme rule as WidgetContainer, but with a 32
        // dp radius.
        if (!isSystemInDarkTheme()) {
            cardModifier = cardModifier.then(cardShadow(RoundedCornerShape(32.dp)))
        }
        if (isLoading) {
            cardModifier = cardModifier.then(Modifier.shimmerForegroundEffect(RoundedCornerShape(32.dp)))
        }
        val elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        val colors = CardDefaults.cardColors(containerColor = colorResource(2131099863))
        val shape = RoundedCornerShape(32.dp)
        val border = if (!isSystemInDarkTheme()) BorderStroke(0.5.dp, colorResource(2131100665)) else null
        Card(
            modifier = cardModifier,
            shape = shape,
            colors = colors,
            elevation = elevation,
            border = border
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                WidgetSectionHeader(onClick = onClick)
                // The onAction area appears only while no measure state has been collected.
                if (bodyMeasuresState?.value == null) {
                    Box(modifier = Modifier.fillMaxWidth().safeClickable { onAction() })
                }
            }
        }
    }
}

/** Returns the list position of the [index]-th element matching [predicate], or -1. */
fun indexOfNthVisible(
    index: Int,
    list: List<ProgressTrackerWidgetUi>,
    predicate: (ProgressTrackerWidgetUi) -> Boolean
): Int {
    // Counts only items that match the predicate. Example: with a predicate matching A and C in
    // [A, B, C], index 1 returns 2.
    var seen = 0
    for ((i, w) in list.withIndex()) {
        if (predicate(w)) {
            if (seen == index) return i
            seen++
        }
    }
    // Reached when fewer than index + 1 items match, which includes a negative index and an empty
    // list.
    return -1
}
