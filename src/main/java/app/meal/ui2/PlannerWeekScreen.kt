/*
 * Shows a planner week view: a header row of seven day labels above a horizontal pager with one
 * page per week code in state.weeks. Three LaunchedEffects steer the pager. The first restarts
 * when initialPage or the week count changes, the second when state.scrollKey changes, and the
 * third is keyed on Unit so it runs once for the composition. All three share the pager state and
 * lastPage, and the last two also share isUserScrolling. Tapping a header label forwards the
 * matching day of the current page's week to onDayClick.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")
package app.meal.ui2

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.planner.DateFormatter
import com.dalrivo.technologies.Draleto.R
import app.meal.ui2.ScrollToPageSuspendLambda as ScrollToPageController
import app.meal.ui2.ScrollToItemSuspendLambda as ScrollToSelectedWeek
import app.meal.ui2.PageSyncSuspendLambda as PageChangeObserver

object PlannerWeekScreen {

    /**
     * Edge inset of the header row. Inside PlannerWeekContent a parameter named spacing shadows
     * it, which is why the header qualifies it with PlannerWeekScreen.
     */
    val spacing = 12.dp

    @Composable
    fun PlannerWeekContent(
        modifier: Modifier = Modifier,
        state: PlanCalendarUi,
        spacing: Dp = 0.dp,
        onDayClick: (Any?) -> Unit,
        content: (Any?, Any?) -> Unit = { _, _ -> },
    ) {
        // With no weeks nothing is drawn, and this also guards the later weekCodes[currentPage]
        // lookup.
        if (state.weeks.isEmpty()) return

        val weeks = state.weeks
        // Rebuilt only when weeks changes, which keeps the remember keys below stable.
        val weekCodes = remember(weeks) { weeks.map { it.weekCode } }

        // Page of the week that holds the current date, or the first page when none does
        val initialPage = remember(weekCodes, state.currentDate) {
            val startDate = DateFormatter.weekCodeOf(state.currentDate)
            // indexOf returns the first match. For example, with codes [A, B, C] and a date in
            // week B, the initial page is 1.
            val index = weekCodes.indexOf(startDate)
            Log.d("initlaPage", "INITAL PAGE $index")
            if (index == -1) 0 else index
        }

        // The page count is read from weekCodes through the lambda, so the pager tracks its size.
        val pagerState = rememberPagerState(initialPage = initialPage) { weekCodes.size }
        // Lets the Unit-keyed effect call the latest content lambda without being restarted.
        val currentContent = rememberUpdatedState(content)
        // Keyed on pagerState, so it starts again from initialPage only when a new pager state is
        // created.
        val lastPage = remember(pagerState) { mutableIntStateOf(initialPage) }

        val isUserScrolling = remember { mutableStateOf(false) }

        LaunchedEffect(
            initialPage,
            weekCodes.size,
            block = ScrollToPageController(initialPage, weekCodes, pagerState, lastPage)
        )
        LaunchedEffect(
            state.scrollKey,
            block = ScrollToSelectedWeek(state, weekCodes, pagerState, isUserScrolling, lastPage)
        )
        LaunchedEffect(
            Unit,
            block = PageChangeObserver(pagerState, isUserScrolling, lastPage, currentContent)
        )

        // Load strings
        val days = stringArrayResource(R.array.week_labels)
        // If week codes repeat, associateBy keeps the last week, while indexOf above finds the
        // first.
        val weekMap = remember(weeks) { weeks.associateBy { it.weekCode } }

        // Days of the week shown on the current page
        val currentPage = pagerState.currentPage
        val daysState = remember(currentPage, weekCodes, weekMap) {
            // Falls back to an empty list when no week carries the current page's code.
            derivedStateOf { weekMap[weekCodes[currentPage]]?.days.orEmpty() }
        }.value
        // Header position i picks the i-th day of the week on the current page.
        val onDaySelected: (Int) -> Unit = { index -> onDayClick(daysState[index]) }

        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(colorResource(2131101859), RectangleShape),
            verticalArrangement = Arrangement.Top
        ) {
            // --- Header (days)
            Row(modifier = Modifier.fillMaxWidth()) {
                Spacer(Modifier.width(PlannerWeekScreen.spacing))
                // Needs the week_labels array to have at least seven entries.
                DayLabel(null, 0, days[0], state.currentDate) { onDaySelected(0) }
                // The equal-weight spacers split the leftover row width evenly between the seven
                // labels.
                Spacer(Modifier.weight(1f))
                DayLabel(null, 1, days[1], state.currentDate) { onDaySelected(1) }
                Spacer(Modifier.weight(1f))
                DayLabel(null, 2, days[2], state.currentDate) { onDaySelected(2) }
                Spacer(Modifier.weight(1f))
                DayLabel(null, 3, days[3], state.currentDate) { onDaySelected(3) }
                Spacer(Modifier.weight(1f))
                DayLabel(null, 4, days[4], state.currentDate) { onDaySelected(4) }
                Spacer(Modifier.weight(1f))
                DayLabel(null, 5, days[5], state.currentDate) { onDaySelected(5) }
                Spacer(Modifier.weight(1f))
                DayLabel(null, 6, days[6], state.currentDate) { onDaySelected(6) }
                Spacer(Modifier.width(PlannerWeekScreen.spacing))
            }
            Spacer(Modifier.height(4.dp))
            // Pages get the spacing parameter, 0.dp by default, not the header's fixed 12.dp.
            HorizontalPager(state = pagerState) { page ->
                WeekPage(state, spacing, onDayClick, page)
            }
        }
    }
}
