/*
 * Suspending action that opens the given bottom sheet state when enabled and otherwise returns
 * without touching it.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class DelayIfEnabledSuspend(
    private val enabled: Boolean,
    private val listState: SheetState,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (enabled) {
      listState.show()
    }
  }
}
