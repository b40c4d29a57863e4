package app.meal.ui

import android.os.Bundle
import android.util.Log
import app.compose3.StringFormatter
import app.planner.PlanDate
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.pager.PagerState

/**
 * Keeps the selected calendar month in sync with the streaks pager page
 * and reports the navigation direction to analytics.
 */
class StreaksPagerCollector(
    private val dates: List<LocalDate>, private val composeParams: ComposeParams,
    private val scope: PagerState,
    private val monthState: MutableState<PlanDate>,
    private val pageState: MutableIntState, private val typeState: MutableState<String>,
) : FlowCollector<Int> {
    override suspend fun emit(p1: Int) {
        val page = p1
        StringFormatter.logWithPrefix(page, "Pager changed to: ", "STREAKSCALENDAR")
        // Pages outside the dates list are ignored, and in that case neither pageState nor
        // typeState is updated.
        if (page < 0 || page >= dates.size) return
        val newDate = dates[page]
        val currentMonth = monthState.value.localDate.month
        val currentYear = monthState.value.localDate.year
        // The calendar date is updated only when the month or year changes, so swiping within the
        // same month does nothing.
        if (newDate.month != currentMonth || newDate.year != currentYear) {
            val b = composeParams
            // Throws if ComposeParams carries no plan view model.
            b.planViewModel!!.updateCalendarDate(PlanDate(newDate, false))
            val currentPage = scope.currentPage
            val previousPage = pageState
            // The direction comes from comparing the pager's live current page against the
            // previously stored page. Equal pages log no event.
            if (currentPage > previousPage.intValue) {
                b.draletoAnalyticsmanager?.let { fa ->
                    val navType = typeState.value
                    // Failures while logging analytics are printed and swallowed, so they never
                    // interrupt the pager sync.
                    try {
                        val properties = Bundle().apply { putString("type", navType) }
                        Log.d(
                            "LogEvent",
                            "=========== setStreaksCalendarMoveForwards $properties ===============",
                        )
                        fa.eventLogger().logEvent(properties, "streaksCalendarMoveForwards")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (currentPage < previousPage.intValue) {
                b.draletoAnalyticsmanager?.let { fa ->
                    val navType = typeState.value
                    try {
                        val properties = Bundle().apply { putString("type", navType) }
                        Log.d(
                            "LogEvent",
                            "=========== setStreaksCalendarMoveBackwards $properties ===============",
                        )
                        fa.eventLogger().logEvent(properties, "streaksCalendarMoveBackwards")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // When the page differs from the stored one, the move is recorded as a swipe for the next
        // event.
        if (pageState.intValue != page) typeState.value = "swipe"
        // The pager's current page is stored rather than p1, because it may have moved on since
        // the emission.
        pageState.intValue = scope.currentPage
    }
}
