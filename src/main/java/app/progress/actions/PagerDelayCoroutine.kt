package app.progress.actions

import androidx.compose.runtime.FloatState
import app.pager.ListScrollController
import androidx.compose.foundation.pager.PagerState
import androidx.compose.animation.core.tween

class PagerDelayCoroutine(val scrollState: PagerState, val pagerState: FloatState) {
    suspend fun run() {
        val targetPage = pagerState.getIntValue()
        // Scrolls to whatever page currentPage holds, using a 300 ms tween with no delay.
        val animationSpec = tween<Float>(durationMillis = 300)
        ListScrollController.animateScrollToPage(scrollState, targetPage, animationSpec)
    }
}
