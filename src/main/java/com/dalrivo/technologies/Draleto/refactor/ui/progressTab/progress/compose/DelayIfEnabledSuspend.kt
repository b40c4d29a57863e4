package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.material3.SheetState

class DelayIfEnabledSuspend(
    private val enabled: Boolean,
    private val listState: SheetState,
) : suspend (jm.F_2) -> Unit {
  override suspend fun invoke(scope: jm.F_2) {
    // When disabled this returns at once without touching the list state.
    if (enabled) {
      listState.f()
    }
  }
}
