package app.importdata2

import app.importdata.ImportDataViewModel

/**
 * Passes the id to the view model, then runs the completion callback
 */
internal class ItemIdCallback(
    private val kind: Int,
    private val viewModel: ImportDataViewModel,
    private val onComplete: () -> Unit,
) : (String) -> Unit {
    /**
     * Every kind, known or not, does the same thing: hands the id to importFromFile, then calls
     * onComplete.
     */
    override fun invoke(id: String) {
        when (kind) {
            0, 1, 2, 3 -> {
                viewModel.importFromFile(id)
                onComplete()
            }
            else -> {
                viewModel.importFromFile(id)
                onComplete()
            }
        }
    }
}
