/*
 * Tells the message callback, waits 500 ms and snapshots the graphics layer. It then saves the
 * snapshot to the gallery and offers the saved URI to other apps through a chooser.
 */
package animation

import app.notifications4.saveBitmapToGallery
import app.progress.actions.ProgressClickHandler
import app.ui.callbacks2.ViewModelActionLambda
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer

class ShareImageIntent(
    private val messageCallback: ProgressClickHandler,
    private val graphicsLayer: GraphicsLayer,
    private val onComplete: ViewModelActionLambda,
    private val context: Context,
) {
    suspend fun share() {
        messageCallback("message")
        kotlinx.coroutines.delay(500)
        val bitmap = graphicsLayer.toImageBitmap().asAndroidBitmap()
        // onComplete(false) runs before the save, so it fires even when saving fails.
        onComplete(false)
        val uri: Uri = bitmap.let {
            saveBitmapToGallery(context, it)
        } ?: return
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_TEXT, "")
            // This lets the receiving app read the URI it is handed.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(shareIntent, context.getString(2132087532)))
    }
}
