package commentsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import app.comments.ui.CommentsScreen
import app.format.ToastState
import app.social.comments.PostCommentsUiState
import app.ui.SharedImageViewerItem
import profilemodel.Profile

/**
 * The group screen's comment sheet (GroupDetailContent): the comments' own [CommentsScreen] with the
 * group's callbacks. A profile is named by its id as a number ([onOpenProfile]; an id that is no
 * number opens nothing); a comment's picture opens as [SharedImageViewerItem]. Guess: the group
 * screen hands no like or report action, so those do nothing here, and [onEditComment] and
 * [onOpenPost] have no control in the sheet; the picture's viewer key is "comment_image_" and the
 * comment's id, as on the feed's sheet.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun CommentsSheet(
    uiState: PostCommentsUiState,
    currentUser: Profile?,
    toastState: ToastState,
    onDismiss: () -> Unit,
    onComposerFocusRequest: () -> Unit,
    onImageSelected: (String) -> Unit,
    onComposerFocusChange: (Boolean) -> Unit,
    onComposerTextChange: (TextFieldValue) -> Unit,
    onRemoveImage: () -> Unit,
    onSendComment: () -> Unit,
    onReplyClick: (Long, Long?, String, String) -> Unit,
    onCancelReply: () -> Unit,
    onToggleReplies: (Long) -> Unit,
    onLoadMore: () -> Unit,
    onDeleteComment: (Long) -> Unit,
    onDeleteReply: (Long, Long) -> Unit,
    onEditComment: (Long, String) -> Unit,
    onOpenProfile: (Long) -> Unit,
    onOpenPost: (Long) -> Unit,
    onImageClick: (SharedImageViewerItem, Float) -> Unit,
) {
    CommentsScreen(
        uiState = uiState,
        currentUser = currentUser,
        toastState = toastState,
        onDismiss = onDismiss,
        onComposerFocusRequest = onComposerFocusRequest,
        onImagePicked = onImageSelected,
        onComposerFocusChange = onComposerFocusChange,
        onComposerTextChange = onComposerTextChange,
        onSendComment = onSendComment,
        onCancelReply = onCancelReply,
        onReplyClick = { commentId, targetId, username, name -> onReplyClick(commentId, targetId, username, name) },
        onRemoveAttachment = onRemoveImage,
        onToggleReplies = onToggleReplies,
        onLoadMore = onLoadMore,
        onDeleteComment = onDeleteComment,
        onDeleteReply = onDeleteReply,
        onLikeClick = { _, _ -> },
        onReportComment = { },
        onProfileClick = { profileId -> profileId.toLongOrNull()?.let(onOpenProfile) },
        onCommentImageClick = { comment, aspectRatio ->
            comment.imageUrl?.let { onImageClick(SharedImageViewerItem("comment_image_${comment.id}", it), aspectRatio) }
        },
    )
}
