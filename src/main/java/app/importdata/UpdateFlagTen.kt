package app.importdata

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class UpdateFlagTen(
    private val viewModel: ImportDataViewModel,
    private val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Writes flagFour despite the class name; null state stays null.
        viewModel.messageState.update { data ->
            data?.copy(flagFour = enabled)
        }
    }
}
