/*
 * Builds a modal bottom sheet listing weight check-in days and coordinates its drag gestures with
 * the list inside it. WeightBottomSheet owns the sheet state and a gestures-enabled flag, and
 * WeightScreen changes that flag through its callback. A touch on the list turns sheet dragging
 * off, and each pre-scroll turns it back on only when the list cannot scroll further back.
 * WeightScreen gets activity-scoped view models, collects their daily record and indicator flows,
 * and hands them with the day list and shared mutable state to weightCheckInItems, which fills the
 * LazyColumn.
 */
package app.progress.coroutines

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import app.plan.coroutines.PlanViewModel
import app.progress.chart.ProgressTrackerViewModel
import app.calendar.selection.MealPlanScreens
import app.progress.calendar.weightCheckInItems
import app.theme.DarkThemeColors
import app.theme.LightThemeColors
import app.ui.components.CalendarHeader
import app.ui.components.SheetDragHandle
import app.ui.compose2.colorFromResource
import uiutils.pxToDp
import extensions.findActivity as resolveActivity
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WeightBottomSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
    onNavigate: (MealPlanScreens) -> Unit
) {
    // Partial expansion is skipped, so show() opens the sheet fully.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Runs again whenever visible changes; only a true value animates the sheet open.
    LaunchedEffect(visible) {
        if (visible) sheetState.show()
    }
    // Remembered before the early return below, so the flag keeps its value while the sheet is
    // hidden.
    val sheetGesturesEnabled = remember { mutableStateOf(true) }
    // When hidden, nothing else is composed, so the sheet and its content leave the composition.
    if (!visible) return
    pxToDp(LocalResources.current.displayMetrics.heightPixels)
    val containerColor = colorFromResource(currentComposer, 2131099957)
    val onDismissRequest = remember { { onDismiss() } }
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        sheetGesturesEnabled = sheetGesturesEnabled.value,
        containerColor = containerColor
    ) {
        // The content writes the gesture flag through this callback, which recomposes the sheet
        // with the new sheetGesturesEnabled value.
        WeightScreen(
            onSheetGesturesEnabledChange = { sheetGesturesEnabled.value = it },
            propagateNavBarVisibility = {},
            onNavigate = onNavigate
        )
    }
}

@Composable
fun WeightScreen(
    onSheetGesturesEnabledChange: (Boolean) -> Unit,
    propagateNavBarVisibility: (Boolean) -> Unit,
    onNavigate: (MealPlanScreens) -> Unit
) {
    val activity = LocalView.current.context.resolveActivity()
    // Null when the view's context resolves to no activity; then dailyRecordState and
    // indicatorVisibility below are null too.
    val progressViewModel = if (activity == null) {
        null
    } else {
        // Passing the activity as owner scopes both view models to it, so they are shared with
        // other callers that use the same owner; only the second one is kept.
        hiltViewModel<PlanViewModel>(activity)
        hiltViewModel<ProgressTrackerViewModel>(activity)
    }

    val context = LocalContext.current
    val colorutils = if (isSystemInDarkTheme()) DarkThemeColors else LightThemeColors
    val configuration = LocalConfiguration.current
    val screenHeight = pxToDp(LocalResources.current.displayMetrics.heightPixels)
    // True once the list has left its very top; it controls the divider under the header.
    val showDatePicker = remember { mutableStateOf(false) }
    val sheetScope = rememberCoroutineScope()
    val selectedDay = remember { mutableStateOf<Any?>(null) }
    val dailyRecordState = progressViewModel?.dailyRecordState?.collectAsState()
    val indicatorVisibility = progressViewModel?.showIndicator?.collectAsState()
    // Starts true and decides whether the user can scroll the list.
    val isSubscribe = remember { mutableStateOf(true) }
    val calendarList = remember { mutableListOf<Any>() }
    val scrollState = rememberLazyListState()
    // Lets the sheet take over drag gestures only while the list is scrolled to its top
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // At the top canScrollBackward is false, so sheet dragging is enabled and a
                // downward drag can pull the sheet; anywhere lower it stays off. Returning
                // Offset.Zero consumes nothing, so the list still scrolls normally.
                sheetScope.launch { onSheetGesturesEnabledChange(!scrollState.canScrollBackward) }
                return Offset.Zero
            }
        }
    }
    // Computed once from context and kept across recompositions.
    val calendarDays = remember { mutableStateOf(MultipleDaysCalendar.fetchCalendarDaysCheckIn(context)) }
    val listCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
    // Keyed on both index and offset: index 0 with offset 12 still counts as scrolled, and only
    // index 0 with offset 0 hides the divider.
    LaunchedEffect(scrollState.firstVisibleItemIndex, scrollState.firstVisibleItemScrollOffset) {
        showDatePicker.value =
            scrollState.firstVisibleItemIndex > 0 || scrollState.firstVisibleItemScrollOffset > 0
    }
    // Three quarters of the screen height after pxToDp, e.g. 800 becomes 600, used as the list's
    // dp height.
    val listHeight = pxToDp(LocalResources.current.displayMetrics.heightPixels) * 0.75f
    Box(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth()) {
            SheetDragHandle()
            Spacer(modifier = Modifier.height(40.dp))
            CalendarHeader()
            if (showDatePicker.value) {
                HorizontalDivider(
                    thickness = 0.5.dp,
                    color = colorFromResource(currentComposer, 2131100239)
                )
            }
            val userScrollEnabled = isSubscribe.value
            // Remembered once so pointerInput(Unit) keeps the same handler. With requireUnconsumed
            // false, every touch-down turns sheet dragging off, even one a child already consumed,
            // until a pre-scroll at the top turns it back on.
            val pointerHandler = remember {
                PointerInputEventHandler {
                    awaitEachGesture {
                        awaitFirstDown(requireUnconsumed = false)
                        onSheetGesturesEnabledChange(false)
                    }
                }
            }
            // Stores the list's coordinates each time its global position changes, so
            // weightCheckInItems can read them through listCoordinates.
            val onListPositioned = remember {
                { coordinates: LayoutCoordinates -> listCoordinates.value = coordinates }
            }
            LazyColumn(
                modifier = Modifier
                    .height(listHeight.dp)
                    .pointerInput(Unit, pointerHandler)
                    .nestedScroll(nestedScrollConnection)
                    .padding(horizontal = 20.dp)
                    .onGloballyPositioned(onListPositioned),
                state = scrollState,
                userScrollEnabled = userScrollEnabled
            ) {
                weightCheckInItems(
                    calendarDays,
                    colorutils,
                    selectedDay,
                    onNavigate,
                    listCoordinates,
                    calendarList,
                    dailyRecordState,
                    indicatorVisibility
                )
            }
        }
    }
}
