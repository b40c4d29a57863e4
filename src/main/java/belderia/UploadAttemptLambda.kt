package belderia

import android.graphics.Bitmap
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import kotlinx.coroutines.CoroutineScope

/**
 * Extracted lambda: increments the attempt counter and runs
 * prepareAndUploadPicture again as a retry with the current adjust flag.
 */
internal class UploadAttemptLambda(
    private val viewModel: BelderiaViewModel,
    private val bitmap: Bitmap?,
    private val path: String?,
    private val recipe: Recipe?,
    private val position: Int?,
    private val message: String?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Incremented before the call so the retry receives the updated count, e.g. the first
        // retry passes 1.
        viewModel.totalAttempts++
        viewModel.belderiaResultsUseCase.prepareAndUploadPicture(
            bitmap,
            true,
            path,
            recipe,
            position,
            viewModel.isAdjustFlow.value,
            viewModel.totalAttempts,
            message,
            false
        )
    }
}
