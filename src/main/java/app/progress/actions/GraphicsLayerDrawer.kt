/*
 * Serves as a drawWithContent-style block that captures the node's content into a GraphicsLayer
 * and then paints that layer in place of drawing the content directly. The recorded layer can also
 * be reused elsewhere, for example for capture. Kind selects which RecordingDrawer number is
 * passed to record and whether recording and drawing both happen.
 */
package app.progress.actions

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer

internal class GraphicsLayerDrawer(
    private val layer: GraphicsLayer,
    private val kind: Int,
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawable: ContentDrawScope) {
        // The kind passed to RecordingDrawer differs from this kind in most branches, for example
        // kind 2 passes 3 and kind 7 passes 2.
        when (kind) {
            0 -> {
                // record must run before drawLayer so the layer holds this frame's content rather
                // than an earlier recording.
                with(drawable) { layer.record(block = RecordingDrawer(0, drawable)) }
                drawable.drawLayer(layer)
            }
            1 -> {
                with(drawable) { layer.record(block = RecordingDrawer(1, drawable)) }
                drawable.drawLayer(layer)
            }
            2 -> {
                with(drawable) { layer.record(block = RecordingDrawer(3, drawable)) }
                drawable.drawLayer(layer)
            }
            3 -> {
                with(drawable) { layer.record(block = RecordingDrawer(5, drawable)) }
                drawable.drawLayer(layer)
            }
            4 -> {
                with(drawable) { layer.record(block = RecordingDrawer(7, drawable)) }
                drawable.drawLayer(layer)
            }
            5 -> {
                with(drawable) { layer.record(block = RecordingDrawer(4, drawable)) }
                drawable.drawLayer(layer)
            }
            6 -> {
                with(drawable) { layer.record(block = RecordingDrawer(6, drawable)) }
                drawable.drawLayer(layer)
            }
            7 -> {
                with(drawable) { layer.record(block = RecordingDrawer(2, drawable)) }
                drawable.drawLayer(layer)
            }
            // Kind 8 skips recording and paints whatever the layer last held, which is nothing
            // visible until some other code has recorded into it.
            8 -> {
                drawable.drawLayer(layer)
            }
            9 -> {
                with(drawable) { layer.record(block = RecordingDrawer(8, drawable)) }
                drawable.drawLayer(layer)
            }
            10 -> {
                with(drawable) { layer.record(block = RecordingDrawer(9, drawable)) }
                drawable.drawLayer(layer)
            }
            11 -> {
                // Only records the content; the layer is not drawn here.
                with(drawable) { layer.record(block = RecordingDrawer(10, drawable)) }
            }
            else -> {
                with(drawable) { layer.record(block = RecordingDrawer(11, drawable)) }
                drawable.drawLayer(layer)
            }
        }
    }
}
