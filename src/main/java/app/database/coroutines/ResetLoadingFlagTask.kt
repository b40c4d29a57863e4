/*
 * Clears the view model's loading state by setting isLoading to false.
 */
package app.database.coroutines

internal class ResetLoadingFlagTask(private val viewModel: DatabaseViewModel) {

    fun run() {
        viewModel.isLoading.value = false
    }
}
