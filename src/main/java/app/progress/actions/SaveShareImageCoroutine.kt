/*
 * Saves a capture of the graphics layer to the gallery and then publishes the share item on the
 * share view model's link flow.
 */
package app.progress.actions

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer as GraphicsLayerState
import app.model.meal.ShareDataParam
import app.notifications4.saveBitmapToGallery
import app.taldaria.ShareRecipeViewModel
import androidx.compose.ui.graphics.asAndroidBitmap
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

class SaveShareImageCoroutine(val shareItem: ShareDataParam, val context: Context, val composeParams: ComposeParams, val captureSource: GraphicsLayerState) {
    suspend fun run() {
        val image = captureSource.toImageBitmap()
        val bitmap: Bitmap = image.asAndroidBitmap()
        // The returned uri is not used, so the share item is published unchanged whether or not
        // the save succeeded.
        saveBitmapToGallery(context, bitmap)
        val shareViewModel: ShareRecipeViewModel? = composeParams.shareViewModel
        if (shareViewModel != null) {
            shareViewModel.linkFlow.value = shareItem
        }
    }
}
