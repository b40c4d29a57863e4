/*
 * Adapts a LazyListItemInfo to LazyItemInfo2 by packing its one-dimensional size and offset into
 * two-int Long values, with the number placed on the axis that matches the orientation.
 */
package app.reorder

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.ui.util.packInts

class LazyItemInfo(
    private val item: LazyListItemInfo,
    private val orientation: Orientation
) : LazyItemInfo2 {

    override val size: Long
        get() {
            val q = item.size
            // Ordinal 0 is Vertical, so a size of 40 becomes packInts(0, 40); Horizontal packs
            // (40, 0).
            return when (orientation.ordinal) {
                0 -> packInts(0, q)
                1 -> packInts(q, 0)
                else -> throw NoWhenBranchMatchedException()
            }
        }

    override val key: Any
        get() = item.key

    override val index: Int
        get() = item.index

    /**
     * Exposes the wrapped LazyListItemInfo itself.
     */
    override val data: Any
        get() = item

    override val offset: Long
        get() = if (orientation == Orientation.Vertical) packInts(0, item.offset) else packInts(item.offset, 0)
}
