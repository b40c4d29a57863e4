package app.ui.common

import X0.j_2
import kotlinx.coroutines.CoroutineScope
import app.ui4.ValueSupplier

class CyclicItemFlowCollector(
    val `$pagerState`: x0.b,
    val `$infiniteScroll`: Boolean,
    val `$itemsList`: List<Any>,
    val `$selectedItem`: Any?,
    val `$onItemSelected`: (Any) -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * Collects the pager value from ValueSupplier and turns each emitted page into an item
     * selection through CyclicItemCollector.
     */
    override suspend fun invoke(p0: CoroutineScope) {
        j_2.u(ValueSupplier(`$pagerState`, 5))
            .collect(CyclicItemCollector(`$infiniteScroll`, `$itemsList`, `$selectedItem`, `$onItemSelected`))
    }
}
