/*
 * Places a child centred inside a width-by-height box, drawing it in a graphics layer configured
 * by ShimmerPlaceholderOffset.
 */
package app.ui.callbacks2

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.functions.Function1

class CenteredLayoutBlock(
    private val alignment: Float,
    private val width: Int,
    private val height: Int,
    private val placeable: Placeable
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(p1: Placeable.PlacementScope) {
        // Integer division floors: width 100 with a child of 41 gives x 29, and a child wider than
        // the box gets a negative offset.
        val x = (width - placeable.width) / 2
        val y = (height - placeable.height) / 2
        with(p1) {
            placeable.placeWithLayer(
                x = x,
                y = y,
                layerBlock = ShimmerPlaceholderOffset(alignment, 0)
            )
        }
    }
}
