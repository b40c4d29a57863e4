package com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dalrivo.technologies.Draleto.R
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Date

/**
 * The export screen's date picker (PlanExportScreen's start and end dates), shown while
 * [isVisible] and opened on [initialDate]. The picked day goes to [onDateSelected] as a Date at
 * the start of that day in the device's time zone; [onDismiss] closes it without a pick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DraletoDatePickerDialog(
    initialDate: Date,
    isVisible: Boolean,
    selectableDates: SelectableDates = DatePickerDefaults.AllDates,
    onDismiss: () -> Unit,
    onDateSelected: (Date) -> Unit,
) {
    if (!isVisible) return
    // The picker counts days in UTC milliseconds: the initial date's local day is given as UTC.
    val initialMillis = initialDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
        .atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
    val state = rememberDatePickerState(initialSelectedDateMillis = initialMillis, selectableDates = selectableDates)
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                val millis = state.selectedDateMillis
                if (millis == null) {
                    onDismiss()
                } else {
                    val day = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
                    onDateSelected(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant()))
                }
            }) { Text(stringResource(R.string.accept)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
        },
    ) {
        DatePicker(state = state)
    }
}
