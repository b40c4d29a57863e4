/*
 * A coroutine block that sends CaloriesStateAction to the view model each time it runs, ignoring
 * the scope.
 */
package app.ui.itemlist

import kotlinx.coroutines.CoroutineScope

class ViewModelInitLambda(val viewModel: ItemListViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.onAction(CaloriesStateAction)
    }
}
