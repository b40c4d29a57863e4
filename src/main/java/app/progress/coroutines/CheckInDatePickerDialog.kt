package app.progress.coroutines

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.helpers.AppHelper
import app.meal.AppConfig
import com.dalrivo.technologies.Draleto.R
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * The check-in screen's date picker, shown while [visible]. The picked day goes to [onDateSelected] as "dd-MM-yyyy", the pattern of the check-in pager's dates,
 * so the caller can look it up among them; [onDismiss] closes it without a pick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckInDatePickerDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    onDateSelected: (String) -> Unit,
) {
    if (!visible) return
    val todayMillis = LocalDate.now().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
    val state = rememberDatePickerState(initialSelectedDateMillis = todayMillis)
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                val millis = state.selectedDateMillis
                if (millis == null) {
                    onDismiss()
                } else {
                    val day = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
                    val pattern = DateTimeFormatter.ofPattern("dd-MM-yyyy", AppHelper.getLocale(AppConfig.currentLanguage))
                    onDateSelected(day.format(pattern))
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
