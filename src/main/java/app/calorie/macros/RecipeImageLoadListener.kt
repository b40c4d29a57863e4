package app.calorie.macros

import android.graphics.Bitmap
import app.recipe.RecipeDescriptionViewModel
import com.bumptech.glide.request.target.i_2
import e7.s_2
import belderia.BelderiaViewModel
import u7.f_2

/**
 * Image load listener; on failure the view model is told data is ready so the screen does not wait
 * on the image.
 */
class RecipeImageLoadListener(
    private val recipeDetailViewModel: RecipeDescriptionViewModel,
    private val imageState: BelderiaViewModel?,
): f_2 {
    override fun a(e: s_2?, target: i_2): Boolean {
        recipeDetailViewModel.markDataReady()
        recipeDetailViewModel.resetPendingFlags()
        // Returning true marks the failure as handled by this listener.
        return true
    }

    override fun b(dataSource: Int, resource: Any?, model: Any): Boolean {
        val bitmap = resource as Bitmap?
        if (imageState?.croppedPictureFlow?.value == null && imageState != null) imageState.croppedPictureFlow.value = bitmap
        recipeDetailViewModel.resetTransientFlags()
        // Returning false lets the image still be set on its target.
        return false
    }
}
