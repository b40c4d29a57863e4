/*
 * Launch block that writes appName into messageState's selectedApp without touching progressState
 * or appNameRes, unlike SelectImportApp; a null state stays null.
 */
package app.importdata

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class UpdateSelectedApp(
    private val viewModel: ImportDataViewModel,
    private val appName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.messageState.update { data ->
            data?.copy(selectedApp = appName)
        }
    }
}
