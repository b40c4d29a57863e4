/*
 * Copies a State's current value into one graphics layer property each time the layer block runs;
 * kind picks the property and how the value is read.
 */
package app.feed2

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

class GraphicsLayerUpdater(val delegate: State<*>, val kind: Int) : (GraphicsLayerScope) -> Unit {
    override operator fun invoke(graphicsLayer: GraphicsLayerScope) {
        when (kind) {
            0 -> {
                // Kinds 0, 3, 4 and 5 read the value as a Number in pixels, and a non-numeric
                // value throws ClassCastException.
                graphicsLayer.translationY = (delegate.value as Number).toFloat()
            }
            1 -> {
                // One value scales both axes, so 1.5 enlarges the layer by half each way.
                graphicsLayer.scaleX = (delegate.value as Number).toFloat()
                graphicsLayer.scaleY = (delegate.value as Number).toFloat()
            }
            2 -> {
                // The offset is stored in dp and converted to pixels here
                val offset = (delegate.value as Dp).value
                // For example, Dp(10) at density 2.5 moves the layer 25 pixels.
                graphicsLayer.translationY = graphicsLayer.density * offset
            }
            3 -> {
                graphicsLayer.translationY = (delegate.value as Number).toFloat()
            }
            4 -> {
                graphicsLayer.translationY = (delegate.value as Number).toFloat()
            }
            5 -> {
                graphicsLayer.translationY = (delegate.value as Number).toFloat()
            }
            else -> {
                // Kinds not listed above move the layer horizontally.
                graphicsLayer.translationX = (delegate.value as Number).toFloat()
            }
        }
    }
}
