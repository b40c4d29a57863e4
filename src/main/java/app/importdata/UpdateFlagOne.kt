package app.importdata

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class UpdateFlagOne(
    private val viewModel: ImportDataViewModel,
    private val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null state stays null, so this call does nothing before an app is selected.
        viewModel.messageState.update { data ->
            data?.copy(canImportBodyMeasures = enabled)
        }
    }
}
