package app.calendar.pager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.time.LocalDate

/**
 * The weekly ([weekly] true) or monthly grid of the calendar (CalendarPagerContent, tabs 1 and 2):
 * the days from [range]'s first to its last date, seven to a row. Guess: a day that is among
 * [dayItems] (the days with records) is shown in bold.
 */
@Composable
fun CalendarDaysGrid(dayItems: List<*>, range: Pair<LocalDate, LocalDate>, weekly: Boolean) {
    val days = generateSequence(range.first) { it.plusDays(1) }
        .takeWhile { !it.isAfter(range.second) }
        .let { if (weekly) it.take(7) else it }
        .toList()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        days.chunked(7).forEach { week ->
            Row(modifier = Modifier.fillMaxWidth()) {
                week.forEach { day ->
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                        Text(
                            text = day.dayOfMonth.toString(),
                            fontWeight = if (day in dayItems) FontWeight.Bold else FontWeight.Normal
                        )
                    }
                }
                repeat(7 - week.size) { Box(modifier = Modifier.weight(1f)) }
            }
        }
    }
}
