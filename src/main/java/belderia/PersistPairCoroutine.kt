/*
 * Runs the view model's picture-update use case with pair and wsKey.
 */
package belderia

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.persistPairCoroutine(
    viewModel: BelderiaViewModel,
    pair: String,
    wsKey: String,
) {
    viewModel.updatePictureUseCase.execute(pair, wsKey)
}
