package app.calendar.pager

import androidx.compose.runtime.MutableState
import java.time.LocalDate

/**
 * The calendar header's buttons: [kind] 0-2 act on the weekly view (back a week, back to today,
 * forward a week), 3-5 on the monthly view (back a month, back to today, forward a month).
 */
class CurrentDateAction(private val currentDate: MutableState<LocalDate>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        currentDate.value = when (kind) {
            0 -> currentDate.value.minusWeeks(1)
            2 -> currentDate.value.plusWeeks(1)
            3 -> currentDate.value.minusMonths(1)
            5 -> currentDate.value.plusMonths(1)
            else -> LocalDate.now()
        }
    }
}
