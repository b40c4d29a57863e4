package belderia

import kotlinx.coroutines.CoroutineScope

/**
 * Extracted lambda: clears the upload result flow.
 */
internal class ResetResultLambda(private val viewModel: BelderiaViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Null means no upload result is pending.
        viewModel.uploadResultFlow.value = null
    }
}
