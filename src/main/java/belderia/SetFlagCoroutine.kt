package belderia

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.setFlagCoroutine(viewModel: BelderiaViewModel) {
    // Emits true on isLoadingFlow; nothing in this function sets it back.
    viewModel.isLoadingFlow.emit(true)
}
