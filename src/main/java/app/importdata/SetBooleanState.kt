package app.importdata

import kotlinx.coroutines.flow.update

class SetBooleanState(
    private val viewModel: ImportDataViewModel,
    private val value: Boolean
) {
    suspend operator fun invoke() {
        // Overwrites the state regardless of its previous value.
        viewModel.isLoadingState.update { value }
    }
}
