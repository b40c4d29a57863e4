/*
 * Emits false into the view model's selectedState flow when invoked.
 */
package app.importdata

class ResetOFlag(private val viewModel: ImportDataViewModel) {
    suspend operator fun invoke() {
        viewModel.selectedState.emit(false)
    }
}
