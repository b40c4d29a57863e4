package animation

import android.content.Context
import android.view.View
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import extensions.findActivity
import app.notifications4.saveBitmapToGallery
import app.share.ShareHelper
import kotlinx.coroutines.delay

/*
 * The three share options of ProgressShareScreen that have no file of their own, in the form of
 * their siblings (shareToWhatsApp, shareStoryImage, shareStoryWithContext): report the target,
 * wait 500 ms, read the card's layer, save it to the gallery, clear loading, then hand it on.
 * The status names follow the share targets the app logs elsewhere ("save", "more", "message").
 */

/** Saves the progress card to the gallery (no share). */
suspend fun saveProgressImage(
    statusCallback: (status: String) -> Unit,
    context: Context,
    imageSource: GraphicsLayer,
    onDone: (Boolean) -> Unit
) {
    statusCallback("save")
    delay(500L)
    val bitmap = imageSource.toImageBitmap().asAndroidBitmap()
    context.saveBitmapToGallery(bitmap)
    onDone(false)
}

/** Saves the progress card and offers it to any app through the system chooser, from the activity. */
suspend fun shareImageToApps(
    statusCallback: (status: String) -> Unit,
    context: Context,
    imageSource: GraphicsLayer,
    onDone: (Boolean) -> Unit,
    anchorView: View
) {
    statusCallback("more")
    delay(500L)
    val activity = context.findActivity() ?: run { onDone(false); return }
    val bitmap = imageSource.toImageBitmap().asAndroidBitmap()
    val uri = context.saveBitmapToGallery(bitmap) ?: run { onDone(false); return }
    onDone(false)
    ShareHelper.shareImage(
        view = anchorView,
        activity = activity,
        imageUri = uri,
        text = null,
        onSuccess = {},
        onError = {}
    )
}

/** Saves the progress card and shares it through the chooser from the given context (as ShareImageIntent). */
suspend fun shareProgressImage(
    statusCallback: (status: String) -> Unit,
    context: Context,
    imageSource: GraphicsLayer,
    onDone: (Boolean) -> Unit
) {
    statusCallback("message")
    delay(500L)
    val bitmap = imageSource.toImageBitmap().asAndroidBitmap()
    onDone(false)
    val uri = context.saveBitmapToGallery(bitmap) ?: return
    ShareHelper.shareImage(context, uri, "")
}
