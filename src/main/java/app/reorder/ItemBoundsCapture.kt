/*
 * Handles either layout coordinates or a graphics-layer scope, depending on kind. Kind 0 records
 * one item's position and a size value into the shared state's itemIntervals at the scope's index.
 * Any other kind sets translationY to that index's current animated offset.
 */
package app.reorder
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.animation.core.Animatable

class ItemBoundsCapture(
    private val item: ReorderableColumnScope,
    private val kind: Int
) : Function1<Any, Unit> {

    override fun invoke(obj: Any) {
        if (kind == 0) {
            val coordinates = obj as LayoutCoordinates
            val b2 = item
            val c = b2.state.itemIntervals
            val orientation = Orientation.Vertical
            val parent = coordinates.L()
            // The position is the y of the offset that the parent maps this node's origin to, or 0
            // when there is no parent; the second value is the low 32 bits of coordinates.b()
            // taken as an Int.
            val n = ItemIntervalValue(
                Offset(if (parent != null) parent.q(coordinates, 0L) else 0L).y,
                (coordinates.b() and 0xffffffffL).toInt()
            )
            // A later measurement for the same index overwrites the earlier one, so the entry
            // always reflects the latest placement.
            c[b2.index] = n
        } else {
            val graphicsLayerScope = obj as GraphicsLayerScope
            val b2 = item
            val orientation = Orientation.Vertical
            graphicsLayerScope.translationY = ((b2.state.itemOffsets[b2.index] as Animatable<*, *>).value as Number).toFloat()
        }
    }
}
