/*
 * Suspending action that hides the sheet, then calls onDone; if hide() throws, including on
 * cancellation, onDone is not called.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class DelayedRunSuspend(
    private val state: SheetState,
    private val onDone: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    state.hide()
    onDone()
  }
}
