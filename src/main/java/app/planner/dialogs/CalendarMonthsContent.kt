package app.planner.dialogs

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.permission.ScreenColors
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import java.util.Date

/**
 * The month list of the planner's day sheet (DaySheetContent's LazyColumn): [CalendarListBuilder]'s
 * grouped layout (a header and a week grid per month of [monthsState], month key to week key to
 * days), the arguments handed on in the builder's order; a tapped day's date goes to
 * [onDateSelected], and [selectedTextColor] is the builder's colour as a packed Long.
 */
@Suppress("UNCHECKED_CAST")
fun CalendarMonthsContent(
    monthsState: MutableState<Map<String, *>>,
    colors: ScreenColors,
    startDate: Date,
    endDate: Date,
    selectedModifier: Modifier,
    maxDate: Date,
    otherModifier: Modifier,
    modifier: Modifier,
    onDateSelected: (Date) -> Unit,
    selectedTextColor: Color
): LazyListScope.() -> Unit {
    val builder = CalendarListBuilder(
        monthsState as MutableState<Map<String, Map<String, List<MultipleDaysCalendar>>>>,
        colors,
        startDate,
        endDate,
        selectedModifier,
        maxDate,
        otherModifier,
        modifier,
        { day: MultipleDaysCalendar -> onDateSelected(day.date) },
        selectedTextColor.value.toLong()
    )
    return { builder.build(this) }
}
