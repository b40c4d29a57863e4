package calendar

import androidx.compose.runtime.MutableState
import java.util.Date

/**
 * Told when app.time's calendar sheet (showCalendarWithState) is dismissed; it is handed the state
 * holding the date chosen last, so it reads the latest selection.
 */
fun interface DateSelectionListener {
    fun onDismiss(selectedDate: MutableState<Date>)
}
