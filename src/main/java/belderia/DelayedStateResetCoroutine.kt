/*
 * Waits 500 ms, then atomically replaces the repository's banner state with FlagState(false),
 * clearing the flag.
 */
package belderia

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

private suspend fun CoroutineScope.delayedStateResetCoroutine(viewModel: BelderiaViewModel) {
    delay(500L)
    viewModel.repository.bannerFlow.update {
        FlagState(false)
    }
}
