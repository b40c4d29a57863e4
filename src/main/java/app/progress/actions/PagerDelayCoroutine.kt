/*
 * Animates a pager to the page index held in an IntState, read at the moment run is called, using
 * a 300 ms tween.
 */
package app.progress.actions

import androidx.compose.runtime.IntState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.animation.core.tween

class PagerDelayCoroutine(val scrollState: PagerState, val pagerState: IntState) {
    suspend fun run() {
        val targetPage = pagerState.intValue
        val animationSpec = tween<Float>(durationMillis = 300)
        scrollState.animateScrollToPage(targetPage, animationSpec = animationSpec)
    }
}
