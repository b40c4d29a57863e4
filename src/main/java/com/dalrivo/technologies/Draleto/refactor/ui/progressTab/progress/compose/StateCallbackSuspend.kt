/*
 * Suspending action that passes the text field's current text, converted to a String, to the
 * callback once per run.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import kotlinx.coroutines.CoroutineScope

class StateCallbackSuspend(
    private val callback: (String) -> Unit,
    private val state: androidx.compose.foundation.text.input.TextFieldState,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    callback(state.text.toString())
  }
}
