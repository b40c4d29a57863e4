package app.progress.coroutines

import X0.i0_2
import u0.B_2

fun ClearItemsAction(
    items: MutableList<Any>,
    viewModel: B_2,
    state: i0_2<Boolean>,
    hasItems: i0_2<Boolean>
) {
    // Clearing first means the recomputed flag reflects the emptied list.
    items.clear()
    val itemCount = viewModel.e.c.g()
    hasItems.value = itemCount != 0
}
