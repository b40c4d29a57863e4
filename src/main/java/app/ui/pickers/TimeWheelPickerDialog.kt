package app.ui.pickers

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dalrivo.technologies.Draleto.R

/**
 * A dialog that picks a time of day on a 12-hour clock. It starts at [initialHour] (1-12),
 * [initialMinute] and [initialPeriod] ("a.m." or "p.m."), and hands [onConfirm] the picked hour
 * (1-12), minute and whether it is p.m.; [onDismiss] closes it without a change.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimeWheelPickerDialog(
    title: String,
    onConfirm: (hour: Int, minute: Int, isPm: Boolean) -> Unit,
    onDismiss: () -> Unit,
    initialHour: Int,
    initialMinute: Int,
    initialPeriod: String,
) {
    val state = rememberTimePickerState(
        initialHour = initialHour % 12 + if (initialPeriod == "p.m.") 12 else 0,
        initialMinute = initialMinute,
        is24Hour = false,
    )
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { TimePicker(state = state) },
        confirmButton = {
            TextButton(onClick = {
                val hour12 = if (state.hour % 12 == 0) 12 else state.hour % 12
                onConfirm(hour12, state.minute, state.hour >= 12)
            }) { Text(stringResource(R.string.accept)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
        },
    )
}
