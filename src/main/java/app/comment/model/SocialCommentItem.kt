package app.comment.model

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CommentVisibilityStatus
import java.util.Date

/**
 * Reaction flags, pending state and loading are held alongside server fields, so copies must carry
 * them through updates.
 */
data class SocialCommentItem(
    val id: Long,
    val postId: Long,
    val authorProfileId: String,
    val authorUsername: String,
    val authorName: String,
    val authorPhotoUrl: String,
    val parentCommentId: Long?,
    val content: String,
    val createdAt: Date,
    val updatedAt: Date,
    val imageUrl: String?,
    val isLiked: Boolean,
    val isDisliked: Boolean,
    val status: String,
    val likesCount: Int,
    val dislikesCount: Int,
    val isReactionLoading: Boolean,
    val replyToUsername: String?,
    val isPending: Boolean,
    val pendingStatus: PendingCommentState,
    val deletedAt: Date?,
    /** The reason a comment that failed to send shows under it; null once sent. */
    val errorMessage: String? = null
) {
    // The names the comment rows read.
    val authorId: String get() = authorProfileId
    val username: String get() = authorUsername
    val userName: String get() = authorUsername
    val avatarUrl: String get() = authorPhotoUrl
    val text: String get() = content
    val likeCount: Int get() = likesCount
    val dislikeCount: Int get() = dislikesCount
    val isDeleted: Boolean get() = deletedAt != null

    /**
     * Whether the comment row (CommentItem) shows its second reaction animation beside the like
     * button. Guess: the row's only reaction is the like, so the animation follows [isLiked].
     */
    val isFavorite: Boolean get() = isLiked

    /**
     * The mention the comment's text is styled with (buildCommentText highlights "@" + the replied
     * user's name); the comment row rebuilds its text when it changes.
     */
    val mentions: String? get() = replyToUsername

    /**
     * Whether moderation hid the comment: its status is not [CommentVisibilityStatus.Visible]. The
     * row then dims, disables its menu and shows the status message.
     */
    val isHidden: Boolean get() = CommentVisibilityStatus.fromValue(status) != CommentVisibilityStatus.Visible
}
