package app.segmented

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The item content of the table rows' lazy row (LazyRowContent): [ListItemLambda] draws the row
 * at an index of [items] with tableRow, in [itemWidth] and [itemSpacing].
 */
@Suppress("UNCHECKED_CAST")
fun RowItemContent(
    items: ArrayList<*>,
    itemWidth: Float,
    itemSpacing: Float,
): @Composable LazyItemScope.(Int) -> Unit =
    ListItemLambda(items, itemWidth, itemSpacing) as @Composable LazyItemScope.(Int) -> Unit
