/*
 * Builds a click handler for the streak calendar's month arrows: kind 0 moves to the month after
 * currentDate, and any other kind moves to the month before. It finds the first list entry with
 * that month and year, stores its index in launchAnimation, sets swipeMethod to "arrows" and asks
 * the plan view model to select that date. If no entry matches, nothing changes.
 */
package app.meal.ui

import android.util.Log
import app.planner.PlanDate
import androidx.compose.runtime.MutableState
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import java.time.LocalDate

private fun StreakCalendarArrowAction(
    kind: Int,
    currentDate: LocalDate,
    monthsLocalDate: List<LocalDate>,
    composeParams: ComposeParams,
    launchAnimation: MutableState<Int>,
    swipeMethod: MutableState<String>
): () -> Unit {
    // The lambda captures currentDate and monthsLocalDate as they are at build time, so it must be
    // rebuilt to see newer values.
    return {
        if (kind == 0) {
            Log.d("STREAKSCALENDAR", "Right arrow clicked")
            val nextMonth = currentDate.plusMonths(1)
            var nextIndex = -1
            for (i in monthsLocalDate.indices) {
                // Only month and year are compared. For example, the 31st of January plus one
                // month becomes the last day of February, which still matches any February entry
                // of that year.
                if (monthsLocalDate[i].month == nextMonth.month && monthsLocalDate[i].year == nextMonth.year) {
                    nextIndex = i
                    break
                }
            }
            // A found index is always inside the list, so only a result of -1 skips the update.
            if (nextIndex <= monthsLocalDate.size && nextIndex != -1) {
                launchAnimation.value = nextIndex
                swipeMethod.value = "arrows"
                val currentMonth = monthsLocalDate[nextIndex]
                // If planViewModel is null, the index and swipe method are still set, but no date
                // is selected.
                composeParams.planViewModel?.selectPlanDate(PlanDate(currentMonth, true))
            }
        } else {
            Log.d("STREAKSCALENDAR", "Left arrow clicked")
            val prevMonth = currentDate.minusMonths(1)
            var prevIndex = -1
            for (i in monthsLocalDate.indices) {
                if (monthsLocalDate[i].month == prevMonth.month && monthsLocalDate[i].year == prevMonth.year) {
                    prevIndex = i
                    break
                }
            }
            // As on the right arrow, only a result of -1 prevents the move, because any found
            // index is at least 0.
            if (prevIndex >= 0 && prevIndex != -1) {
                launchAnimation.value = prevIndex
                swipeMethod.value = "arrows"
                val currentMonth = monthsLocalDate[prevIndex]
                composeParams.planViewModel?.selectPlanDate(PlanDate(currentMonth, true))
            }
        }
    }
}
