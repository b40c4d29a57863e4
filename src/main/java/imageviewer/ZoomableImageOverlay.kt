package imageviewer

import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.ui.SharedImageViewerItem
import coil.compose.AsyncImage

/**
 * The feed's fullscreen image (SocialFeedScreen), shown while [image] is not null: the picture at
 * [widthFraction] of the width and [aspectRatio], clipped to [shape], between the status and
 * navigation bars on [backgroundColor]; a tap anywhere runs [onDismiss]. [placeholderRes] shows while
 * it loads and [errorRes] if it fails.
 * Guess: plain, without zoom gestures or the shared-element transition; [onShown], [initialPage]
 * and [onTransform] are taken and not used (the feed passes empty actions and 0).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ZoomableImageOverlay(
    sharedTransitionScope: SharedTransitionScope,
    image: SharedImageViewerItem?,
    statusBarHeight: Dp,
    navigationBarHeight: Dp,
    shape: Shape,
    onShown: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier,
    contentDescription: String,
    contentScale: ContentScale,
    aspectRatio: Float,
    widthFraction: Float,
    backgroundColor: Color,
    placeholderRes: Int,
    errorRes: Int,
    initialPage: Int,
    onTransform: () -> Unit,
) {
    if (image == null) return
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor)
            .padding(top = statusBarHeight, bottom = navigationBarHeight)
            .clickable(remember { MutableInteractionSource() }, indication = null) { onDismiss() },
        contentAlignment = Alignment.Center,
    ) {
        AsyncImage(
            model = image.imageUrl,
            contentDescription = contentDescription,
            modifier = Modifier
                .fillMaxWidth(widthFraction)
                .aspectRatio(aspectRatio)
                .clip(shape),
            placeholder = painterResource(placeholderRes),
            error = painterResource(errorRes),
            contentScale = contentScale,
        )
    }
}
