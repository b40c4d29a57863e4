/*
 * Fetches items from itemsUseCase and hands the result straight to itemsHolder, with no error
 * handling of its own.
 */
package app.progress.chart

import kotlinx.coroutines.CoroutineScope

class LoadListLambda(private val viewModel: ProgressTrackerViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = viewModel.itemsUseCase.getItems()
        viewModel.itemsHolder.setItems(result)
    }
}
