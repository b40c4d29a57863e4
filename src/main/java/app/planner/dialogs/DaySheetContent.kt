/*
 * Builds a bottom-sheet calendar, with a Confirm button fixed to the bottom and a scrolling column
 * of months above it. On first composition it scrolls the list to the month of selectedDate. Each
 * scroll change recomputes hasSelectedItems, and that flag decides whether a divider shows under
 * the weekday header. Scroll gestures pass through BottomSheetScrollConnection, which shares the
 * same list state, sheet holder and scope. Day taps reach the caller through onDateSelected, and
 * the button calls onConfirm.
 */
package app.planner.dialogs

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.calendar.WeekDaysHeader
import app.dailyrecord2.ActionButton
import app.permission.CalendarSettings
import ui.shoppinglist.BottomSheetHolder
import app.ui.toolbar.NstToolbarOverlay
import java.util.Date
import kotlinx.coroutines.CoroutineScope

/**
 * Day sheet content for the planner dialogs.
 */
@Composable
fun DaySheetContent(
    sheetState: BottomSheetHolder,
    months: Map<String, *>,
    hasSelectedItems: MutableState<Boolean>,
    scope: CoroutineScope,
    context: Context,
    selectedDate: Date,
    calendarSettings: CalendarSettings,
    startDate: Date,
    endDate: Date,
    onDateSelected: (Date) -> Unit,
    onConfirm: () -> Unit
) {
    ConstraintLayout {
        val (contentRef, confirmRef) = createRefs()
        val fontFamily = FontFamily(Font(2131296269))

        // ConstrainToParent ties the button to the bottom, start and end of the layout, so it
        // stays at the foot of the sheet however tall the calendar is.
        ActionButton(
            modifier = Modifier
                .padding(start = 20.dp, end = 20.dp, bottom = 40.dp)
                .constrainAs(confirmRef, ConstrainToParent),
            isEnabled = true,
            text = "Confirm",
            fontFamily = fontFamily,
            onClick = { onConfirm() }
        )

        Column(
            modifier = Modifier
                .padding(bottom = 2.dp)
                .constrainAs(contentRef) {
                    // Only the bottom is linked, to the button's top, so the calendar column
                    // always ends directly above the button.
                    bottom.linkTo(confirmRef.top)
                }
        ) {
            val listState = rememberLazyListState()
            val scrollConnection = remember { BottomSheetScrollConnection(listState, sheetState, scope) }
            // remember has no key, so the map is captured once, and a different months argument on
            // recomposition does not reach monthsState.
            val monthsState = remember { mutableStateOf(months) }

            // Keyed on both index and offset, so the effect restarts on every scroll step and
            // rewrites hasSelectedItems from the latest offset.
            LaunchedEffect(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) {
                updateHasSelectionCoroutine(listState, hasSelectedItems)
            }
            // A constant key runs this once, when the sheet enters composition, and not again on
            // recomposition.
            LaunchedEffect(true) {
                scrollToMonth(context, sheetState, listState, selectedDate, monthsState)
            }

            Column {
                NstToolbarOverlay()

                Spacer(Modifier.height(24.dp))
                WeekDaysHeader()
                // The divider shows only while the first visible item is partly scrolled under the
                // header, and its colour follows the system dark theme.
                if (hasSelectedItems.value) {
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = Color(if (!isSystemInDarkTheme()) 0xFFE1E1E1 else 0xFF3E3E3E)
                    )
                }
            }

            val dayBackground = colorResource(2131101553)
            // Each day modifier fixes the cell at 46 dp and also takes weight(1f) in its row.
            // Enabled and disabled variants differ only by alpha(0.4f), which comes before
            // background and border in the chain, so those are faded too.
            val enabledDayModifier = Modifier.widthIn(min = 46.dp).size(46.dp).weight(1f)
                .background(dayBackground, RoundedCornerShape(6.dp))
                .border(1.dp, colorResource(2131100010), RoundedCornerShape(6.dp))
            val disabledDayModifier = Modifier.widthIn(min = 46.dp).size(46.dp).weight(1f).alpha(0.4f)
                .background(colorResource(2131101553), RoundedCornerShape(6.dp))
                .border(1.dp, colorResource(2131100010), RoundedCornerShape(6.dp))
            val selectedTextColor = colorResource(2131099951)
            val rangeDayModifier = Modifier.widthIn(min = 46.dp).size(46.dp).weight(1f)
                .background(colorResource(2131101552))
            val disabledRangeDayModifier = Modifier.widthIn(min = 46.dp).size(46.dp).weight(1f).alpha(0.4f)
                .background(colorResource(2131101552))
            val rangeEndModifier = Modifier.widthIn(min = 46.dp).size(46.dp).weight(1f)
                .background(colorResource(2131101552), RoundedCornerShape(topEnd = 6.dp, bottomEnd = 6.dp))
            val disabledRangeEndModifier = Modifier.widthIn(min = 46.dp).size(46.dp).alpha(0.4f).weight(1f)
                .background(colorResource(2131101552), RoundedCornerShape(topEnd = 6.dp, bottomEnd = 6.dp))
            val rangeStartModifier = Modifier.widthIn(min = 46.dp).size(46.dp).weight(1f)
                .background(colorResource(2131101552), RoundedCornerShape(topStart = 6.dp, bottomStart = 6.dp))
            val disabledRangeStartModifier = Modifier.widthIn(min = 46.dp).size(46.dp).alpha(0.4f).weight(1f)
                .background(colorResource(2131101552), RoundedCornerShape(topStart = 6.dp, bottomStart = 6.dp))
            // Plain days get only size and weight, with no background or border.
            val plainDayModifier = Modifier.size(46.dp).widthIn(min = 46.dp).weight(1f)

            // The fixed 600 dp height keeps the list bounded inside the sheet, and nestedScroll
            // lets BottomSheetScrollConnection see scroll deltas before and after the list
            // consumes them.
            LazyColumn(
                modifier = Modifier
                    .height(600.dp)
                    .nestedScroll(scrollConnection)
                    .padding(horizontal = 20.dp),
                state = listState,
                content = CalendarMonthsContent(
                    monthsState,
                    calendarSettings,
                    selectedDate,
                    startDate,
                    disabledDayModifier,
                    endDate,
                    enabledDayModifier,
                    plainDayModifier,
                    onDateSelected,
                    selectedTextColor
                )
            )
            // Adds 20 dp below the list, inside the column whose bottom is tied to the button.
            Spacer(Modifier.height(20.dp))
        }
    }
}
