package sharing

import androidx.compose.runtime.Composable
import app.feed3.FeedShareScreen
import app.format.ToastController
import app.location.permission.GroupShareTarget
import app.mapping.toFeedPostListItem
import profilemodel.Profile
import shareables.ShareablePost

/**
 * The group screen's share sheet for a post (GroupDetailContent): the feed's own share sheet
 * ([FeedShareScreen]) for the post's feed row, with the group [target] its link points to and the
 * sheet's [title] and [message]; [onShareCompleted] runs after each share.
 * Guess: the post's image size is not known here, so the row carries none; the feed sheet itself
 * moves on to the profiles shared with, so [onOpenShareTarget] is not called.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ShareBottomSheet(
    currentUser: Profile,
    post: ShareablePost,
    toastController: ToastController,
    target: GroupShareTarget,
    title: String,
    message: String,
    postId: Long,
    onShareCompleted: () -> Unit,
    onOpenShareTarget: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    FeedShareScreen(
        currentProfile = currentUser,
        post = post.post.toFeedPostListItem(null),
        toastController = toastController,
        shareTarget = target,
        title = title,
        description = message,
        postId = postId,
        onShared = onShareCompleted,
        onSharedToProfiles = null,
        onDismiss = onDismiss,
    )
}
