package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

class StateCallbackSuspend(
    private val callback: (String) -> Unit,
    private val state: K0.f_2,
) : suspend (jm.F_2) -> Unit {
  override suspend fun invoke(scope: jm.F_2) {
    // The callback receives the string form of the state's current value on every run.
    callback(state.c().c.toString())
  }
}
