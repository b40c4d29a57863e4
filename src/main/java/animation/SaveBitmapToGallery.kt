/*
 * Waits 500 ms, snapshots the graphics layer into an Android bitmap and saves it to the gallery.
 * Only when saving yields a result does it call onComplete(false) and share that result with empty
 * text.
 */
package animation

import app.notifications4.saveBitmapToGallery
import app.share.ShareHelper.shareImage
import app.ui.callbacks2.ViewModelActionLambda
import android.content.Context
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer

class SaveBitmapToGallery(
    private val graphicsLayer: GraphicsLayer, private val context: Context, private val onComplete : ViewModelActionLambda
) {
    suspend fun save() {
        kotlinx.coroutines.delay(500)
        val bitmap = graphicsLayer.toImageBitmap().asAndroidBitmap()
        saveBitmapToGallery(context, bitmap)?.let {
            onComplete(false)
            shareImage(context, it, "")
        }
    }
}
