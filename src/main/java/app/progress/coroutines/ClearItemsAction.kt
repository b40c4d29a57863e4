package app.progress.coroutines

import androidx.compose.runtime.MutableState
import u0.B_2

fun ClearItemsAction(
    items: MutableList<Any>,
    viewModel: B_2,
    state: MutableState<Boolean>,
    hasItems: MutableState<Boolean>
) {
    // Clearing first means the recomputed flag reflects the emptied list.
    items.clear()
    val itemCount = viewModel.e.c.g()
    hasItems.value = itemCount != 0
}
