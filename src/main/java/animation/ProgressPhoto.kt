package animation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * One slot of the compare layout of [ProgressPhotos]: the photo fills the slot and is cropped to
 * it. The slot reports its size through [onSizeChanged] first (the request is built for that size,
 * so [request] stays null until then); [onSuccess] runs once the photo has loaded. In compare mode
 * ([isCompare]) the photo is cropped to the slot; otherwise it is fitted whole.
 */
@Composable
fun ProgressPhoto(
    modifier: Modifier,
    request: ImageRequest?,
    contentDescription: String,
    isCompare: Boolean,
    onSizeChanged: (IntSize) -> Unit,
    onSuccess: () -> Unit,
) {
    AsyncImage(
        model = request,
        contentDescription = contentDescription,
        modifier = modifier.fillMaxSize().onSizeChanged(onSizeChanged),
        onSuccess = { onSuccess() },
        contentScale = if (isCompare) ContentScale.Crop else ContentScale.Fit,
    )
}
