/*
 * Stores a user-chosen start date in the current import progress.
 */
package app.importdata

import java.time.LocalDate
import kotlinx.coroutines.flow.update

internal suspend fun UpdateImportStartDate(viewModel: ImportDataViewModel, startDate: LocalDate) {
    // If progress is null it stays null, so the date is dropped.
    viewModel.progressState.update { current -> current?.copy(
        customStartDate = startDate,
    ) }
}
