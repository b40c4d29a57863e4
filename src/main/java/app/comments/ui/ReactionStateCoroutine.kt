package app.comments.ui

import androidx.compose.runtime.MutableState
import app.comment.model.SocialCommentThread
import kotlinx.coroutines.CoroutineScope

/** Marks the state as set when the thread's replies are visible. */
class ReactionStateCoroutine(
    val comment: SocialCommentThread,
    val likedState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        // This only ever sets the state to true. When replies are hidden, the existing value is
        // left as it was.
        if (comment.areRepliesVisible)
            likedState.value = true
    }
}
