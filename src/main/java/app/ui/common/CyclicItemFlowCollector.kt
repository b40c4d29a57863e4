/*
 * Turns a pager-derived Int into a flow, and CyclicItemCollector maps each new value to an item
 * selection.
 */
package app.ui.common

import kotlinx.coroutines.CoroutineScope
import app.ui4.ValueSupplier
import androidx.compose.runtime.snapshotFlow
import androidx.compose.foundation.pager.PagerState

class CyclicItemFlowCollector(
    val `$pagerState`: PagerState,
    val `$infiniteScroll`: Boolean,
    val `$itemsList`: List<Any>,
    val `$selectedItem`: Any?,
    val `$onItemSelected`: (Any) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p0: CoroutineScope) {
        // snapshotFlow reruns the supplier when the snapshot state it reads changes and drops
        // repeats; collect suspends until the coroutine is cancelled.
        snapshotFlow(ValueSupplier(`$pagerState`, 5) as () -> Int)
            .collect(CyclicItemCollector(`$infiniteScroll`, `$itemsList`, `$selectedItem`, `$onItemSelected`))
    }
}
