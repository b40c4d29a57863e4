package calendar

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mealplan.CalendarViewModel
import app.permission.ScreenColors
import com.dalrivo.technologies.Draleto.R
import kotlinx.coroutines.CoroutineScope
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Date

/**
 * The calendar sheet of app.time's showCalendarDialog: a month calendar in the screen colours
 * [colors] that starts on [selectedDay] and lets only the days from [startDateLimit] to
 * [endDateLimit] be picked; each picked day goes to [onRefresh] (showCalendarWithState keeps it as
 * the chosen date) and the accept button calls [onFinishListener] (the listener is then told the
 * date chosen last). Guess: [viewModel], [context], [scope], [isLoading] and [listCalendar] are
 * passed by the dialog but nothing shows how the sheet reads them, so they are not read.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNUSED_PARAMETER")
@Composable
fun CalendarSheetContent(
    viewModel: CalendarViewModel?,
    selectedDay: Date,
    startDateLimit: Date,
    endDateLimit: Date,
    colors: ScreenColors,
    context: Context,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    listCalendar: Map<String, Any>,
    onRefresh: (Date) -> Unit,
    onFinishListener: () -> Unit,
) {
    val zone = ZoneId.systemDefault()
    val firstDay = startDateLimit.toInstant().atZone(zone).toLocalDate()
    val lastDay = endDateLimit.toInstant().atZone(zone).toLocalDate()
    val state = rememberDatePickerState(
        initialSelectedDateMillis = utcMillis(selectedDay.toInstant().atZone(zone).toLocalDate()),
        yearRange = firstDay.year..lastDay.year,
        selectableDates = object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                val day = Instant.ofEpochMilli(utcTimeMillis).atZone(ZoneOffset.UTC).toLocalDate()
                return !day.isBefore(firstDay) && !day.isAfter(lastDay)
            }
        },
    )
    // A picked day is handed on as the local midnight of that day.
    LaunchedEffect(state.selectedDateMillis) {
        val millis = state.selectedDateMillis ?: return@LaunchedEffect
        val day = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
        val picked = Date.from(day.atStartOfDay(zone).toInstant())
        if (picked != selectedDay) onRefresh(picked)
    }
    Column(Modifier.fillMaxWidth().background(colors.background)) {
        DatePicker(
            state = state,
            showModeToggle = false,
            colors = DatePickerDefaults.colors(
                containerColor = colors.background,
                selectedDayContainerColor = colors.accent,
                todayDateBorderColor = colors.accent,
                dayContentColor = colors.primaryText,
            ),
        )
        TextButton(onClick = onFinishListener, modifier = Modifier.align(Alignment.End).padding(16.dp)) {
            Text(stringResource(R.string.accept), color = colors.accent)
        }
    }
}

private fun utcMillis(day: LocalDate): Long = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
