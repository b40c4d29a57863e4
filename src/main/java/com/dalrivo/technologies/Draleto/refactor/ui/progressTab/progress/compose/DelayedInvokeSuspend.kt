/*
 * Suspending action that hides the sheet and then calls onDone; since hide() suspends, onDone runs
 * only after hide() returns normally.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class DelayedInvokeSuspend(
    private val state: SheetState,
    private val onDone: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    state.hide()
    onDone()
  }
}
