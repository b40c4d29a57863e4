package app.progress.actions

import androidx.compose.foundation.lazy.LazyListState

/**
 * Desplaza la lista con animación hasta el elemento de índice 3.
 */
suspend fun RefreshAfterDelay(viewModel: LazyListState) {

    // Index 3 is fixed; with fewer items the list stops at the last available position.
    viewModel.animateScrollToItem(3)

}
