/*
 * Seeds the sheet's day selection and notification flag when the sheet is shown; when showModal is
 * false, nothing changes.
 */
package app.plan.week

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import java.time.DayOfWeek

class SelectedDaysUpdater(
    val `$showModal`: Boolean,
    val `$selectedDays`: Set<DayOfWeek>,
    val `$manageNotificationsAfterSheet`: Boolean,
    val `$defaultDay`: DayOfWeek,
    val `$selectedDays$delegate`: MutableState<Set<DayOfWeek>>,
    val `$showNotification$delegate`: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p0: CoroutineScope) {
        if (`$showModal`) {
            // An empty selection falls back to one day: with no days and a defaultDay of MONDAY,
            // the state becomes {MONDAY}; otherwise the given set is stored unchanged.
            val days = if (`$selectedDays`.isEmpty()) setOf(`$defaultDay`) else `$selectedDays`
            `$selectedDays$delegate`.value = days
            `$showNotification$delegate`.value = `$manageNotificationsAfterSheet`
        }
    }
}
