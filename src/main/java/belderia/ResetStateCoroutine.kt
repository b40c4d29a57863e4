/*
 * Emits null into the view model's adjust-result flow.
 */
package belderia

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.resetStateCoroutine(viewModel: BelderiaViewModel) {
    viewModel.adjustResultFlow.emit(null)
}
