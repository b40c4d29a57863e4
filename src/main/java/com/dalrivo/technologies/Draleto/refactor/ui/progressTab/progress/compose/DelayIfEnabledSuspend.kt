package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import S0.b3

class DelayIfEnabledSuspend(
    private val enabled: Boolean,
    private val listState: b3,
) : suspend (jm.F_2) -> Unit {
  override suspend fun invoke(scope: jm.F_2) {
    // When disabled this returns at once without touching the list state.
    if (enabled) {
      listState.f()
    }
  }
}
