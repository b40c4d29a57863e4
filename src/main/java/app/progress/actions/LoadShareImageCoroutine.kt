/*
 * Captures a graphics layer to a bitmap, saves it to the gallery, fills in the share item's uris
 * and then publishes the item on the share view model's second-option flow. With no source uri,
 * only the capture is saved. Otherwise a second image is saved as well. That image is the
 * downloaded recipe picture when there is no view model or no pending share, and the fallback
 * layer's capture in every other case.
 */
package app.progress.actions

import kotlinx.coroutines.CoroutineScope
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.compose.ui.graphics.layer.GraphicsLayer as GraphicsLayerState
import app.model.meal.MealItem2
import app.model.meal.RecipeMealItem
import app.model.meal.ShareDataParam
import app.notifications4.saveBitmapToGallery
import androidx.compose.ui.graphics.asAndroidBitmap
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import java.net.URL

class LoadShareImageCoroutine(val sourceUri: Uri?, val captureSource: GraphicsLayerState, val context: Context, val shareItem: ShareDataParam, val composeParams: ComposeParams, val fallbackCapture: GraphicsLayerState, val shareType: MealItem2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (sourceUri == null) {
            val image = captureSource.toImageBitmap()
            shareItem.uri = saveBitmapToGallery(context, image.asAndroidBitmap())
        } else {
            // If this save fails, or any later check returns early, the flow is left untouched, so
            // this branch publishes only once both uris are set.
            val pictureUri: Uri = saveBitmapToGallery(context, captureSource.toImageBitmap().asAndroidBitmap()) ?: return
            val shareViewModel = composeParams.shareViewModel
            if (shareViewModel == null || !shareViewModel.hasPendingShare) {
                // The second image is the recipe picture downloaded from its URL
                val recipe: Recipe? = (shareType as RecipeMealItem).recipe
                if (recipe == null) {
                    return
                }
                val pictureUrl: String? = recipe.pictureUrl
                if (pictureUrl == null) {
                    return
                }
                var bitmap: Bitmap?
                try {
                    bitmap = BitmapFactory.decodeStream(URL(pictureUrl).openConnection().inputStream)
                } catch (error: Exception) {
                    Log.e("getBitmapFromURL", "fail", error)
                    bitmap = null
                }
                if (bitmap == null) {
                    return
                }
                val contentUri: Uri = saveBitmapToGallery(context, bitmap) ?: return
                // The capture goes into uri and the second image into uriContent, the same as in
                // the fallback branch.
                shareItem.uri = pictureUri
                shareItem.uriContent = contentUri
            } else {
                val fallbackImage = fallbackCapture.toImageBitmap()
                val uri: Uri = saveBitmapToGallery(context, fallbackImage.asAndroidBitmap()) ?: return
                shareItem.uri = pictureUri
                shareItem.uriContent = uri
            }
        }
        val shareViewModel = composeParams.shareViewModel
        shareViewModel?.secondOptionFlow?.value = shareItem
    }
}
