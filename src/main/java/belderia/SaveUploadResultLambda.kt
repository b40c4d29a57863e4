package belderia

import android.graphics.Bitmap
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import kotlinx.coroutines.CoroutineScope
import app.notifications4.deepCopy

/**
 * Extracted lambda: uploads the picture through the use case, publishes the
 * response and, when both the picture URL and the uploaded data are not blank,
 * publishes them as a pair.
 */
internal class SaveUploadResultLambda(
    private val viewModel: BelderiaViewModel,
    private val recipe: Recipe?,
    private val bitmap: Bitmap?,
    private val title: String?,
    private val isRetry: Boolean,
    private val isSaveFlag: Boolean,
    private val note: String?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Copied before the suspend call so later changes to the view model's URL do not affect
        // this upload.
        val pictureUrl = viewModel.pictureUrl?.let { deepCopy(it) }
        val response = viewModel.repository.uploadImage(
            recipe = recipe,
            imagePath = bitmap,
            imageKey = title,
            isPremium = viewModel.fromGallery,
            data = isRetry,
            result = isSaveFlag,
            label = note,
            imagePath2 = pictureUrl
        )
        // Set to true after the upload has finished, not before it starts.
        viewModel.isLoadingFlow.value = true
        viewModel.uploadResultFlow.value = response
        // Both values must be non-blank for the pair to be published; otherwise the cropped
        // picture flow keeps its previous value.
        if (pictureUrl != null && pictureUrl.isNotBlank()) {
            if (response is Response.Success && response.data.isNotBlank()) {
                viewModel.croppedPictureFlow.value = Pair(pictureUrl, response.data)
            }
        }
    }
}
