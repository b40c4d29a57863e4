package app.common

import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * A comment thread's onCommentPositioned (app.comments.ui.SlotContentLambda type 0 remembers it for
 * CommentThread): records where comment `id` was laid out, `y`, in [offsets], as the comments list
 * keeps its comment offsets (CommentsUiKt: commentOffsets[id] = y). [kind] is the caller's lambda
 * number (14); every kind records the offset.
 */
class FocusActionLambda(
    private val offsets: SnapshotStateMap<*, *>,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(id: Any?, y: Any?) {
        (offsets as SnapshotStateMap<Any?, Any?>)[id] = y
    }
}
