/*
 * Launch block setting customEndDate in progressState's data; a null progressState, as after
 * SelectImportApp switches apps, stays null.
 */
package app.importdata

import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate
import kotlinx.coroutines.flow.update

class UpdateImportDate(
    private val viewModel: ImportDataViewModel,
    private val date: LocalDate
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.progressState.update { data ->
            data?.copy(customEndDate = date)
        }
    }
}
