package app.ui.itemlist

import jm.F_2

class ViewModelInitLambda(val viewModel: ItemListViewModel) : suspend (F_2) -> Unit {
    override suspend fun invoke(scope: F_2) {
        // Sends CaloriesStateAction once each time this coroutine runs.
        viewModel.onAction(CaloriesStateAction)
    }
}
