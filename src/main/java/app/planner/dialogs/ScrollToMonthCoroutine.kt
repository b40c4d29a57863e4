/*
 * Finds the selected date's month among the map's keys. When it is found, it stops the sheet from
 * being dragged and jumps the list to that month's days.
 */
package app.planner.dialogs

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import ui.shoppinglist.BottomSheetHolder
import app.util.dates.getShortMonthName
import createfood.AnalyticsLogger2.formatMonthYear
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.delay

suspend fun scrollToMonth(
    context: Context,
    sheetState: BottomSheetHolder,
    listState: LazyListState,
    selectedDate: Date,
    monthsState: MutableState<Map<String, *>>
) {
    delay(10)
    val calendarB = Calendar.getInstance()
    calendarB.time = selectedDate
    val monthB = calendarB.get(Calendar.MONTH)
    val yearB = calendarB.get(Calendar.YEAR)
    val nameB = getShortMonthName(monthB, context)
    val keyB = formatMonthYear(yearB, nameB, " ")
    // The key is rebuilt as the year and short month name joined by a space. If no key equals it
    // exactly, indexOf gives -1 and nothing changes. The index counts keys in the map's iteration
    // order.
    val index = monthsState.value.keys.indexOf(keyB)

    if (index != -1) {

        val bottomSheetBehavior = sheetState.behavior
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.isDraggable = false
        }

        // Each month takes two list items (header and days), so the days of month N sit at 2N + 1.
        listState.scrollToItem(index * 2 + 1)

    }
}
