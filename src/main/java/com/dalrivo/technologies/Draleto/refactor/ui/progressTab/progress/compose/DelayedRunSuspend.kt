package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import S0.b3

class DelayedRunSuspend(
    private val state: b3,
    private val onDone: () -> Unit,
) : suspend (jm.F_2) -> Unit {
  override suspend fun invoke(scope: jm.F_2) {
    // onDone waits for this call; a throw skips onDone.
    state.c()
    onDone()
  }
}
