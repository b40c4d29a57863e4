package app.importdata

import kotlinx.coroutines.flow.update

class UpdateFlagTen(
    private val viewModel: ImportDataViewModel,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        // Writes flagFour despite the class name; null state stays null.
        viewModel.messageState.update { data ->
            data?.copy(flagFour = enabled)
        }
    }
}
