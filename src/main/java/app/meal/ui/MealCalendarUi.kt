/*
 * Draws a meal-plan calendar in Compose: a header row of day labels with an energy-unit column, a
 * pager of pages, and month grids made of week rows whose seven day cells are followed by a weekly
 * calorie badge. showMonthGrid works out a Monday-first date range and asks buildWeekRow for each
 * week's dates, records and averages. It passes these to showDayCell and showCalories. Records are
 * looked up by an ID generated from the date and the user ID. The header and the badge both read
 * the kJ-or-kcal choice from the user in menuSharedViewModel's switchedData, and both use seven
 * weight-1 columns plus one weight-1.1 column so the grid lines up under the labels.
 */
@file:JvmName("MealCalendarUiKt")

package app.meal.ui

import app.util.UnitConverter.caloriesToKilojoules as convertKcalToKj
import app.notifications4.onClickModifier as clickableUnit
import app.ui.compose2.resolveColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.helpers.AppHelper
import app.meal.ui.ButtonHandler
import app.plan.coroutines.PlanViewModel
import app.planner.DailyRecordEntry
import app.ui.itemlist.WhatsNewContentLambda
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import kotlin.math.roundToInt
import app.notifications4.NotificationUtils.toScaledSize
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.stringArrayResource
import app.notifications4.formatIntWithGrouping
import app.notifications4.toDate

/**
 * Weekly calorie badge: a lock image for users without premium, otherwise the rounded calories
 * (converted to kJ when the user prefers it) in a color for future, on-target or other weeks.
 */
@Composable
fun showCalories(
    composeParams: ComposeParams?,
    issue: Boolean,
    calories: Double,
    modifier: Modifier,
    plusPlan: Boolean,
) {
    // The user is null when composeParams, its view model or switchedData's value is null; a null
    // user skips the lock branch and shows calories, so only a known non-premium user sees the
    // image.
    var user = composeParams?.menuSharedViewModel?.switchedData?.value
    Box(
        modifier = modifier.clickableUnit(PremiumCheckAction(user, composeParams, 0)),
        contentAlignment = Alignment.Center
    ) {
        if (user != null && !user.isPremium) {
            Image(
                painter = painterResource(2131232863),
                contentDescription = ""
            )
        } else {
            // A future week is red whatever its target state, an on-target week that is not in the
            // future uses the premium signal color, and every other week is white.
            val colorCalories = if (plusPlan) {
                resolveColor(R.color.red_strong)
            } else {
                if (issue) {
                    resolveColor(R.color.signal_premium)
                } else {
                    resolveColor(R.color.white)
                }
            }
            // NaN and any exception while reading preferences or converting fall back to 0. The kJ
            // path converts the already rounded kcal value, so 1834.6 becomes 1835 before
            // conversion, and the result is then narrowed with toInt.
            val caloriesToShow = try {
                if (!calories.isNaN()) {
                    val preferences = user?.preferences
                    val metricPreferences = preferences?.metricPreferences
                    val imperialSystemMeasure = metricPreferences
                    if (imperialSystemMeasure != null && imperialSystemMeasure.isKj) {
                        convertKcalToKj(calories.roundToInt()).toInt()
                    } else {
                        calories.roundToInt()
                    }
                } else {
                    0
                }
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            val caloriesText = caloriesToShow.formatIntWithGrouping() ?: "0"
            // The same on-target flag that picks the color also picks the font.
            val caloriesFont = if (issue) {
                FontFamily(Font(2131296269))
            } else {
                FontFamily(Font(2131296270))
            }
            Text(
                text = caloriesText,
                modifier = Modifier.padding(start = 5.dp, top = 8.dp, end = 2.dp, bottom = 8.dp),
                color = colorCalories,
                fontSize = 13.toScaledSize(),
                fontFamily = caloriesFont,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Header row for the calendar: the first seven entries of meal_search_tabs as weight-1 columns,
 * then a weight-1.1 column naming the energy unit, matching the seven day cells and the badge
 * column in showMonthGrid. The string array must hold at least seven entries or list[i] throws.
 */
@Composable
fun showCalorieUnitLabels(user: User?) {
    val buttonColorDisabled = resolveColor(2131102542)
    val left = 14.toScaledSize()
    var list = stringArrayResource(R.array.meal_search_tabs)
    val preferences = user?.preferences
    val metricPreferences = preferences?.metricPreferences
    // kJ is chosen only when metric preferences exist and isKj is set; a null user, null
    // preferences or isKj false all give kcal.
    val unit = if (metricPreferences != null && metricPreferences.isKj) {
        "kJ"
    } else {
        "kcal"
    }
    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (i in 0..6) {
            Text(
                text = list[i],
                modifier = Modifier
                    .weight(1f)
                    .widthIn(min = 38.dp),
                color = buttonColorDisabled,
                fontSize = left,
                textAlign = TextAlign.Center
            )
        }
        // The unit string is passed as the format argument of search_empty_title.
        Text(
            text = stringResource(R.string.search_empty_title, unit),
            modifier = Modifier
                .weight(1.1f)
                .widthIn(min = 38.dp),
            color = buttonColorDisabled,
            fontSize = left,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Renders one day cell in the meal calendar grid, including a status dot reflecting meal-completion progress.
 */
@Composable
fun showDayCell(
    modifier: Modifier,
    dailyRecord: DailyRecord?,
    date: LocalDate,
    isCurrentMonth: Boolean,
    isSelected: Boolean,
    onDateClick: () -> Unit,
) {
    // Selection takes priority over month membership, so a selected day from a neighbouring month
    // still shows the selected color.
    val dayTextColor = if (isSelected) {
        resolveColor(R.color.strong_red)
    } else {
        if (isCurrentMonth) {
            resolveColor(R.color.white)
        } else {
            resolveColor(R.color.text_primary)
        }
    }
    // Days without a record use status 1; the returned value is resolved as the color of the
    // status dot below.
    val label = AppHelper.getLabelResId(
        dailyRecord?.statusMealProgressCalendar ?: 1
    )
    // remember keeps one wrapper lambda per onDateClick instance, so the clickable modifier gets
    // the same object across recompositions.
    val onClick = remember(onDateClick) { { onDateClick() } }
    Column(
        modifier = modifier
            .clickableUnit(onClick)
            .padding(vertical = 2.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = date.dayOfMonth.toString(),
            color = dayTextColor,
            fontSize = 15.toScaledSize(),
            textAlign = TextAlign.Center,
            maxLines = 1
        )
        Spacer(modifier = Modifier.height(4.dp))
        Box(
            modifier = Modifier
                .size(8.dp)
                .background(resolveColor(label), CircleShape)
        )
        Spacer(modifier = Modifier.height(6.dp))
    }
}

/**
 * Month grid of Monday-first weeks; each week row is followed by its calorie badge and
 * gets a rounded border when every day of the week is complete.
 */
@Composable
fun showMonthGrid(
    composeParams: ComposeParams?,
    dailyRecordByID: Map<String, DailyRecordEntry>,
    yearMonth: YearMonth,
    selectedDate: LocalDate,
    userID: String,
    buttonHandler: ButtonHandler?,
) {
    val day = DayOfWeek.MONDAY
    // Grid start is the Monday on or before the 1st: for a month starting on Wednesday (value 3),
    // (3 - 1 + 7) % 7 = 2 days are subtracted; a month starting on Monday subtracts 0.
    val plusDays =
        yearMonth.atDay(1)
            .minusDays(
                ((yearMonth.atDay(1).dayOfWeek.value - day.value + 7) % 7).toLong()
            )
    // Grid end is the Sunday on or after the last day: a Friday end (value 5) adds (1 - 1 - 5 + 7)
    // % 7 = 2 days, a Sunday end adds 0.
    val plusDays1 =
        yearMonth.atEndOfMonth()
            .plusDays(
                ((day.value - 1 - yearMonth.atEndOfMonth().dayOfWeek.value + 7) % 7).toLong()
            )
    // Both ends align to whole weeks, so the inclusive day count is a multiple of seven: 2 + 31 +
    // 2 = 35 days gives 5 rows for a 31-day month running Wednesday to Friday.
    val totalRows = ((ChronoUnit.DAYS.between(plusDays, plusDays1) + 1) / 7).toInt()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        for (i in 0 until totalRows) {
            val weekStart = plusDays.plusWeeks(i.toLong())
            // The week is recomputed only when weekStart or dailyRecordByID differs from the key
            // used in the previous composition.
            val now = remember(weekStart, dailyRecordByID) {
                buildWeekRow(weekStart, dailyRecordByID, userID)
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A complete week gets a tinted rounded background and border around its seven
                // cells only; the badge sits outside it.
                val weekModifier = if (now.isComplete) {
                    Modifier
                        .weight(7f)
                        .background(resolveColor(2131102523), RoundedCornerShape(12.dp))
                        .border(1.dp, resolveColor(2131102524), RoundedCornerShape(12.dp))
                        .clip(RoundedCornerShape(12.dp))
                } else {
                    Modifier.weight(7f)
                }
                Row(
                    modifier = weekModifier,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // buildWeekRow keeps days and records index-aligned, so records[i4] is the
                    // record for date, or null.
                    now.days.forEachIndexed { i4, date ->
                        val dailyRecord = now.records[i4]
                        // Only the Month value is compared, so days padded in from the previous or
                        // next month get the non-current color.
                        val isCurrentMonth = date.month == yearMonth.month
                        val day1 = date
                        val isSelected = day1 == selectedDate
                        val dailyRecordID = dailyRecord?.dailyRecordID
                        val onDateClick = remember(dailyRecordID) {
                            { showPlanPagerDay(composeParams, date) }
                        }
                        val onClick = remember(onDateClick) { { onDateClick() } }
                        showDayCell(
                            modifier = Modifier.weight(1f),
                            dailyRecord = dailyRecord,
                            date = date,
                            isCurrentMonth = isCurrentMonth,
                            isSelected = isSelected,
                            onDateClick = onClick
                        )
                    }
                }
                // The badge takes weight 1.1 beside the weight-7 week row; isOnTarget drives its
                // color and font, and isFuture forces red.
                showCalories(
                    composeParams = composeParams,
                    issue = now.isOnTarget,
                    calories = now.averageCalories,
                    modifier = Modifier.weight(1.1f),
                    plusPlan = now.isFuture
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Pager of calendar pages, composed only once planViewModel, the collected user and
 * planDataImmutable are all non-null; otherwise nothing is drawn. The user ID comes from the plan
 * UI state while the unit labels use the user from menuSharedViewModel, so the two can come from
 * different objects.
 */
@Composable
fun showPlanPager(
    arrayListDates: List<LocalDate>,
    pagerState: PagerState,
    composeParams: ComposeParams,
) {
    val planViewModel: PlanViewModel? = composeParams.planViewModel
    if (planViewModel != null) {
        val uiState = planViewModel.uiState
        // collectAsState makes this composable recompose whenever the plan UI state emits.
        val collectAsState = uiState.collectAsState()
        val user = collectAsState.value.user
        if (user != null) {
            val planDataImmutable = collectAsState.value.planDataImmutable
            if (planDataImmutable != null) {
                val userID = user.userID

                val menuSharedViewModel =  composeParams.menuSharedViewModel
                val user1 = menuSharedViewModel?.switchedData?.value
                showCalorieUnitLabels(user1)

                Spacer(modifier = Modifier.height(10.dp))

                // Pages are keyed by their index and get a fixed 500 dp height; each page receives
                // the same date list, record map, user ID and view model plus its own page number.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .height(500.dp),
                    key = { it }
                ) { page ->
                    WhatsNewContentLambda(
                        arrayListDates = arrayListDates,
                        composeParams = composeParams,
                        dailyRecordMap = planDataImmutable.dailyRecordMap(),
                        userID = userID,
                        planViewModel = planViewModel, i = page
                    )
                }
            }
        }
    }
}

/**
 * Collects the seven days of a week with their records (null where a day has none) and the
 * week's averages: consumed calories, whether they hit the target range, completion and
 * whether the week lies in the future.
 */
private fun buildWeekRow(
    monday: LocalDate,
    dailyRecordByID: Map<String, DailyRecordEntry>,
    userID: String,
): WeekRow {
    // Seven consecutive dates from the given start; showMonthGrid always passes a Monday.
    val days = (0 until 7).map { monday.plusDays(it.toLong()) }
    val list = days.map {
        // A day whose ID is missing from the map, or whose entry holds a null dailyRecord, becomes
        // null in the list.
        val dailyRecordID =
            DailyRecordModel.generateDailyRecordIDModel(it.toDate(), userID)
        dailyRecordByID[dailyRecordID]?.dailyRecord
    }
    // Only days with recorded intake count toward the averages, so an empty day does not pull the
    // average down; with none, all three values stay 0.0.
    val consumedRecords = list.filterNotNull().filter { it.mealProgress.consumedCalories > 0.0 }
    val size = consumedRecords.size
    val averageCalories = if (size > 0) {
        consumedRecords.sumOf { it.mealProgress.consumedCalories } / size
    } else {
        0.0
    }
    // Example: consumed 1800 and 2200 against targets of 2000 each give an average of 2000 with
    // bounds 1800 and 2200, so the week is on target by range; a zero average never passes the
    // range check.
    val lowerTarget = if (size > 0) {
        consumedRecords.sumOf { it.mealProgress.targetCalories * 0.9 } / size
    } else {
        0.0
    }
    val upperTarget = if (size > 0) {
        consumedRecords.sumOf { it.mealProgress.targetCalories * 1.1 } / size
    } else {
        0.0
    }
    // A week starting today or earlier, including the current week, is not future.
    val isFuture = monday.isAfter(LocalDate.now())
    // Within ±10% of the target counts; otherwise only when every consumed day has fixed status 0.
    val isOnTarget = if (lowerTarget <= averageCalories && averageCalories <= upperTarget && averageCalories != 0.0) {
        true
    } else if (consumedRecords.any { it.mealProgress.fixedStatus != 0 }) {
        false
    } else {
        // With no consumed days the average is 0.0, so this yields false.
        averageCalories > 0.0
    }
    // One day without a record makes the week incomplete, so padded days from a neighbouring month
    // need records too.
    val isComplete = list.all { it != null && it.statusMealProgressCalendar == 0 }
    return WeekRow(
        days, list, averageCalories, isOnTarget, isComplete, isFuture
    )
}

private fun showPlanPagerDay(composeParams: ComposeParams?, date: LocalDate) {
}

/**
 * Per-week result of buildWeekRow; days and records each hold seven index-aligned entries.
 */
private class WeekRow(
    val days: List<LocalDate>,
    val records: List<DailyRecord?>,
    val averageCalories: Double,
    val isOnTarget: Boolean,
    val isComplete: Boolean,
    val isFuture: Boolean,
)
