/*
 * Launch block that replaces messageState with new ImportUiData for the given app, clearing
 * progressState first when another app was already selected; other fields of the earlier state are
 * not carried over.
 */
package app.importdata

import app.meal.ImportAppEntry
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportUiData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class SelectImportApp(
    private val appName: String?,
    private val viewModel: ImportDataViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null or unlisted name leaves appNameRes null, and a null name is stored as an empty
        // string.
        val selectedApp = ImportAppEntry.items.firstOrNull { it.name == appName }
        val importUiData = ImportUiData(
            selectedApp = appName.orEmpty(),
            appNameRes = selectedApp?.id
        )
        val previousApp = viewModel.messageState.value?.selectedApp
        // Switching to another app discards the CSV data loaded for the previous one
        if (previousApp != null && previousApp != appName) {
            viewModel.progressState.update { null }
        }
        viewModel.messageState.update { importUiData }
    }
}
