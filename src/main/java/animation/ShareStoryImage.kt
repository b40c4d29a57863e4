/*
 * Reports a "story" event, waits half a second, renders the layer to a bitmap, saves it to the
 * gallery and passes the saved URI to ShareHelper as a story sticker.
 */
package animation

import android.content.Context
import android.view.View
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import extensions.findActivity
import app.notifications4.saveBitmapToGallery
import app.share.ShareHelper
import kotlinx.coroutines.delay

/**
 * Captura la imagen, la guarda como URI y la comparte como historia.
 */
suspend fun shareStoryImage(
    statusCallback: (status: String) -> Unit,
    context: Context,
    imageSource: GraphicsLayer,
    onDone: (Boolean) -> Unit,
    anchorView: View
) {
    statusCallback("story")
    delay(500L)

    val activity = context.findActivity() ?: return

    val bitmap = imageSource.toImageBitmap().asAndroidBitmap()
    // Without an activity or a URI, the function returns before onDone, so loading is not cleared
    // here.
    val uri = context.saveBitmapToGallery(bitmap) ?: return

    onDone(false)

    ShareHelper.shareToInstagramStoryActivity(
        view = anchorView,
        activity = activity,
        stickerUri = uri
    )
}
