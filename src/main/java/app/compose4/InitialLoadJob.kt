package app.compose4

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState

/**
 * Runs once with zero for both arguments when the job starts.
 */
class InitialLoadJob(val store: LazyListState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Static field read; the value is not used.
        val x = LazyListState.Saver
        store.scrollToItem(0, 0)
    }
}
