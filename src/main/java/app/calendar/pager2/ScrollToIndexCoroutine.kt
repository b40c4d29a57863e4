/*
 * Animates over 250 ms to the page whose weekDays entry equals index, so index is a day value, not
 * a page number.
 */
package app.calendar.pager2

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import app.calorie.CalorieMacroPlanner

suspend fun scrollToIndexCoroutine(pagerState: PagerState, index: Int) {
    pagerState.animateScrollToPage(CalorieMacroPlanner.weekDays.indexOf(index), animationSpec = tween(250))
}
