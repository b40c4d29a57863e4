/*
 * Suspend effect that jumps the list to its first item at offset 0, without animation, but only
 * when the comment list is non-empty.
 */
package app.comments.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class PrefetchCommentsLambda(
    private val comments: List<Any?>,
    private val listState: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (comments.isNotEmpty()) {
            listState.scrollToItem(0, 0)
        }
    }
}
