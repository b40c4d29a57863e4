/*
 * Emits false into the view model's uiState flow when invoked.
 */
package app.importdata

class ClearImportFlag(
    private val viewModel: ImportDataViewModel
) {
    suspend operator fun invoke() {
        viewModel.uiState.emit(false)
    }
}
