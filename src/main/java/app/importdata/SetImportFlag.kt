package app.importdata

class SetImportFlag(
    private val viewModel: ImportDataViewModel,
    private val value: Boolean
) {
    suspend operator fun invoke() {
        // Suspends until the value is emitted, and passes the value through unchanged.
        viewModel.resultState.emit(value)
    }
}
