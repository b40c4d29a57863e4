/*
 * Maps each emitted pager position to a list item and reports that item when it differs from the
 * captured selected item.
 */
package app.ui.common

import kotlinx.coroutines.flow.FlowCollector

class CyclicItemCollector(
    val `$infiniteScroll`: Boolean,
    val `$itemsList`: List<Any>,
    val `$selectedItem`: Any?,
    val `$onItemSelected`: (Any) -> Unit
) : FlowCollector<Int> {

    override suspend fun emit(p0: Int) {
        // The list must not be empty. With infinite scroll, -1 over 5 items wraps to 4; without
        // it, 7 clamps to lastIndex 4.
        val index = if (`$infiniteScroll`) {
            val size = `$itemsList`.size
            ((p0 % size) + size) % size
        } else {
            p0.coerceIn(0, (`$itemsList`).lastIndex)
        }
        val selectedVisibleItem = `$itemsList`[index]
        if (selectedVisibleItem != `$selectedItem`) `$onItemSelected`(selectedVisibleItem)
    }
}
