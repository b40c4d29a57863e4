/*
 * Suspending action that clears focus through the FocusManager only when enabled is false; when
 * enabled is true it does nothing.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope

class ListControllerSuspend(
    private val enabled: Boolean,
    private val controller: FocusManager,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (!enabled) {
      controller.clearFocus()
    }
  }
}
