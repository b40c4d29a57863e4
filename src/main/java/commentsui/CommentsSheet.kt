package commentsui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import app.comments.ui.CommentsScreen
import app.format.ToastState
import app.social.comments.PostCommentsUiState
import app.ui.SharedImageViewerItem
import profilemodel.Profile

/**
 * The social feed's comment sheet (SocialFeedRoute): the comments' own [CommentsScreen], with the
 * feed's callbacks, which name a comment by its id alone. A reply starts on the tapped comment or
 * reply ([onReply]); a like on a comment or a reply goes to [onLikeComment], which likes or unlikes
 * it ([onLikeReply] is the feed's form for a reply of a thread, which the sheet does not need); a
 * report names the comment's id ([onReport]); a comment's picture opens as [SharedImageViewerItem].
 * Guess: a picked picture asks for the composer's focus through [onComposerFocusChange], and the
 * picture's viewer key is "comment_image_" and the comment's id.
 */
@Composable
fun CommentsSheet(
    uiState: PostCommentsUiState,
    currentUser: Profile?,
    toastState: ToastState,
    onDismiss: () -> Unit,
    onSendComment: () -> Unit,
    onImageSelected: (String) -> Unit,
    onComposerFocusChange: (Boolean) -> Unit,
    onComposerTextChange: (TextFieldValue) -> Unit,
    onRemoveImage: () -> Unit,
    onReply: (Long) -> Unit,
    onLikeComment: (Long) -> Unit,
    onCancelReply: () -> Unit,
    onToggleReplies: (Long) -> Unit,
    onLoadMore: () -> Unit,
    onDeleteComment: (Long) -> Unit,
    onDeleteReply: (Long, Long) -> Unit,
    onLikeReply: (Long, Long) -> Unit,
    onReport: (String) -> Unit,
    onOpenProfile: (String) -> Unit,
    onImageClick: (SharedImageViewerItem, Float) -> Unit,
) {
    CommentsScreen(
        uiState = uiState,
        currentUser = currentUser,
        toastState = toastState,
        onDismiss = onDismiss,
        onComposerFocusRequest = { onComposerFocusChange(true) },
        onImagePicked = onImageSelected,
        onComposerFocusChange = onComposerFocusChange,
        onComposerTextChange = onComposerTextChange,
        onSendComment = onSendComment,
        onCancelReply = onCancelReply,
        onReplyClick = { _, targetId, _, _ -> onReply(targetId) },
        onRemoveAttachment = onRemoveImage,
        onToggleReplies = onToggleReplies,
        onLoadMore = onLoadMore,
        onDeleteComment = onDeleteComment,
        onDeleteReply = onDeleteReply,
        onLikeClick = { commentId, _ -> onLikeComment(commentId) },
        onReportComment = { comment -> onReport(comment.id.toString()) },
        onProfileClick = onOpenProfile,
        onCommentImageClick = { comment, aspectRatio ->
            comment.imageUrl?.let { onImageClick(SharedImageViewerItem("comment_image_${comment.id}", it), aspectRatio) }
        },
    )
}
