package app.meal.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.notifications4.toLocalDate
import app.plan.coroutines.PlanViewModel
import app.planner.DailyRecordEntry
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import java.time.LocalDate
import java.time.YearMonth

/**
 * Page [i] of the calendar's month pager (showPlanPager): the month of the page's date drawn by
 * [showMonthGrid], with the plan's current day marked. Guess: one month grid per page, as the
 * pager's dates (the first day of each month) and showMonthGrid's records by id and user id show.
 */
@Composable
fun WhatsNewContentLambda(
    arrayListDates: List<LocalDate>,
    composeParams: ComposeParams,
    dailyRecordMap: Map<String, DailyRecordEntry>,
    userID: String,
    planViewModel: PlanViewModel,
    i: Int,
) {
    val currentDate = planViewModel.uiState.collectAsState().value.currentDate
    showMonthGrid(
        composeParams,
        dailyRecordMap,
        YearMonth.from(arrayListDates[i]),
        currentDate.toLocalDate(),
        userID,
        null,
    )
}
