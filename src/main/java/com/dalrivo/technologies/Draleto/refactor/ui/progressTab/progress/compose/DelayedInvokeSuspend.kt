package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.material3.SheetState

class DelayedInvokeSuspend(
    private val state: SheetState,
    private val onDone: () -> Unit,
) : suspend (jm.F_2) -> Unit {
  override suspend fun invoke(scope: jm.F_2) {
    // onDone runs only after this call returns; if it throws, onDone is skipped.
    state.c()
    onDone()
  }
}
