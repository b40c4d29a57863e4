package belderia

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

private suspend fun CoroutineScope.setFlagCoroutine(viewModel: BelderiaViewModel) {
    // Emits true on isLoadingFlow; nothing in this function sets it back.
    viewModel.isLoadingFlow.emit(true)
}

/**
 * The call form BindCameraLambda uses on the view model's IO scope once the camera is bound:
 * `SetFlagCoroutine(viewModel)` runs [setFlagCoroutine] (raises the loading flag) in a child scope.
 */
object SetFlagCoroutine {
    suspend operator fun invoke(viewModel: BelderiaViewModel) {
        coroutineScope { setFlagCoroutine(viewModel) }
    }
}
