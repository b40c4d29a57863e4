package app.meal.ui2

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * One page of the planner's week pager (PlannerWeekContent): the days of week [page] of [state],
 * drawn by [DatePagerContent] with [spacing] as its day spacing; a tapped day goes to [onDayClick].
 */
@Composable
internal fun PagerScope.WeekPage(state: PlanCalendarUi, spacing: Dp, onDayClick: (Any?) -> Unit, page: Int) {
    DatePagerContent(state, spacing.value, onDayClick)(this, page)
}
