/*
 * Animates over 250 ms to the page holding today's Calendar.DAY_OF_WEEK value in weekDays, so page
 * order follows weekDays rather than the calendar week.
 */
package app.calendar.pager2

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import app.calorie.CalorieMacroPlanner
import java.util.Calendar

suspend fun scrollToTodayCoroutine(pagerState: PagerState) {
    pagerState.animateScrollToPage(
        CalorieMacroPlanner.weekDays.indexOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)),
        animationSpec = tween(250)
    )
}
