/*
 * Saves a capture of the graphics layer to the gallery, stores the resulting uri on the share item
 * and hands the item to the share view model as the first share option.
 */
package app.progress.actions

import android.content.Context
import android.net.Uri
import androidx.compose.ui.graphics.layer.GraphicsLayer as GraphicsLayerState
import app.model.meal.ShareDataParam
import app.notifications4.saveBitmapToGallery
import androidx.compose.ui.graphics.asAndroidBitmap
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

class SaveAndPostShareCoroutine(val shareItem: ShareDataParam, val context: Context, val composeParams: ComposeParams, val captureSource: GraphicsLayerState) {
    suspend fun run() {
        val image = captureSource.toImageBitmap()
        val bitmap = image.asAndroidBitmap()
        // If saving yields no uri, the share item is neither updated nor handed over.
        val uri: Uri = saveBitmapToGallery(context, bitmap) ?: return
        shareItem.uri = uri
        val shareViewModel = composeParams.shareViewModel
        shareViewModel?.setFirstShareOption(shareItem)
    }
}
