@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reorder

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import sh.calvin.reorderable.ReorderableLazyListState

/**
 * The dragged item's current offset, packed as [Offset.packedValue] (GraphicsLayerLambda kinds 0
 * and 1 move the dragged item by it): the library's draggingItemOffset.
 */
fun ReorderableLazyListState.itemOffset(): Long = draggingItemOffset.packedValue

/**
 * The animated offset of the item that was dragged last, which settles back after a drop
 * (GraphicsLayerLambda kinds 2 and 3): the library's previousDraggingItemOffset.
 */
val ReorderableLazyListState.previousOffset: Animatable<Offset, AnimationVector2D>
    get() = previousDraggingItemOffset
