package app.importdata

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class UpdateFlagTen(
    private val viewModel: ImportDataViewModel,
    private val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Raises or clears the conflict-dates alert (ImportUiData's tenth field); null state stays null.
        viewModel.messageState.update { data ->
            data?.copy(showConflictDatesAlert = enabled)
        }
    }
}
