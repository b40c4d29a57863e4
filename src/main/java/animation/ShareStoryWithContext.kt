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
 * Captura la imagen, la guarda como URI y la comparte pasando también el contexto.
 */
suspend fun shareStoryWithContext(
    statusCallback: (status: String) -> Unit,
    context: Context,
    imageSource: GraphicsLayer,
    onDone: (Boolean) -> Unit,
    anchorView: View
) {
    // Reports the share target first. The short delay runs before the layer is read.
    statusCallback("story")
    delay(500L)

    val activity = context.findActivity() ?: return onDone(false)

    val bitmap = imageSource.toImageBitmap().asAndroidBitmap()
    // A null URI ends the share early. In that case onDone is still called so loading is
    // cleared here.
    val uri = context.saveBitmapToGallery(bitmap) ?: return onDone(false)

    onDone(false)
    ShareHelper.shareToInstagram(
        view = anchorView,
        context = context,
        activity = activity,
        sharedUri = uri,
        onSuccess = {},
        onError = {}
    )
}
