package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import kotlinx.coroutines.CoroutineScope

class ListControllerSuspend(
    private val enabled: Boolean,
    private val controller: s1.n_2,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // The controller call runs only when disabled; when enabled this does nothing.
    if (!enabled) {
      s1.n_2.a(controller)
    }
  }
}
