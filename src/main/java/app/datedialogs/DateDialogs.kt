package app.datedialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import calendar.CalendarState
import com.dalrivo.technologies.Draleto.R
import java.text.DateFormat
import java.util.Date

/** Guess: the date banner's dialog, in the compiled form ContentLambda calls: shows [date], confirm runs [onConfirm], cancel [onDismiss]. */
object DateDialogs {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun dateDialog(date: Date, calendarState: CalendarState?, onConfirm: Function0<*>, onDismiss: Function0<*>, composer: Composer, changed: Int) {
        (@Composable {
            AlertDialog(
                onDismissRequest = { onDismiss() },
                confirmButton = { TextButton(onClick = { onConfirm() }) { Text(stringResource(R.string.accept)) } },
                dismissButton = { TextButton(onClick = { onDismiss() }) { Text(stringResource(R.string.cancel)) } },
                text = { Text(DateFormat.getDateInstance().format(date)) },
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
