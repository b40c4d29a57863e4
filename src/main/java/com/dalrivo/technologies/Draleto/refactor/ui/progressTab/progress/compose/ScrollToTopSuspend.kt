/*
 * Suspending effect that sets the scroll-to-top flag, waits 350 ms, then jumps the list to its
 * first item if toTop was requested or the list reports it is at the top.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.runtime.State
import android.util.Log
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState

class ScrollToTopSuspend(
    private val toTop: Boolean,
    private val lazyListState: LazyListState,
    private val isAtTop: State<Boolean>,
    private val showScrollTop: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    showScrollTop.value = toTop || !isAtTop.value
    delay(350L)
    if (toTop) {
      lazyListState.scrollToItem(0, 0)
    } else if (isAtTop.value) {
      Log.d("ProgressTracker", "scrolling to 0")
      lazyListState.scrollToItem(0, 0)
    }
  }
}
