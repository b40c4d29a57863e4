package app.graphics

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer

/** Compose UI's graphicsLayer modifier in the call form the compiled composables use (the modifier passed first). */
object GraphicsLayers {

    /** Modifier.graphicsLayer(block): [block] is the compiled layer lambda, called with the layer scope. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun graphicsLayer(modifier: Modifier, block: (Nothing) -> Any?): Modifier =
        modifier.graphicsLayer(block as GraphicsLayerScope.() -> Unit)
}
