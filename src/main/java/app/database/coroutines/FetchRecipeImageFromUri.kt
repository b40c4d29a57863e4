/*
 * Forwards the URI to the view model's scanRepository.scanNutritionLabel and returns that Bitmap
 * response as it is.
 */
package app.database.coroutines

import android.graphics.Bitmap
import android.net.Uri
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

suspend fun fetchRecipeImageFromUri(
    viewModel: DatabaseViewModel,
    uri: Uri
): Response<Bitmap> {
    return viewModel.scanRepository.scanNutritionLabel(uri)
}
