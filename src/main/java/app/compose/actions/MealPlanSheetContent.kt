/*
 * Lays out a bottom-sheet body inside a ConstraintLayout: a scrolling calendar of months on top
 * and a fixed bar with a plan button underneath. Almost every MutableState comes from the caller
 * and is passed on to detectDaySelectionGestures and mealPlanCalendarItems. This lets the gesture
 * handler and the calendar items share drag-selection, auto-scroll and month-expansion state.
 * Selected dates feed the button's label and enabled state. A tap disables the button and hands
 * the selection to generateMealPlanForDays. When the plan view model asks for it, the list first
 * jumps to the current month once a daily record arrives.
 */
package app.compose.actions

import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.calendar.CalendarHelper
import app.notifications4.startOfDay
import app.rechange.MealSuggestionBottomSheet
import app.dailyrecord2.ActionButton as PrimaryButton
import app.ui.compose2.SetStatusBarColor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.core.bases.compareToToday
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType

/**
 * This composable reads only selectedDates and isListScrollEnabled itself; the other shared states
 * are just forwarded, so their rules live in the gesture and item code.
 */
@Composable
fun ConstraintLayoutScope.MealPlanSheetContent(
    backgroundColor: Color,
    selectedDates: MutableState<ArrayList<Date>>,
    params: ComposeParams,
    isReadOnly: Boolean,
    mealSuggestionViewModel: MealSuggestionBottomSheet,
    mealTypes: List<MealType>,
    sheetBehavior: BottomSheetBehavior<View>,
    dates: List<DateItem>,
    isListScrollEnabled: MutableState<Boolean>,
    isDragSelecting: MutableState<Boolean>,
    dragStartDate: MutableState<Date?>,
    dragCurrentDate: MutableState<Date?>,
    dayItemBounds: MutableState<Map<Date, LayoutCoordinates>>,
    dragStartOffset: MutableState<Offset>,
    dragCurrentOffset: MutableState<Offset>,
    isAddingSelection: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    autoScrollJob: MutableState<Job?>,
    initialSelection: MutableState<List<Date>>,
    autoScrollSpeed: MutableState<Float>,
    selectionChanged: MutableState<Boolean>,
    expandedMonth: MutableState<Int?>,
    calendarHelper: CalendarHelper,
    monthItemBounds: MutableState<Map<Int, LayoutCoordinates>>,
    context: Context
) {
    // The content column is pinned between the parent top and the bar's top, and the bar between
    // the column's bottom and the parent bottom, so the list gets whatever height the bar leaves.
    val (contentRef, buttonRef) = createRefs()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor, RectangleShape)
            .padding(bottom = 2.dp)
            .constrainAs(contentRef) {
                top.linkTo(parent.top)
                bottom.linkTo(buttonRef.top)
            }
    ) {
        val listState = rememberLazyListState()
        // Remembered without keys, so the connection keeps the first listState and view model it
        // saw for as long as this composition lives.
        val nestedScrollConnection = remember {
            MealPlanNestedScrollConnection(listState, mealSuggestionViewModel)
        }
        val showDivider = remember { mutableStateOf(false) }
        val listCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }

        val planViewModel = params.planViewModel!!
        if (planViewModel.shouldScrollToCurrentMonth) {
            val today = Date()
            val mealPlanBuilderViewModel = params.mealPlanBuilderViewModel!!
            val dailyRecordData = mealPlanBuilderViewModel.dailyRecordFlow.collectAsState().value
            // While the flow holds null, nothing is scrolled; the block runs again when a record
            // is emitted.
            dailyRecordData?.let { dailyRecord ->
                val currentMonthCalendar = Calendar.getInstance().apply {
                    time = today
                    set(Calendar.DAY_OF_MONTH, 1)
                }
                val registrationDateCalendar = Calendar.getInstance().apply {
                    time = dailyRecord.realRegistrationDate
                    set(Calendar.DAY_OF_MONTH, 1)
                }
                val currentMonth = currentMonthCalendar.get(Calendar.MONTH)
                val currentYear = currentMonthCalendar.get(Calendar.YEAR)
                val registrationMonth = registrationDateCalendar.get(Calendar.MONTH)
                val registrationYear = registrationDateCalendar.get(Calendar.YEAR)

                // Months are listed from the registration month, so jump to the current one
                LaunchedEffect(registrationMonth, registrationYear, currentMonth, currentYear) {
                    // Example: registration in March 2023 (MONTH 2) and today in January 2024
                    // (MONTH 0) give (2024-2023)*12 + (0-2) = 10, the eleventh item.
                    val monthIndex = (currentYear - registrationYear) * 12 + (currentMonth - registrationMonth)
                    listState.scrollToItem(monthIndex)
                }
            }
        }

        // Keyed on the scroll position, so the divider appears as soon as the list leaves its very
        // top and hides again when it returns.
        LaunchedEffect(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) {
            showDivider.value = listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0
        }

        // Placed in the column ahead of the divider strip and the list, so it is drawn above them.
        MealPlanSheet(params, isReadOnly, mealSuggestionViewModel, mealTypes, sheetBehavior)

        Column(
            modifier = Modifier.background(colorResource(2131100765), RectangleShape)
        ) {
            SetStatusBarColor(2131100765)
            if (showDivider.value) {
                HorizontalDivider(
                    thickness = 1.dp,
                    color = Color(if (!isSystemInDarkTheme()) 0xFFE1E1E1 else 0xFF3E3E3E)
                )
            }
        }

        // Read during composition, so when the code sharing isListScrollEnabled flips it, the list
        // recomposes with user scrolling turned on or off.
        val scrollEnabled = isListScrollEnabled.value
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(nestedScrollConnection)
                .pointerInput(isDragSelecting.value) {
                    detectDaySelectionGestures(
                        mealSuggestionViewModel, dates, selectedDates, params, isDragSelecting,
                        dragStartDate, dragCurrentDate, dayItemBounds, dragStartOffset, dragCurrentOffset,
                        isAddingSelection, coroutineScope, autoScrollJob, initialSelection, autoScrollSpeed,
                        selectionChanged, isListScrollEnabled
                    )
                }
                .padding(horizontal = 20.dp)
                .onGloballyPositioned { listCoordinates.value = it },
            state = listState,
            userScrollEnabled = scrollEnabled
        ) {
            mealPlanCalendarItems(
                backgroundColor, expandedMonth, mealSuggestionViewModel, calendarHelper, params, selectedDates,
                isDragSelecting, coroutineScope, dragCurrentDate, monthItemBounds, selectionChanged,
                isAddingSelection, initialSelection, isListScrollEnabled, listCoordinates, dates
            )
        }
        Spacer(Modifier.height(20.dp))
    }

    // distinct compares exact Date values, so two times on the same day both count. The filter
    // keeps only dates whose start of day compares as today or later, so past days never enable
    // the button.
    val selectdaysfromtoday = selectedDates.value.distinct().filter { day ->
        day.startOfDay().compareToToday() >= 0
    }

    // Picks one of three strings by count. For example, three qualifying dates use the plural
    // string with "3".
    val textMealPlanCalendar = when {
        selectdaysfromtoday.isEmpty() -> stringResource(2132087413)
        selectdaysfromtoday.size == 1 -> stringResource(2132085735, selectdaysfromtoday.size.toString())
        else -> stringResource(2132085736, selectdaysfromtoday.size.toString())
    }

    println("selectdaysfromtoday $selectdaysfromtoday")

    // Set to false on the first tap to block repeat taps. Nothing here sets it back, so the button
    // stays disabled for the life of this composition.
    var isButtonMealPlanEnabled by remember { mutableStateOf(true) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colorResource(2131100763), RectangleShape)
            .constrainAs(buttonRef) {
                top.linkTo(contentRef.bottom)
                bottom.linkTo(parent.bottom)
            }
    ) {
        HorizontalDivider(thickness = 1.dp, color = colorResource(2131101486))
        Spacer(Modifier.height(16.dp))
        // The button is enabled only while at least one today-or-later date exists and it has not
        // been tapped. The click passes the full selectedDates.value, not the filtered list.
        PrimaryButton(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .height(50.dp),
            isEnabled = selectdaysfromtoday.isNotEmpty() && isButtonMealPlanEnabled,
            text = textMealPlanCalendar,
            fontFamily = FontFamily(Font(2131296269)),
            onClick = {
                isButtonMealPlanEnabled = false
                generateMealPlanForDays(params, context, selectedDates.value, mealTypes)
            }
        )
        Spacer(Modifier.height(20.dp))
        // Matches the navigation bar's height so the button sits above the system bar.
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}
