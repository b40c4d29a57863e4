/*
 * Handles a drag delta for the collapsible header; cancelling first means a snap still in progress
 * stops before the drag is applied.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import collapsing.handleDrag
import kotlinx.coroutines.Job

// Cancels any running snap job, then passes the value on to handleDrag.
class CancelSnapBlock(private val snapAnimationJob: MutableState<Job?>, private val state: LazyListState, private val owner: CollapsibleState, private val kind: Int) : Function1<Float, Any?> {
    /**
     * Both kinds run the same two steps, so kind changes nothing.
     */
    override fun invoke(it: Float): Any? = when (kind) {
        0 -> {
            snapAnimationJob.value?.cancel(null)
            handleDrag(it, state, owner)
        }
        else -> {
            snapAnimationJob.value?.cancel(null)
            handleDrag(it, state, owner)
        }
    }
}
