/*
 * Listens to a Glide bitmap load for the recipe image. A failure marks the data ready, clears
 * pending flags and returns true, so Glide skips its own failure handling on the target. A success
 * may store the bitmap, clears transient flags and returns false, so Glide still delivers the
 * bitmap to the target.
 */
package app.calorie.macros

import android.graphics.Bitmap
import app.recipe.RecipeDescriptionViewModel
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.engine.GlideException
import belderia.BelderiaViewModel
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.DataSource

class RecipeImageLoadListener(
    private val recipeDetailViewModel: RecipeDescriptionViewModel,
    private val imageState: BelderiaViewModel?,
): RequestListener<Bitmap> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        recipeDetailViewModel.markDataReady()
        recipeDetailViewModel.resetPendingFlags()
        return true
    }

    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        val bitmap = resource as Bitmap?
        if (imageState?.croppedPictureFlow?.value == null && imageState != null) imageState.croppedPictureFlow.value = bitmap
        recipeDetailViewModel.resetTransientFlags()
        return false
    }
}
