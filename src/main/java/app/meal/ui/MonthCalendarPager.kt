package app.meal.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import java.time.LocalDate

/**
 * The pager of calendar months under the streak screen's month header, one page per first day in
 * [months] (guess: the calendar's month pager [showPlanPager], which takes the same dates, pager
 * state and params).
 */
@Composable
fun MonthCalendarPager(months: List<LocalDate>, pagerState: PagerState, composeParams: ComposeParams) =
    showPlanPager(months, pagerState, composeParams)
