package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

class ListControllerSuspend(
    private val enabled: Boolean,
    private val controller: s1.n_2,
) : suspend (jm.F_2) -> Unit {
  override suspend fun invoke(scope: jm.F_2) {
    // The controller call runs only when disabled; when enabled this does nothing.
    if (!enabled) {
      s1.n_2.a(controller)
    }
  }
}
