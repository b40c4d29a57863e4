package app.importdata

import kotlinx.coroutines.flow.update

class ResetImportUiState(
    private val viewModel: ImportDataViewModel
) {
    suspend operator fun invoke() {
        // Only importLogAccept is cleared, and every other field is kept as is.
        viewModel.messageState.update { data ->
            data?.copy(
                importLogAccept = false
            )
        }
    }
}
