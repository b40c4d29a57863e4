package app.meal.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose2.resolveColor
import com.dalrivo.technologies.Draleto.R
import java.util.Calendar
import java.util.Date

/**
 * One day of the date pager's week row (DatePagerContent): the day of the month, drawn on a white
 * circle when [isSelected]; [day] is the horizontal padding around it in dp. A tap calls
 * [onDateSelected].
 */
@Composable
fun DayLabel(
    modifier: Modifier,
    isSelected: Boolean,
    dayNumber: String,
    day: Float,
    onDateSelected: () -> Unit,
) {
    val textColor = if (isSelected) resolveColor(R.color.blueDraletoColor) else Color.White
    Box(
        modifier = modifier
            .padding(horizontal = day.dp)
            .size(32.dp)
            .background(if (isSelected) Color.White else Color.Transparent, CircleShape)
            .clickable(onClick = onDateSelected),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = dayNumber,
            color = textColor,
            fontSize = 14.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
        )
    }
}

/** Guess: ComposeParamsRenderer's form of the date pager day, a nonzero [selected] marking the day selected. */
@Composable
fun DayLabel(
    modifier: Modifier,
    selected: Int,
    dayNumber: String,
    day: Float,
    onDateSelected: () -> Unit,
) = DayLabel(modifier, selected != 0, dayNumber, day, onDateSelected)

/**
 * One weekday name of the planner week header (PlannerWeekScreen): [label] is week_labels[[index]],
 * Monday first. The weekday of [currentDate] is drawn bold. A tap calls [onClick].
 */
@Composable
fun DayLabel(
    modifier: Modifier?,
    index: Int,
    label: String,
    currentDate: Date,
    onClick: () -> Unit,
) {
    // Calendar counts Sunday as 1; the header counts Monday as 0.
    val dayOfWeek = Calendar.getInstance().apply { time = currentDate }.get(Calendar.DAY_OF_WEEK)
    val isCurrentDay = (dayOfWeek + 5) % 7 == index
    Box(
        modifier = (modifier ?: Modifier).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = if (isCurrentDay) FontWeight.Bold else FontWeight.Normal,
        )
    }
}
