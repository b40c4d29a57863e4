package app.compose.actions

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import app.notifications4.toLocalDate
import app.permission.DarkColors
import app.permission.LightColors
import app.rechange.RechangeViewModel
import calendar.isToday
import com.dalrivo.technologies.Draleto.refactor.core.bases.todayMillis
import java.util.Date

/**
 * One day of the meal suggestion sheet's calendar (DayRowItem): [dayString] on [dayBack], the cell's background for
 * its place in the selection, with the dot of a day the view model's rechangedDays holds (CalendarDayContent's
 * variant 0). Colours as the meal plan builder's day (showDayItem) with [isSelected] in place of its effect flag (guess).
 */
@Composable
fun DayCellBox(
    rechangeViewModel: RechangeViewModel?,
    date: Date,
    isSelected: Boolean,
    dayBack: Modifier,
    dayString: String,
) {
    val colors = if (isSystemInDarkTheme()) DarkColors else LightColors
    val isInPast = date.time < todayMillis()
    val textColor = when {
        date.toLocalDate().isToday() -> colorResource(id = 2131100768)
        isInPast && !isSelected -> colorResource(id = 2131100767)
        else -> colors.getPrimaryTextColor()
    }
    val dotColor = if (isInPast) colorResource(id = 2131100770) else colorResource(id = 2131100769)

    if (rechangeViewModel == null) {
        // Without the view model there are no suggested days to mark: the label alone.
        Box(modifier = dayBack, contentAlignment = Alignment.Center) {
            Text(text = dayString, color = textColor, textAlign = TextAlign.End)
        }
        return
    }
    ConstraintLayout(modifier = dayBack) {
        CalendarDayContent(this, 0, {}, dayString, textColor, 0, rechangeViewModel, date, dotColor, 0)()
    }
}
