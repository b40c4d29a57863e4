package commentsui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.comments.ui.ImagePreviewDialog
import app.ui.SharedImageViewerItem

/**
 * The fullscreen viewer of a comment's picture (the social feed's and the group screen's comment
 * sheets): the comments' own [ImagePreviewDialog] at full width, sized by [aspectRatio] and kept
 * below the status bar ([statusBarHeight]); a tap closes it through [onDismiss]. Nothing shows while
 * [image] is null.
 */
@Composable
fun CommentImageViewer(
    image: SharedImageViewerItem?,
    aspectRatio: Float,
    statusBarHeight: Dp,
    modifier: Modifier,
    onDismiss: () -> Unit,
) {
    ImagePreviewDialog(image, aspectRatio, 1f, modifier.padding(top = statusBarHeight), onDismiss)
}
