package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import java.util.Date

/**
 * The calendar of [DateRangePicker]: each month of [calendar] (months, then weeks, then days, as
 * MultipleDaysCalendar.fetchTrackerCalendarDaysCheckIn builds it) under its name, one row of seven
 * days a week (Monday first, as that builder counts weeks), and a confirm button below that hands
 * the range's last day to [onConfirm]. [bottomInset] takes the button's height (through [density]),
 * so the list's last week scrolls clear of it.
 * Guess, as nothing in the tree describes the picker: a tap on a day after the start of a one-day
 * selection ends the range there and adds the days between; any other tap starts a new one-day
 * range on that day ([onRestarListChanged], then start, end and the day).
 */
@Composable
fun DateRangePickerContent(
    density: Density,
    onConfirm: ((Date) -> Unit)?,
    bottomInset: MutableState<Dp>,
    backgroundColor: Color,
    calendar: Map<String, Map<String, List<MultipleDaysCalendar>>>,
    startDate: Date?,
    endDate: Date?,
    selectedDays: SnapshotStateList<Date>,
    onStartDateChanged: (Date) -> Unit,
    onAddNewDate: (Date) -> Unit,
    onEndDateChanged: (Date) -> Unit,
    onRestarListChanged: () -> Unit,
    onDateSelected: ((Date) -> Unit)?,
) {
    val selectedKeys = selectedDays.map { DateUtils.toDayKey(it) }.toSet()
    val onDayClick: (Date) -> Unit = { date ->
        val start = startDate
        val day = DateUtils.startOfDay(date)
        if (start != null && selectedDays.size == 1 && day.after(DateUtils.startOfDay(start))) {
            onEndDateChanged(date)
            var next = DateUtils.addDays(1, DateUtils.startOfDay(start))
            while (!next.after(day)) {
                onAddNewDate(next)
                next = DateUtils.addDays(1, next)
            }
        } else {
            onRestarListChanged()
            onStartDateChanged(date)
            onEndDateChanged(date)
            onAddNewDate(date)
        }
        onDateSelected?.invoke(date)
    }
    val textColor = colorResource(R.color.aluminum)
    val accentColor = colorResource(R.color.color_primary)
    Box(modifier = Modifier.fillMaxSize().background(backgroundColor)) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = bottomInset.value)
        ) {
            calendar.forEach { (month, weeks) ->
                item {
                    BasicText(
                        text = month,
                        modifier = Modifier.padding(start = 20.dp, top = 16.dp, bottom = 8.dp),
                        style = TextStyle(color = textColor, fontSize = 16.sp)
                    )
                }
                weeks.values.forEach { days ->
                    item {
                        DateRangeWeekRow(days, selectedKeys, textColor, accentColor, onDayClick)
                    }
                }
            }
        }
        val lastDay = endDate ?: startDate
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .onGloballyPositioned { bottomInset.value = with(density) { it.size.height.toDp() } }
                .padding(16.dp)
        ) {
            BasicText(
                text = stringResource(R.string.confirm_dates_),
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(24.dp))
                    .background(if (lastDay != null) accentColor else textColor.copy(alpha = 0.4f))
                    .clickable(enabled = lastDay != null && onConfirm != null) {
                        if (lastDay != null) onConfirm?.invoke(lastDay)
                    }
                    .padding(vertical = 14.dp),
                style = TextStyle(color = Color.White, fontSize = 16.sp, textAlign = TextAlign.Center)
            )
        }
    }
}

/**
 * One week of the picker: [days] in their weekday slots (Calendar.DAY_OF_WEEK, Monday first), the
 * selected ones filled with [accentColor]; a day that is not enabled shows faded and takes no taps.
 */
@Composable
private fun DateRangeWeekRow(
    days: List<MultipleDaysCalendar>,
    selectedKeys: Set<String>,
    textColor: Color,
    accentColor: Color,
    onDayClick: (Date) -> Unit,
) {
    val daysBySlot = days.associateBy { (it.position + 5) % 7 }
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 2.dp)) {
        for (slot in 0 until 7) {
            val day = daysBySlot[slot]
            Box(
                modifier = Modifier.weight(1f).aspectRatio(1f).padding(2.dp),
                contentAlignment = Alignment.Center
            ) {
                if (day != null) {
                    val isSelected = DateUtils.toDayKey(day.date) in selectedKeys
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(CircleShape)
                            .background(if (isSelected) accentColor else Color.Transparent)
                            .clickable(enabled = day.isEnabled) { onDayClick(day.date) },
                        contentAlignment = Alignment.Center
                    ) {
                        BasicText(
                            text = day.dayString,
                            style = TextStyle(
                                color = if (isSelected) Color.White else textColor.copy(alpha = if (day.isEnabled) 1f else 0.4f),
                                fontSize = 14.sp
                            )
                        )
                    }
                }
            }
        }
    }
}
