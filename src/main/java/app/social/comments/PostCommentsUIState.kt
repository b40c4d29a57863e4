package app.social.comments

import app.comment.model.CommentReplyTarget
import app.comment.model.PostCommentsHost
import app.comment.model.SocialCommentItem
import app.comment.model.SocialCommentThread
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Comment-sheet state. Most maps are keyed by post id, so data for several posts can coexist while
 * only currentPost is shown.
 */
data class PostCommentsUiState(
    val isVisible: Boolean,
    val currentPost: PostCommentsHost?,
    val commentsByPostId: Map<Long, List<SocialCommentItem>>,
    val threadsByPostId: Map<Long, List<SocialCommentThread>>,
    val nextCursorByPostId: Map<Long, String?>,
    val isLoadingByPostId: Map<Long, Boolean>,
    val isLoadingMoreByPostId: Map<Long, Boolean>,
    val hiddenReplyRootIdsByPostId: Map<Long, Set<Long>>,
    val prioritizedCommentIdByPostId: Map<Long, Long?>,
    val commentCountDeltaByPostId: Map<Long, Int>,
    val restoredCommentIdsByPostId: Map<Long, Set<Long>>,
    val composerValue: TextFieldValue,
    val composerImageUri: String?,
    val replyTarget: CommentReplyTarget?,
    val isComposerActive: Boolean,
    val focusComposerRequestId: Long,
    val errorFailure: SocialFailure?
) {
    /** The comment being answered: the reply when one is targeted, else the root comment. */
    val replyingToCommentId: Long? get() = replyTarget?.let { it.targetReplyId ?: it.rootCommentId }

    /** Comments added (or, negative, deleted) per post since its count was fetched, as the social feed adds them: [commentCountDeltaByPostId]. */
    val newCommentCounts: Map<Long, Int> get() = commentCountDeltaByPostId
}
