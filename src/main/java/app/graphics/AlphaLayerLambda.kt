package app.graphics

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * The layer block of the day menu's action rows (ActionItemRow, kind 6): sets the layer's alpha to
 * [alpha] (1 for enabled items, 0.4 for disabled ones, which fade but keep their layout).
 */
class AlphaLayerLambda(val alpha: Float, val kind: Int) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        (scope as GraphicsLayerScope).alpha = alpha
    }
}
