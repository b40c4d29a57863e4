package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import S0.b3

class DelayedInvokeSuspend(
    private val state: b3,
    private val onDone: () -> Unit,
) : suspend (jm.F_2) -> Unit {
  override suspend fun invoke(scope: jm.F_2) {
    // onDone runs only after this call returns; if it throws, onDone is skipped.
    state.c()
    onDone()
  }
}
