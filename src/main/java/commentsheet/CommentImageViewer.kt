package commentsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.SharedImageViewerItem

/** The comment picture viewer under the name the group screen imports it by: [commentsui.CommentImageViewer]. */
@Composable
fun CommentImageViewer(
    image: SharedImageViewerItem?,
    aspectRatio: Float,
    statusBarHeight: Dp,
    modifier: Modifier,
    onDismiss: () -> Unit,
) {
    commentsui.CommentImageViewer(image, aspectRatio, statusBarHeight, modifier, onDismiss)
}
