package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.material3.SheetState

class DelayedRunSuspend(
    private val state: SheetState,
    private val onDone: () -> Unit,
) : suspend (jm.F_2) -> Unit {
  override suspend fun invoke(scope: jm.F_2) {
    // onDone waits for this call; a throw skips onDone.
    state.c()
    onDone()
  }
}
