/*
 * Reads one Float animatable in one of two ways, chosen by kind: as a uniform scale written into a
 * graphics layer, or as a horizontal pixel offset.
 */
package animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class LayerOrOffsetLambda(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? {
        // Kind 0 expects a GraphicsLayerScope and returns Unit. Any other kind ignores p and
        // rounds the value, so 12.6 becomes IntOffset(13, 0).
        return when (kind) {
            0 -> {
                val scope = p as GraphicsLayerScope
                scope.scaleX = animatable.value
                scope.scaleY = animatable.value
                Unit
            }

            else -> IntOffset(animatable.value.roundToInt(), 0)
        }
    }
}
