package app.progress.actions

import androidx.compose.runtime.FloatState
import app.pager.ListScrollController
import androidx.compose.foundation.pager.PagerState
import app.support.AnimationSpecs

class PagerDelayCoroutine(val scrollState: PagerState, val pagerState: FloatState) {
    suspend fun run() {
        val targetPage = pagerState.getIntValue()
        // Scrolls to whatever page currentPage holds, using a 300 ms tween with no delay.
        val animationSpec = AnimationSpecs.tween(300, 0, null, 6)
        ListScrollController.animateScrollToPage(scrollState, targetPage, animationSpec)
    }
}
