package imageviewer

import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import app.pending.FullscreenImage
import app.ui.SharedImageViewerItem

/**
 * The group screen's fullscreen image (GroupDetailContent), shown while [image] is not null: the feed's
 * [ZoomableImageOverlay] at [minScale] of the width, with [topBar] drawn over its top.
 * Guess: [onImageChange] is for paging between images, which this plain viewer does not do, so it is not called.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun FullscreenImageViewer(
    sharedTransitionScope: SharedTransitionScope,
    image: SharedImageViewerItem?,
    statusBarHeight: Dp,
    navigationBarHeight: Dp,
    shape: Shape,
    onImageChange: (FullscreenImage?) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier,
    contentDescription: String,
    contentScale: ContentScale,
    aspectRatio: Float,
    minScale: Float,
    backgroundColor: Color,
    placeholderRes: Int,
    errorRes: Int,
    initialPage: Int,
    topBar: @Composable () -> Unit,
) {
    if (image == null) return
    Box(modifier = modifier.fillMaxSize()) {
        ZoomableImageOverlay(
            sharedTransitionScope,
            image,
            statusBarHeight,
            navigationBarHeight,
            shape,
            {},
            onDismiss,
            Modifier.fillMaxSize(),
            contentDescription,
            contentScale,
            aspectRatio,
            minScale,
            backgroundColor,
            placeholderRes,
            errorRes,
            initialPage,
            {},
        )
        Box(modifier = Modifier.align(Alignment.TopStart)) {
            topBar()
        }
    }
}
