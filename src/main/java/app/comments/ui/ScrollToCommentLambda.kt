/*
 * Suspend effect that brings a pending comment to a set position. It reads the comment id from a
 * state holder, looks up that comment's bounds in a map keyed by id, and animates the list until
 * the comment's top sits at the reference rect's top plus scrollOffset. It clears the pending id
 * afterwards, whether or not the comment settled.
 */
package app.comments.ui

import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Rect
import app.social.comments.PostCommentsUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ScrollToCommentLambda(
    private val state: PostCommentsUiState,
    private val commentIdState: MutableState<Long?>,
    private val listState: SnapshotStateMap<Long, Rect>,
    private val scrollOffset: Float,
    private val scrollStateHolder: LazyListState,
    private val listStateHolder: MutableState<Rect?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lastCommentId = commentIdState.value ?: return
        // With no pending id, or with a focus request id of 0, the effect returns and leaves the
        // pending id set.
        if (state.focusComposerRequestId == 0L) {
            return
        }
        val id = lastCommentId
        var count = 0
        // Up to 12 attempts, 60 ms apart, until the comment sits within 2 px of the target offset.
        while (count < 12) {
            val anchor = listState[id]
            val current = listStateHolder.value
            val currentOffset = current?.top
            // If the comment's bounds or the reference rect are not yet known, the attempt only
            // waits.
            if (anchor != null && currentOffset != null) {
                val target = currentOffset + scrollOffset
                // For example, a reference top of 100, an offset of 24 and an anchor top of 300
                // give a target of 124 and a delta of 176, so the list scrolls forward by 176 px.
                val delta = anchor.top - target
                // Because the test is written as a negated greater-than, a NaN delta also counts
                // as settled.
                if (!(kotlin.math.abs(delta) > 2.0f)) {
                    commentIdState.value = null
                    return
                }
                scrollStateHolder.animateScrollBy(delta, spring())
            }
            delay(60L)
            count++
        }
        commentIdState.value = null
    }
}
