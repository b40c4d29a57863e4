/*
 * Suspend block that scrolls the list back to its first item with zero offset, ignoring the scope.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState

class ResetAnimationCoroutine(val listState: LazyListState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listState.scrollToItem(0, 0)
    }
}
