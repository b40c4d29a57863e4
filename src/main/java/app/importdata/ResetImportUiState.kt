/*
 * Launch block that sets importLogAccept to false in messageState's data, leaving a null state
 * null; the scope argument is unused.
 */
package app.importdata

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class ResetImportUiState(
    private val viewModel: ImportDataViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.messageState.update { data ->
            data?.copy(
                importLogAccept = false
            )
        }
    }
}
