/*
 * Draws the streak screen: a fixed header with a dismiss badge and a disclaimer, then a scrolling
 * area that holds two counter cards and a paged month calendar. StreaksScreen collects the plan
 * view model's user data and passes its streak data to StreaksContent, which splits one row
 * between LoggedDaysSection and StreakDaysSection. StreakCalendar builds one page per month, from
 * the first record's registration month to the month 60 days after today. It keeps the pager, the
 * month title and the arrows in step through remembered state and two LaunchedEffect blocks, and
 * leaves the month grids to MonthCalendarPager.
 */
package app.meal.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.notifications4.addDays
import app.notifications4.DateUtils.monthName
import app.notifications4.NotificationUtils.toScaledSize
import app.notifications4.onClickModifier as simpleClickable
import app.notifications4.clickableWithDelay as throttledClickable
import app.notifications4.toDate
import app.notifications4.toLocalDate
import app.flow.StreaksScreenAction
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.domain.FetchDailyRecordStreaksDataUseCase.StreaksDataResponse
import java.time.LocalDate
import java.time.YearMonth
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Card for logged days: a badge, a label, the large count, a goal caption, a divider and a
 * best-value row. When response is null, or one of its fields is null, that number shows as "0"
 * rather than leaving the slot empty.
 */
@Composable
fun LoggedDaysSection(modifier: Modifier, composeParams: ComposeParams, response: StreaksDataResponse?) {
    Column(
        modifier.padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This weighted spacer and the one at the end split the leftover height equally, so the
        // content sits vertically centred inside whatever height the caller's weight gives this
        // column.
        Spacer(Modifier.weight(1f))
        Image(
            painterResource(R.drawable.ic_streak_badge_main_icon),
            "",
            Modifier.width(95.dp).height(78.dp)
        )
        Spacer(Modifier.height(8.dp))
        Text(
            stringResource(R.string.streak_main_logged_days),
            fontSize = 15.sp,
            fontFamily = FontFamily(Font(R.font.poppins_regular)),
            color = colorResource(R.color.onSurface),
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(6.dp))
        Text(
            response?.streakLoggedDays?.toString() ?: "0",
            fontSize = 40.toScaledSize(),
            fontFamily = FontFamily(listOf(Font(R.font.poppins_semibold))),
            color = colorResource(2131102544),
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(2.dp))
        Text(
            stringResource(R.string.streak_main_logged_days_goal).lowercase(Locale.ROOT),
            fontSize = 14.toScaledSize(),
            fontFamily = FontFamily(listOf(Font(2131296270))),
            color = colorResource(R.color.onSurfaceVariant),
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(14.dp))
        HorizontalDivider(Modifier.height(1.dp).padding(horizontal = 20.dp), color = colorResource(2131102536))

        Spacer(Modifier.height(14.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            Image(
                painterResource(R.drawable.ic_streak_best_day),
                "",
                Modifier.size(18.dp),
                colorFilter = ColorFilter.tint(colorResource(2131102552))
            )
            Spacer(Modifier.width(6.dp))
            // The best value is passed as a format argument to the string resource, so the
            // resource decides where the number goes.
            Text(
                stringResource(R.string.streak_main_best_logged_days, response?.bestLogged?.toString() ?: "0"),
                fontSize = 14.toScaledSize(),
                fontFamily = FontFamily(Font(2131296270)),
                color = colorResource(2131102531),
                textAlign = TextAlign.Center
            )
        }

        Spacer(Modifier.weight(1f))
    }
}

/**
 * Same layout as LoggedDaysSection, except that the large number is streakDays and the best value
 * is bestStreak. Those two values still go through the same best-days string. This card also calls
 * fillMaxWidth on the caller's modifier.
 */
@Composable
fun StreakDaysSection(modifier: Modifier, composeParams: ComposeParams, response: StreaksDataResponse?) {
    Column(
        modifier.fillMaxWidth().padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.weight(1f))
        Image(
            painterResource(R.drawable.ic_streak_svg_badge_4),
            "",
            Modifier.width(95.dp).height(78.dp)
        )
        Spacer(Modifier.height(8.dp))
        Text(
            stringResource(R.string.streak_main_current_streak),
            fontSize = 15.sp,
            fontFamily = FontFamily(Font(R.font.poppins_regular)),
            color = colorResource(R.color.onSurface),
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(6.dp))
        Text(
            response?.streakDays?.toString() ?: "0",
            fontSize = 40.toScaledSize(),
            fontFamily = FontFamily(listOf(Font(R.font.poppins_semibold))),
            color = colorResource(2131102545),
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(2.dp))
        Text(
            stringResource(R.string.streak_main_logged_days_goal).lowercase(Locale.ROOT),
            fontSize = 14.toScaledSize(),
            fontFamily = FontFamily(listOf(Font(2131296270))),
            color = colorResource(R.color.onSurfaceVariant),
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(14.dp))
        HorizontalDivider(Modifier.height(1.dp).padding(horizontal = 20.dp), color = colorResource(2131102536))

        Spacer(Modifier.height(14.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            Image(
                painterResource(R.drawable.ic_streak_best_day),
                "",
                Modifier.size(18.dp),
                colorFilter = ColorFilter.tint(colorResource(2131102553))
            )
            Spacer(Modifier.width(6.dp))
            Text(
                stringResource(R.string.streak_main_best_logged_days, response?.bestStreak?.toString() ?: "0"),
                fontSize = 14.toScaledSize(),
                fontFamily = FontFamily(Font(2131296270)),
                color = colorResource(2131102531),
                textAlign = TextAlign.Center
            )
        }

        Spacer(Modifier.weight(1f))
    }
}

/**
 * Month-by-month calendar with a header of two arrows and a tappable month title. The !! below
 * means composeParams must carry a planViewModel, or composition throws a NullPointerException.
 */
@Composable
fun StreakCalendar(modifier: Modifier, composeParams: ComposeParams) {
    val context = LocalContext.current

    val planViewModel = composeParams.planViewModel!!

    // The selected date comes from the view model's state. Both arrows step from this date, not
    // from the month currently shown in the pager.
    val intakeDomain by planViewModel.selectedDateState.collectAsState()

    val selectedDate = intakeDomain.date

    val userRecords by planViewModel.userDataState.collectAsStateWithLifecycle()
    // Rebuilt only when dailyRecordsData changes. The first value, in the map's iteration order,
    // supplies the registration date that the month list starts from.
    val sortedRecords = remember(userRecords.dailyRecordsData) {
        userRecords.dailyRecordsData?.records?.map { it.value }?.toList() ?: emptyList()
    }
    val startDate = sortedRecords.firstOrNull()?.dailyRecord?.realRegistrationDate

    val realCurrentDate = LocalDate.now()

    // The calendar reaches 60 days past today.
    val lastCompleteDate = addDays(60, realCurrentDate.toDate()).toLocalDate()

    // First day of every month from the registration month up to the last calendar month.
    val months = if (startDate != null) {
        // Example: start 2024-01-15 with today 2024-03-10 gives a last date of 2024-05-09. The
        // loop then yields Jan 1, Feb 1, Mar 1, Apr 1 and May 1, which is five pages.
        var current = YearMonth.from(startDate.toLocalDate())
        val end = YearMonth.from(lastCompleteDate)
        val list = mutableListOf<LocalDate>()
        while (!current.isAfter(end)) {
            list.add(current.atDay(1))
            current = current.plusMonths(1)
        }
        list
    } else {
        // Without records there is a single page, holding the date 60 days ahead itself rather
        // than the first of its month.
        listOf(lastCompleteDate)
    }

    // Opens on the third entry from the end, clamped to 0 for short lists. In the five-month
    // example that is index 2, March. Because the list runs 60 days ahead, this is usually the
    // current month.
    val pagerState = rememberPagerState(initialPage = (months.size - 3).coerceAtLeast(0)) { months.size }

    // Last page seen by the collector below. It is used so a page change is acted on only once.
    val previousPage = remember { mutableIntStateOf(pagerState.currentPage) }

    // Starts as "swipe" and is set back to "swipe" on every page change. Nothing else in this
    // function reads or writes it.
    val openMonthDialog = remember { mutableStateOf("swipe") }

    // State to hold the currently displayed date text (Month Year)
    val displayedDateText = remember(pagerState.currentPage) {
        val calendar = Calendar.getInstance()
        val date = months.getOrNull(pagerState.currentPage)
        calendar.time = date?.toDate() ?: Date()
        mutableStateOf(monthName(calendar.get(Calendar.MONTH), context) + " " + calendar.get(Calendar.YEAR))
    }

    // Restarts whenever intakeDomain changes, which also restarts the snapshotFlow collection of
    // the pager's current page.
    LaunchedEffect(pagerState, intakeDomain) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            if (page != previousPage.intValue) {
                previousPage.intValue = page
                openMonthDialog.value = "swipe"
            }
        }
    }

    // Page requested by the arrows or the month title; the pager scrolls to it.
    val targetPage = remember { mutableStateOf<Int?>(null) }
    // Clearing the value after the animation matters because the effect restarts only when its key
    // changes. Without the reset, asking twice for the same page would not scroll the second time.
    LaunchedEffect(targetPage.value) {
        targetPage.value?.let {
            pagerState.animateScrollToPage(it)
            targetPage.value = null
        }
    }

    Column(modifier.fillMaxWidth().height(460.dp).background(colorResource(2131102532))) {
        Spacer(Modifier.height(10.dp))

        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.weight(1f))

            // Indexes months directly, so currentPage must stay below months.size. The pager's
            // page count lambda guarantees that.
            val selectedMonth: LocalDate = months[pagerState.currentPage]
            val nextMonth = selectedMonth.plusMonths(1)
            val lastMonth = selectedMonth.minusMonths(1)

            // Each value is -1 when the neighbouring month has no page. Either arrow is then drawn
            // at half opacity, but it still accepts taps.
            val boundaryNext = months.indexOfFirst { it.month == nextMonth.month && it.year == nextMonth.year }
            val boundaryPrevious = months.indexOfFirst { it.month == lastMonth.month && it.year == lastMonth.year }

            val leftArrowModifier = if (boundaryPrevious == -1) Modifier.alpha(0.5f) else Modifier
            Image(
                painterResource(R.drawable.ic_streak_calendar_arrow_left), "",
                leftArrowModifier.simpleClickable {
                    // Looks up the page for the month before the selected date. It sets a target
                    // only when that month exists in the list.
                    val previous = selectedDate.minusMonths(1)
                    val index = months.indexOfFirst { it.month == previous.month && it.year == previous.year }
                    if (index != -1) {
                        targetPage.value = index
                    }
                }
            )
            Spacer(Modifier.width(15.dp))

            Box(Modifier.widthIn(min = 153.dp), contentAlignment = Alignment.Center) {
                // Tapping the title jumps to the page for today's month. Taps within 1000 ms of
                // each other are throttled, so repeated taps do not queue several scrolls.
                Text(
                    displayedDateText.value,
                    Modifier.throttledClickable(1000L) {
                        val today = LocalDate.now()
                        val index = months.indexOfFirst { it.month == today.month && it.year == today.year }
                        if (index != -1) {
                            targetPage.value = index
                        }
                    },
                    fontSize = 16.toScaledSize(),
                    fontFamily = FontFamily(Font(R.font.poppins_regular)),
                    color = colorResource(R.color.onSurface),
                    overflow = TextOverflow.Ellipsis
                )
            }

            Spacer(Modifier.width(15.dp))
            val rightArrowModifier = if (boundaryNext == -1) Modifier.alpha(0.5f) else Modifier
            Image(
                painterResource(R.drawable.ic_streak_calendar_arrow_right), "",
                rightArrowModifier.simpleClickable {
                    // Mirror of the left arrow: it finds the page for the month after the selected
                    // date and scrolls there only when such a page exists.
                    val next = selectedDate.plusMonths(1)
                    val index = months.indexOfFirst { it.month == next.month && it.year == next.year }
                    if (index != -1) {
                        targetPage.value = index
                    }
                }
            )
            Spacer(Modifier.weight(1f))
        }

        Spacer(Modifier.height(10.dp))

        MonthCalendarPager(months, pagerState, composeParams)
    }
}

/**
 * Header row, despite its name: a 48 dp badge that calls onDismiss, with taps throttled to one per
 * 500 ms, then the disclaimer text.
 */
@Composable
fun StreakInfoDialog(onDismiss: () -> Unit) {
    Row(
        Modifier.heightIn(min = 48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(R.drawable.ic_streak_badge_main_shape),
            "",
            Modifier.size(48.dp).throttledClickable(500L) { onDismiss() }
        )

        Text(
            stringResource(R.string.streak_goal_disclaimer),
            Modifier.weight(1f),
            fontFamily = FontFamily(listOf(Font(R.font.poppins_regular))),
            color = colorResource(R.color.onSurface),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )

        // Empty box the same size as the badge. It balances the row so the centred disclaimer sits
        // in the middle of the screen width.
        Box(Modifier.size(48.dp))
    }
}

/**
 * Places the two counter cards side by side with equal weights, so each takes half the width left
 * after the 10 dp gap.
 */
@Composable
fun StreaksContent(composeParams: ComposeParams, response: StreaksDataResponse?) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        LoggedDaysSection(Modifier.weight(1f), composeParams, response)
        Spacer(Modifier.width(10.dp))
        StreakDaysSection(Modifier.weight(1f), composeParams, response)
    }
}

/**
 * Root of the screen. When composeParams has no planViewModel, userRecords is null and only the
 * header is drawn.
 */
@Composable
fun StreaksScreen(composeParams: ComposeParams, action: StreaksScreenAction) {
    val scrollState = rememberScrollState()
    val planViewModel = composeParams.planViewModel

    val userRecords = planViewModel?.userDataState?.collectAsStateWithLifecycle()

    // True only while the scroll position is exactly 0. Because it is a derived state,
    // recomposition happens only when that answer flips, not on every scrolled pixel.
    val openInfoDialog = remember { derivedStateOf { scrollState.value == 0 } }

    Column(Modifier.fillMaxSize()) {
        Spacer(Modifier.height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding()))

        StreakInfoDialog { action.onClick() }
        println("ISaTTOP ${openInfoDialog.value}")

        // The divider under the header appears only once the content has scrolled away from the
        // top.
        if (!openInfoDialog.value) {
            HorizontalDivider(thickness = 0.5.dp, color = colorResource(R.color.surfaceContainerLowest))
        }

        // Scrolling body. The header above stays fixed because only this column has the scroll
        // modifier.
        Column(
            Modifier.weight(1f).fillMaxWidth().verticalScroll(scrollState).background(colorResource(2131102541))
        ) {
            Spacer(Modifier.weight(1f))
            Column(Modifier.fillMaxWidth().background(colorResource(2131102541))) {
                Spacer(Modifier.height(20.dp))
                // Nothing more is shown until the streak data is available.
                val response = userRecords?.value?.streaksInfo?.streaksData ?: return
                StreaksContent(composeParams, response)
                Spacer(Modifier.height(14.dp))
            }
            Spacer(Modifier.weight(1f))
            // Reached only when streak data exists, because the return above exits StreaksScreen
            // entirely and skips the calendar as well.
            StreakCalendar(Modifier.fillMaxWidth(), composeParams)
        }
    }
}
