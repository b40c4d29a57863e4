/*
 * Renders a right-aligned sent message: an optional grid of photo thumbnails two per row, then an
 * optional text bubble, between fixed top and bottom spacers. Whenever the column is positioned,
 * it reports its height in dp through onItemEnter, converting pixels with the anchor density.
 * Clicking a photo passes its URI to onPhotoClick. The modifier and textColor given to the
 * constructor apply only to the text bubble.
 */
package app.segmented

import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest

class SentPhotosContent(
    private val anchor: Density,
    private val onItemEnter: (Dp) -> Unit,
    private val photoUris: List<Uri>,
    private val text: String,
    private val caption: String,
    private val onPhotoClick: (Uri) -> Unit,
    private val modifier: Modifier,
    private val textColor: Color
) {

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The outer column starts from a fresh Modifier; the constructor modifier is used only by
        // the bubble below.
        Column(
            modifier = Modifier
                .padding(start = 90.dp, end = 16.dp)
                .onGloballyPositioned { coordinates ->
                    onItemEnter(with(anchor) { coordinates.size.height.toDp() })
                },
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.End,
        ) {
            // With neither photos nor text, only the two spacers remain, 14.dp apart, giving a
            // 49.dp column.
            Spacer(modifier = Modifier.height(15.dp))
            if (photoUris.isNotEmpty()) {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                        horizontalAlignment = Alignment.End,
                    ) {
                        // Groups URIs into rows of at most two, so three photos give one full row
                        // and one single photo, both aligned to the end.
                        photoUris.chunked(2)
                            .forEach { rowUris ->
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    rowUris.forEach { uri ->
                                        val imageModifier = Modifier
                                            .size(118.dp)
                                            .clip(RoundedCornerShape(24.dp))
                                            .clickable { onPhotoClick(uri) }
                                        // The context is read once per image inside the loop.
                                        val context = LocalContext.current
                                        // Both cache keys join the URI and the caption, so the
                                        // same URI sent with a different caption gets its own
                                        // cache entries.
                                        val imageBuilder = ImageRequest.Builder(context)
                                            .data(uri)
                                            .crossfade(true)
                                            .memoryCacheKey("photo-$uri-$caption")
                                            .diskCacheKey("photo-$uri-$caption")
                                        val request = imageBuilder.build()
                                        // Crop fills the 118.dp square, which is clipped to
                                        // rounded corners, without leaving gaps.
                                        AsyncImage(
                                            model = request,
                                            contentDescription = "Sent photo",
                                            modifier = imageModifier,
                                            contentScale = ContentScale.Crop,
                                        )
                                    }
                                }
                            }
                    }
                }
            }
            // The bubble is shown only for non-empty text; a photo-only message has no bubble.
            if (text.isNotEmpty()) {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                    // The background comes before the padding, so the color fills behind the
                    // padded text: 12.dp at the sides and 10.dp at the top and bottom.
                    val bubbleModifier = modifier
                        .background(colorResource(2131100382), RoundedCornerShape(24.dp))
                        .padding(12.dp, 10.dp, 12.dp, 10.dp)
                    Text(
                        text = text,
                        modifier = bubbleModifier,
                        color = textColor,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(2131296270)),
                    )
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
