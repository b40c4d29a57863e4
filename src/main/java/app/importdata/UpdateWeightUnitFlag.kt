/*
 * Sets canImportWeights in messageState's data; disabling also clears selectedWeightUnit, while
 * enabling keeps any unit UpdateWeightUnit stored earlier.
 */
package app.importdata

import kotlinx.coroutines.flow.update

class UpdateWeightUnitFlag(
    private val viewModel: ImportDataViewModel,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        viewModel.messageState.update { data ->
            data?.copy(
                canImportWeights = enabled,
                selectedWeightUnit = if (enabled) data.selectedWeightUnit else null
            )
        }
    }
}
