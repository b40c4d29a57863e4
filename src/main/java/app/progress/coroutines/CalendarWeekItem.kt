/*
 * Renders one week block of a calendar inside a lazy list. Each entry of daysByWeek becomes a row
 * of seven cells, filled by matching each day's position to slots 1 to 7. A day's look comes from
 * two checks: whether it is selected (day key equal to selectedDateState) and whether it lies in
 * the future. Tapping a non-future day writes selectedDateState and then calls onDayClick. Days
 * other than today show a green dot when weightState or zalreTecState holds an entry for that
 * date. Days found in events report their on-screen y position into dayState.
 */
package app.progress.coroutines

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.calendar.TodayCell
import app.notifications4.DateUtils
import app.notifications4.onClickModifier as withClickAction
import app.dates.isToday
import app.helpers.AppHelper
import app.meal.AppConfig
import com.dalrivo.technologies.Draleto.R
import app.permission.ScreenColors as AppColors
import app.ui.compose2.resolveColor
import com.dalrivo.technologies.Draleto.refactor.core.bases.daysFromToday
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

@Composable
fun LazyItemScope.CalendarWeekItem(
    weekKey: String,
    weeksState: MutableState<Map<String, Map<String, List<MultipleDaysCalendar>>>>,
    daysByWeek: Map<String, List<MultipleDaysCalendar>>,
    selectedDateState: MutableState<Date?>,
    onDayClick: (Date) -> Unit,
    dayState: MutableState<Float>,
    events: List<MultipleDaysCalendar>,
    colors: AppColors,
    weightState: MutableState<LinkedHashMap<String, WeightImmutable>?>?,
    zalreTecState: MutableState<LinkedHashMap<String, ZalreTecImmutable>?>?,
) {
    // Looks up this week by weekKey and flattens its per-key day lists into one list; a missing
    // week gives an empty list.
    val week = weeksState.value[weekKey]
    val totalEventsList = week?.values?.flatten() ?: emptyList()
    Column {
        // Every cell modifier pairs a 46dp square with weight(1f), so the seven cells share the
        // row width equally while keeping at least 46dp each; the Future variants add 0.4 alpha on
        // top.
        val selectedDayModifier = Modifier
            .widthIn(min = 46.dp)
            .size(46.dp)
            .weight(1f)
            .background(resolveColor(2131101553), RoundedCornerShape(6.dp))
            .border(1.dp, resolveColor(2131100010), RoundedCornerShape(6.dp))
        val selectedFutureDayModifier = Modifier
            .widthIn(min = 46.dp)
            .size(46.dp)
            .weight(1f)
            .alpha(0.4f)
            .background(resolveColor(2131101553), RoundedCornerShape(6.dp))
            .border(1.dp, resolveColor(2131100010), RoundedCornerShape(6.dp))
        val futureTextColor = resolveColor(2131099951)
        val filledDayModifier = Modifier
            .widthIn(min = 46.dp)
            .size(46.dp)
            .weight(1f)
            .background(resolveColor(2131101552))
        val filledFutureDayModifier = Modifier
            .widthIn(min = 46.dp)
            .size(46.dp)
            .weight(1f)
            .alpha(0.4f)
            .background(resolveColor(2131101552))
        val endRoundedDayModifier = Modifier
            .widthIn(min = 46.dp)
            .size(46.dp)
            .weight(1f)
            .background(resolveColor(2131101552), RoundedCornerShape(topEnd = 6.dp, bottomEnd = 6.dp))
        val endRoundedFutureDayModifier = Modifier
            .widthIn(min = 46.dp)
            .size(46.dp)
            .alpha(0.4f)
            .weight(1f)
            .background(resolveColor(2131101552), RoundedCornerShape(topEnd = 6.dp, bottomEnd = 6.dp))
        val startRoundedDayModifier = Modifier
            .widthIn(min = 46.dp)
            .size(46.dp)
            .weight(1f)
            .background(resolveColor(2131101552), RoundedCornerShape(topStart = 6.dp, bottomStart = 6.dp))
        val startRoundedFutureDayModifier = Modifier
            .widthIn(min = 46.dp)
            .size(46.dp)
            .alpha(0.4f)
            .weight(1f)
            .background(resolveColor(2131101552), RoundedCornerShape(topStart = 6.dp, bottomStart = 6.dp))
        // Plain cell with no background, used for every day that is not selected.
        val defaultDayModifier = Modifier
            .size(46.dp)
            .widthIn(min = 46.dp)
            .weight(1f)
        val defaultFutureDayModifier = Modifier
            .size(46.dp)
            .widthIn(min = 46.dp)
            .weight(1f)
            .alpha(0.4f)

        // Each map entry draws its own row in the map's iteration order; the keys are not used for
        // drawing.
        for ((_, days) in daysByWeek) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // Positions 1..7 are the days of the week; a missing position leaves an empty cell.
                for (i in 1..7) {
                    // find returns the first day with this position, so a second day at the same
                    // position is never drawn.
                    val calendarDay = days.find { it.position == i }
                    if (calendarDay != null && i == calendarDay.position) {
                        // A day counts as future when daysFromToday gives a value above zero for
                        // its day key; zero and negative values are today and past days.
                        val isFutureDay = daysFromToday(DateUtils.dayKey(calendarDay.date)) > 0
                        val selectedDate = selectedDateState.value
                        // Selection compares day keys, not the Date objects, so two Dates on the
                        // same day key match; with no selection the left side is null.
                        val isSelected = (if (selectedDate != null) DateUtils.dayKey(selectedDate) else null) ==
                            DateUtils.dayKey(calendarDay.date)
                        val dayModifier = if (isSelected) {
                            if (isFutureDay) selectedFutureDayModifier else selectedDayModifier
                        } else {
                            defaultDayModifier
                        }
                        // Future days are not selectable.
                        val clickModifier = if (isFutureDay) {
                            Modifier.weight(1f)
                        } else {
                            // The state is written before the callback runs, so onDayClick already
                            // sees the new selection.
                            Modifier.weight(1f).withClickAction {
                                selectedDateState.value = calendarDay.date
                                onDayClick(calendarDay.date)
                            }
                        }
                        // The callback runs after each layout pass; if several days in this week
                        // are in events, the last one positioned sets dayState.
                        Row(
                            modifier = clickModifier.onGloballyPositioned { coordinates ->
                                if (calendarDay in events) dayState.value = coordinates.positionInRoot().y
                            }
                        ) {
                            // Only an unselected future day gets futureTextColor; every other case
                            // uses colors.textColor.
                            val textColor = if (isFutureDay && !isSelected) {
                                futureTextColor
                            } else if (isFutureDay && isSelected) {
                                colors.textColor
                            } else {
                                colors.textColor
                            }
                            // Today is drawn by TodayCell with the same selection modifier, so it
                            // never shows the entry dot.
                            if (isToday(DateUtils.dayKey(calendarDay.date))) {
                                TodayCell(dayModifier, calendarDay.dayString)
                            } else {
                                // The lookup key is the day's local date formatted as two-digit
                                // day, two-digit month and four-digit year joined by hyphens, in
                                // the locale for AppConfig.country. remember has no keys, so the
                                // lookup runs once when this cell first composes.
                                val weightEntry = remember {
                                    val dateString = DateTimeFormatter
                                        .ofPattern("dd-MM-yyyy", AppHelper.getLocale(AppConfig.country))
                                        .format(calendarDay.date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())
                                    mutableStateOf(weightState?.value?.get(dateString))
                                }
                                // Same key format as the weight lookup, read from zalreTecState.
                                val zalreTecEntry = remember {
                                    val dateString = DateTimeFormatter
                                        .ofPattern("dd-MM-yyyy", AppHelper.getLocale(AppConfig.country))
                                        .format(calendarDay.date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())
                                    mutableStateOf(zalreTecState?.value?.get(dateString))
                                }
                                Box(modifier = dayModifier) {
                                    Text(
                                        text = calendarDay.dayString,
                                        modifier = Modifier.align(Alignment.Center),
                                        color = textColor,
                                        fontFamily = FontFamily(Font(R.font.tt_lakes_neue_bold)),
                                        textAlign = TextAlign.End,
                                    )
                                    // Marks days that have a weight or body measure entry.
                                    if (weightEntry.value?.value != null || zalreTecEntry.value != null) {
                                        // A weight entry counts only when its value is non-null,
                                        // while a zalreTec entry counts whenever it exists; zIndex
                                        // 5 draws the dot above the day text.
                                        Box(
                                            modifier = Modifier
                                                .zIndex(5f)
                                                .padding(bottom = 5.dp)
                                                .align(Alignment.BottomCenter)
                                                .size(6.dp)
                                                .background(resolveColor(R.color.green), CircleShape)
                                        ) {}
                                    }
                                }
                            }
                        }
                    } else {
                        // Empty slot with the same size and weight as a day cell, so the remaining
                        // days stay in their columns.
                        Box(
                            modifier = Modifier
                                .size(46.dp)
                                .widthIn(min = 46.dp)
                                .weight(1f)
                        ) {}
                    }
                }
            }
            // Thin gap between the rows of this week.
            Spacer(modifier = Modifier.height(0.5.dp))
        }
    }
    // Emitted after the Column, so the 25dp gap follows the whole week block.
    Spacer(modifier = Modifier.height(25.dp))
}
