package screens

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * The full-screen view of a post's image, opened from the feed's image routes (FeedImageDetail,
 * ImageDetail, ImageDetailRoute): the image fitted on a black background, shared with the post's
 * image under the key "image/[postId]"; a tap or the back button calls [onDismiss].
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun ImageDetailSheet(
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope?,
    postId: Long,
    imageUrl: String,
    onDismiss: () -> Unit,
) {
    BackHandler(onBack = onDismiss)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .clickable { onDismiss() },
        contentAlignment = Alignment.Center,
    ) {
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .memoryCacheKey("image/$postId")
            .placeholderMemoryCacheKey("image/$postId")
            .crossfade(true)
            .build()
        val imageModifier = if (animatedContentScope != null) {
            with(sharedTransitionScope) {
                Modifier.sharedElement(
                    rememberSharedContentState(key = "image/$postId"),
                    animatedVisibilityScope = animatedContentScope,
                )
            }
        } else {
            Modifier
        }
        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier = imageModifier.fillMaxWidth(),
            contentScale = ContentScale.Fit,
        )
    }
}
