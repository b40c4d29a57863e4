/*
 * Launch block that stores the chosen weight unit and turns canImportWeights on in messageState's
 * data; a null state stays null.
 */
package app.importdata

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class UpdateWeightUnit(
    private val viewModel: ImportDataViewModel,
    private val weightUnit: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.messageState.update { data ->
            data?.copy(canImportWeights = true, selectedWeightUnit = weightUnit)
        }
    }
}
