/*
 * Saves a capture of the graphics layer to the gallery, puts the uri on the share item and routes
 * the item by its source. Recipe items are shared via WhatsApp, and other items go to the view
 * model as the third share option. Premium loading is then switched off.
 */
package app.progress.actions

import android.content.Context
import android.net.Uri
import androidx.compose.ui.graphics.layer.GraphicsLayer as GraphicsLayerState
import app.model.meal.MealItem2
import app.model.meal.RecipeMealItem
import app.model.meal.ShareDataParam
import app.model.meal.ShareType
import app.notifications4.saveBitmapToGallery
import androidx.compose.ui.graphics.asAndroidBitmap
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

class ShareRecipeCoroutine(val captureSource: GraphicsLayerState, val context: Context, val shareItem: ShareDataParam, val shareSource: MealItem2, val composeParams: ComposeParams) {
    suspend fun run() {
        val image = captureSource.toImageBitmap()
        val bitmap = image.asAndroidBitmap()
        // A failed save returns here, before premium loading is switched off, so that flag keeps
        // its current value.
        val uri: Uri = saveBitmapToGallery(context, bitmap) ?: return
        shareItem.uri = uri
        val isRecipe = shareSource is RecipeMealItem
        if (isRecipe) {
            val shareViewModel = composeParams.shareViewModel
            shareViewModel?.shareRecipe(ShareType.WHATSAPP, shareItem)
        } else {
            val shareViewModel = composeParams.shareViewModel
            shareViewModel?.setThirdShareOption(shareItem)
        }
        val shareViewModelAfter = composeParams.shareViewModel
        shareViewModelAfter?.setPremiumLoading(false)
    }
}
