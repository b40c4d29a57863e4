/*
 * Fills a LazyListScope with one entry per element of items, with keys, content types and item
 * drawing all supplied by helpers built over that same list.
 */
package app.segmented

import androidx.compose.foundation.lazy.LazyListScope
import app.coach.DispatchFunction
import app.progress.actions.CopperProperty

class LazyRowContent(
    private val items: ArrayList<*>,
    private val itemWidth: Float,
    private val itemSpacing: Float
) {
    operator fun invoke(lazyRow: LazyListScope) {
        // The selector reaches the scope only through DispatchFunction, whose result is cast to
        // match the key parameter.
        val keySelector = ItemKeySelector(3)
        // Each row entry is keyed through the selector and drawn by RowItemContent
        lazyRow.items(
            count = items.size,
            key = DispatchFunction(12, keySelector, items) as (Int) -> Any,
            contentType = CopperProperty(items, 4),
            itemContent = RowItemContent(items, itemWidth, itemSpacing)
        )
    }
}
