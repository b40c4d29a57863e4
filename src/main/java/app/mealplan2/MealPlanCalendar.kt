/*
 * Draws a horizontal day picker for meal planning: a header showing the span from the earliest to
 * the latest selected date, a row of tip texts, and a scrolling row of day cells. ShowDaySelector
 * builds the day list from MultipleDaysCalendar.fetchCalendarDays. On first composition it scrolls
 * toward the first day that is tomorrow or later. It passes each day to showDayItem, which picks
 * colors from whether the day is today or past and from its showEffect flag, then hands drawing to
 * CalendarDayContent. The header span comes from mealPlanBuilderViewModel.selectedDates, while the
 * per-cell highlight comes from menuSharedViewModel.selectedDates.
 */
package app.mealplan2

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column as ComposeColumn
import androidx.compose.foundation.layout.Row as ComposeRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier as ComposeModifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.compose.actions.CalendarDayContent
import app.uihelpers.BannerHelper
import calendar.isToday
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.todayMillis as todayStartMillis
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import dateutils.DatePatterns
import dateutils.dayOfMonth
import app.meal.ui.formatDate
import dateutils.isTomorrowOrAfter
import dateutils.time
import app.notifications4.toLocalDate
import app.mealplan.MealPlanBuilderViewModel
import app.menu.coroutines.MenuViewModel
import app.plan.coroutines.PlanViewModel
import app.permission.DarkColors
import app.permission.LightColors
import java.util.Date

/**
 * Builds the whole selector. The day list, the modal flag and the date span are all held in
 * remember, so each is computed once when the selector enters composition.
 */
@Composable
fun ShowDaySelector(
    mealPlanBuilderViewModel: MealPlanBuilderViewModel,
    menuSharedViewModel: MenuViewModel,
    planViewModel: PlanViewModel
) {
    val context = LocalContext.current
    // Set to true when the end-date banner in the header is tapped.
    val showTakeOptionModal = remember { mutableStateOf(false) }
    // The calendar days are fetched once inside remember. Later changes in the plan or builder
    // view models do not rebuild this list while the selector stays composed.
    val showDaysList = remember {
        mutableStateOf(
            MultipleDaysCalendar.fetchCalendarDays(
                context,
                planViewModel = planViewModel,
                mealPlanBuilderViewModel = mealPlanBuilderViewModel
            )
                // The month and week groups flattened into the plain list of days the row draws.
                .values.flatMap { weeks -> weeks.values.flatten() }
        )
    }

    val textColor =
        colorResource(id = 2131100764)

    // Collected as state, so this composable recomposes whenever the builder's selected dates
    // change.
    val dates = mealPlanBuilderViewModel.selectedDates.collectAsState()
    // Earliest selected date by calendar day, or null when nothing is selected, which hides the
    // header. The remember has no key, so it keeps the value computed at first composition.
    // minByOrNull returns the original element, not its LocalDate.
    val firstDate = remember {
        mutableStateOf(
            if (dates.value.isNotEmpty())
                dates.value.minByOrNull { it.toLocalDate() }
            else
                null
        )
    }
    // Latest selected date, taken at the same moment and from the same list as firstDate. Unlike
    // minByOrNull above, maxOfOrNull returns the mapped toLocalDate value rather than the original
    // element.
    val lastDate = remember {
        mutableStateOf(
            if (dates.value.isNotEmpty())
                dates.value.maxOfOrNull { it.toLocalDate() }
            else
                null
        )
    }

    val daysCalendarBackground =
        colorResource(id = 2131099995)

    // The background is painted with rounded top corners, and clip applies the same shape so child
    // content cannot draw past those corners.
    val modifier = Modifier
        .fillMaxWidth()
        .background(daysCalendarBackground, RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
        .clip(RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))

    ConstraintLayout(modifier = modifier) {
        // This list state is shared by the one-time scroll in LaunchedEffect and by the LazyRow
        // below.
        val state = rememberLazyListState() // Create a LazyListState

        // Keyed on Unit, so this runs once when the layout enters composition and is not restarted
        // by recomposition.
        LaunchedEffect(Unit) {

            // Position of the first day that is tomorrow or later, searched in the unsorted
            // showDaysList. The result is -1 when no such day exists.
            val startIndex = showDaysList.value.indexOfFirst { day ->

                val dayLocal = day.date.toLocalDate()


                // Verifica si la fecha es mañana o posterior
                dayLocal.isTomorrowOrAfter()

            }

            // With no upcoming day the row keeps its initial scroll position.
            if (startIndex != -1) {

                // A quarter of the viewport length, passed negated as the scroll offset. For
                // example, a viewport from 0 to 1080 px gives (1080 - 0) / 4 = 270, passed as
                // -270.
                val centerOffset =
                    (state.layoutInfo.viewportEndOffset - state.layoutInfo.viewportStartOffset) / 4
                state.scrollToItem(startIndex, -centerOffset)
            }
        }

        ComposeColumn(
            modifier = ComposeModifier.fillMaxWidth(),
        ) {

            // The header is shown only when at least one date was selected at first composition.
            if (firstDate.value != null) {

                ConstraintLayout {

                    ComposeRow(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = ComposeModifier.fillMaxWidth()
                    ) {

                        // Reads "from <first date> to". The end date is drawn separately inside
                        // the tappable banner that follows.
                        Text(
                            maxLines = 1,
                            color = textColor,
                            textAlign = TextAlign.Center,
                            fontSize = 15.sp,
                            text = "${stringResource(R.string.from2)} ${
                                firstDate.value?.toLocalDate()?.formatDate(
                                    pattern = DatePatterns.FULL_DATE
                                )
                            } ${stringResource(R.string.to)}",
                            modifier = ComposeModifier
                                .padding(
                                    horizontal = 10.dp
                                )

                        )
                        BannerHelper(
                            onClick = {
                                showTakeOptionModal.value = true
                            },
                            padding = 5.dp,
                            roundedCorner = 5.dp
                        ) {
                            // lastDate is non-null whenever firstDate is, because both were taken
                            // at the same moment from the same non-empty list. That is what the !!
                            // relies on here.
                            Text(
                                text = lastDate.value?.toLocalDate()!!.formatDate(
                                    pattern = DatePatterns.FULL_DATE
                                ),
                                color = Color.White
                            )

                        }


                    }

                }
            }

            // The tips row sits between the date-span header and the day row.
            showTipsList()


            // The LazyRow holds a single item that contains a plain Row of every day. All day
            // cells are therefore composed together rather than lazily, one by one.
            LazyRow(
                state = state,
                modifier = ComposeModifier
                    .fillMaxWidth(),
                reverseLayout = false,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {

                item {


                    Box(
                        contentAlignment = Alignment.CenterStart, modifier = ComposeModifier
                            .fillMaxSize()
                    ) {

                        androidx.compose.foundation.layout.Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Center,
                            modifier = ComposeModifier.fillMaxWidth(1f)
                        ) {

                            Spacer(
                                modifier = ComposeModifier
                                    .padding(
                                        bottom = 10.dp
                                    )
                            )

                            ComposeRow(
                                modifier = ComposeModifier.fillMaxWidth()
                            ) {

                                // Cells are sorted by calendar day, so they appear in date order
                                // whatever order the fetch returned. Each cell is preceded by a 15
                                // dp gap, with 10 dp more before the first: index 0 gets 25 dp,
                                // index 3 gets 15 dp.
                                showDaysList.value.sortedBy {
                                    it.date.toLocalDate()
                                }.forEachIndexed { index, day ->
                                    Spacer(
                                        modifier = ComposeModifier.width(
                                            (15 +
                                                    (index.takeIf { it == 0 }?.let { 10 } ?: 0)).dp
                                        )
                                    )

                                    // A cell gets textColor as its background when
                                    // menuSharedViewModel's selected dates contain this exact
                                    // date, and a transparent background otherwise. The state is
                                    // collected per cell, so a change in that selection recolors
                                    // the cells.
                                    showDayItem(
                                        day.date,
                                        day.showEffect,
                                        ComposeModifier.background(
                                            if (menuSharedViewModel.selectedDates.collectAsState().value.contains(
                                                    day.date
                                                )
                                            ) textColor else Color.Transparent
                                        ),
                                        day.date.dayOfMonth.toString(), mealPlanBuilderViewModel
                                    )
                                }

                            }

                        }

                    }

                }

            }

        }


    }
}

/**
 * Lays out seven tip texts in one Row between 20 dp spacers. Each text has weight 1f, so they
 * split the remaining width equally. The trailing 16 dp spacer is emitted after the Row into the
 * caller's column.
 */
@Composable
fun showTipsList() {
    val textColor = colorResource(id = 2131101554)
    ComposeRow(
        modifier = ComposeModifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = ComposeModifier.width(20.dp))
        Text(
            text = stringResource(R.string.visualize_the_week_lunch_dinner_you_plan_to_eat_with_us),
            color = textColor,
            fontSize = 15.sp, textAlign = TextAlign.Center, modifier = ComposeModifier
                .weight(1f)
                .padding(horizontal = 46.dp)
        )
        Text(
            text = stringResource(R.string.you_can_choose_any_menu_you_like_there_are_no_limits),
            color = textColor,
            fontSize = 15.sp, textAlign = TextAlign.Center, modifier = ComposeModifier
                .weight(1f)
                .padding(horizontal = 46.dp)
        )
        Text(
            text = stringResource(R.string.for_each_day_you_can_choose_breakfast_lunch_or_dinner_based_on_your_menu_balance),
            color = textColor,
            fontSize = 15.sp, textAlign = TextAlign.Center, modifier = ComposeModifier
                .weight(1f)
                .padding(horizontal = 46.dp)
        )
        Text(
            text = stringResource(R.string.our_diet_recommendation_is_one_menu_per_week_but_it_s_up_to_you),
            color = textColor,
            fontSize = 15.sp, textAlign = TextAlign.Center, modifier = ComposeModifier
                .weight(1f)
                .padding(horizontal = 46.dp)
        )
        Text(
            text = stringResource(R.string.each_menu_provides_between_1200_and_4000_calories_enter_your_daily_calorie_goal),
            color = textColor,
            fontSize = 15.sp, textAlign = TextAlign.Center, modifier = ComposeModifier
                .weight(1f)
                .padding(horizontal = 46.dp)
        )
        Text(
            text = stringResource(R.string.you_can_feed_your_friends_and_family),
            color = textColor,
            fontSize = 15.sp, textAlign = TextAlign.Center, modifier = ComposeModifier
                .weight(1f)
                .padding(horizontal = 46.dp)
        )
        Text(
            text = stringResource(2132088032),
            color = textColor,
            fontSize = 15.sp, textAlign = TextAlign.Center, modifier = ComposeModifier
                .weight(1f)
                .padding(horizontal = 46.dp)
        )
        Spacer(modifier = ComposeModifier.width(20.dp))

    }

    Spacer(modifier = ComposeModifier.height(16.dp))
}

/**
 * Derives today and past flags for one day, chooses the circle and background colors from them,
 * and draws the cell inside the caller-supplied modifier.
 */
@Composable
fun showDayItem(
    day: Date?,
    showEffect: Boolean,
    modifierSelected: Modifier,
    dayString: String,
    mealPlanBuilderViewModel: MealPlanBuilderViewModel
) {

    val isCurrentDay = day.toLocalDate().isToday()

    // A day counts as past when its millisecond value is below the start-of-today value returned
    // by todayStartMillis.
    val isInPast =
        (day.toLocalDate().time < todayStartMillis())
    val colors = if (isSystemInDarkTheme()) DarkColors else LightColors

    // Branch order matters: today wins over past. A past day without showEffect gets its own
    // color. A past day with showEffect and any later day both use the theme's primary text color,
    // which follows the system dark-mode setting.
    val circleColor =
        when {
            isCurrentDay -> {
                colorResource(id = 2131100768)
            }

            isInPast && !showEffect -> {
                colorResource(id = 2131100767)
            }

            isInPast && showEffect -> {
                colors.getPrimaryTextColor()

            }

            else -> {
                colors.getPrimaryTextColor()
            }
        }


    // The background depends only on the past flag, not on today or showEffect.
    val backgroundColor =
        if (isInPast)
            colorResource(id = 2131100770)
        else
            colorResource(id = 2131100769)


    // modifierSelected carries the caller's selection background, so the highlight sits behind the
    // drawn day content.
    ConstraintLayout(modifier = modifierSelected) {

        CalendarDayContent(
            backgroundColor = backgroundColor,
            dayString = dayString,
            mealPlanBuilderViewModel = mealPlanBuilderViewModel,
            circleColor = circleColor,
            day = day
        )

    }
}
