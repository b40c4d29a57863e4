package app.calendar.pager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The end-day sheet's answer to a finished day (EndDayBottomsheet): once [isDayFinished] turns true
 * the event is handed back through [onHandled], so it is handled once. Guess: nothing else is shown
 * for it; [dailyRecord] and [user] have no use here that the tree shows.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun DayFinishedEffect(
    isDayFinished: Boolean,
    dailyRecord: DailyRecord?,
    user: User?,
    onHandled: () -> Unit
) {
    LaunchedEffect(isDayFinished) {
        if (isDayFinished) onHandled()
    }
}
