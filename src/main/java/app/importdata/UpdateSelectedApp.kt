package app.importdata

import kotlinx.coroutines.flow.update

class UpdateSelectedApp(
    private val viewModel: ImportDataViewModel,
    private val appName: String
) {
    suspend operator fun invoke() {
        // Only changes an existing selection; with no app selected the state remains null.
        viewModel.messageState.update { data ->
            data?.copy(selectedFormat = appName)
        }
    }
}
