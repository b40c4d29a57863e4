package app.importdata

import kotlinx.coroutines.flow.update

class UpdateFlagOne(
    private val viewModel: ImportDataViewModel,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        // A null state stays null, so this call does nothing before an app is selected.
        viewModel.messageState.update { data ->
            data?.copy(flagOne = enabled)
        }
    }
}
