package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import X0.v1_2
import android.util.Log
import androidx.compose.runtime.MutableState

class ScrollToTopSuspend(
    private val toTop: Boolean,
    private val lazyListState: u0.B_2,
    private val isAtTop: v1_2<Boolean>,
    private val showScrollTop: MutableState<Boolean>,
) : suspend (jm.F_2) -> Unit {
  override suspend fun invoke(scope: jm.F_2) {
    // The flag is set before the 350 ms pause, so it is already visible while waiting.
    showScrollTop.setValue(toTop || !isAtTop.value)
    jm.Q_2.b(350L)
    if (toTop) {
      lazyListState.j(0, 0)
    } else if (isAtTop.value) {
      Log.d("ProgressTracker", "scrolling to 0")
      lazyListState.j(0, 0)
    }
  }
}
