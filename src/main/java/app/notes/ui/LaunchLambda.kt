/*
 * Suspend callback that stops scrolling on the held LazyGridState; the coroutine scope it receives
 * goes unused.
 */
package app.notes.ui

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.gestures.stopScroll

class LaunchLambda(
    private val viewModel: LazyGridState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Read but not used further
        val staticRef = LazyGridState.Companion
        // Default priority cannot interrupt a higher-priority scroll already in progress.
        viewModel.stopScroll(MutatePriority.Default)
    }
}
