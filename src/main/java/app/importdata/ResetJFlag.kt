/*
 * Sets hasErrorState to false through an atomic update when invoked.
 */
package app.importdata

import kotlinx.coroutines.flow.update

class ResetJFlag(
    private val viewModel: ImportDataViewModel
) {
    suspend operator fun invoke() {
        viewModel.hasErrorState.update { false }
    }
}
