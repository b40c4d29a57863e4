package ui.shoppinglist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Date

/**
 * The shopping list's date picker ([BottomSheetHolder]): a month calendar that starts on the sheet's
 * initialSelectedDay and lets only the days from [startDateLimit] to [endDateLimit] be picked, less
 * the calendar days of [disabledDates] whose isEnabled is off. The accept button hands the picked
 * day (its local midnight) back to ShoppingListFragment as the fragment result
 * "SHOPPING_LIST_CALENDAR_SELECTED_DAY", with the sheet's response tag as the target type, and
 * closes the sheet. Guess: a plain material3 DatePicker in the app's background and accent colours.
 */
@Composable
fun ShoppingListCalendarSheet(
    fragment: BottomSheetHolder,
    startDateLimit: Date,
    endDateLimit: Date,
    disabledDates: Map<String, Map<String, List<MultipleDaysCalendar>>>,
) {
    val zone = ZoneId.systemDefault()
    val firstDay = startDateLimit.toInstant().atZone(zone).toLocalDate()
    val lastDay = endDateLimit.toInstant().atZone(zone).toLocalDate()
    val offDays = remember(disabledDates) {
        disabledDates.values.flatMap { weeks -> weeks.values.flatten() }
            .filter { !it.isEnabled }
            .map { it.date.toInstant().atZone(zone).toLocalDate() }
            .toSet()
    }
    val state = rememberDatePickerState(
        initialSelectedDateMillis = utcMillis(fragment.initialSelectedDay.toInstant().atZone(zone).toLocalDate()),
        yearRange = firstDay.year..lastDay.year,
        selectableDates = object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                val day = Instant.ofEpochMilli(utcTimeMillis).atZone(ZoneOffset.UTC).toLocalDate()
                return !day.isBefore(firstDay) && !day.isAfter(lastDay) && day !in offDays
            }
        },
    )
    val background = colorResource(R.color.primary_bg)
    val accent = colorResource(R.color.accent)
    Column(Modifier.fillMaxWidth().background(background)) {
        DatePicker(
            state = state,
            showModeToggle = false,
            colors = DatePickerDefaults.colors(
                containerColor = background,
                selectedDayContainerColor = accent,
                todayDateBorderColor = accent,
            ),
        )
        TextButton(
            onClick = {
                val millis = state.selectedDateMillis
                if (millis != null) {
                    val day = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
                    val picked = Date.from(day.atStartOfDay(zone).toInstant())
                    fragment.setFragmentResult(
                        "SHOPPING_LIST_CALENDAR_SELECTED_DAY",
                        bundleOf(
                            "SHOPPING_LIST_CALENDAR_SELECTED_DAY" to picked.time,
                            "SHOPPING_LIST_CALENDAR_SELECTED_TARGET_TYPE" to fragment.responseTag,
                            "SHOPPING_LIST_CALENDAR_REPONSE_TAG" to fragment.responseTag,
                        ),
                    )
                }
                fragment.dismiss()
            },
            modifier = Modifier.align(Alignment.End).padding(16.dp),
        ) {
            Text(stringResource(R.string.accept), color = accent)
        }
    }
}

private fun utcMillis(day: LocalDate): Long = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
