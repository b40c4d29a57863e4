package app.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.min
import kotlin.math.roundToInt

class LayerTransformLambda(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val caseId: Int,
) : (Any?) -> Any {
    override fun invoke(it: Any?): Any {
        // Cases 0, 1, 4 and 6 scale uniformly; 2, 5, 7, 8 and unknown ids return an offset instead
        // of Unit.
        return when (caseId) {
            0 ->
                scaleLayer(it as GraphicsLayerScope)
            1 ->
                scaleLayer(it as GraphicsLayerScope)
            2 ->
                horizontalOffset()
            3 -> {
                val layer = it as GraphicsLayerScope
                val progress = animatable.value
                val scaleX = layer.predictiveBackScaleX(progress)
                val scaleY = layer.predictiveBackScaleY(progress)
                // Vertical scale becomes the ratio of the horizontal to the vertical scale
                layer.scaleY = if (scaleY == 0f) 1f else scaleX / scaleY
                layer.transformOrigin = TransformOrigin(0.5f, 0f)
                Unit
            }
            4 ->
                scaleLayer(it as GraphicsLayerScope)
            5 ->
                horizontalOffset()
            6 ->
                scaleLayer(it as GraphicsLayerScope)
            7 ->
                horizontalOffset()
            8 ->
                horizontalOffset()
            9 -> {
                val layer = it as GraphicsLayerScope
                layer.rotationZ = animatable.value
                Unit
            }
            else ->
                horizontalOffset()
        }
    }

    /**
     * Both axes follow the same animated value, keeping the aspect ratio.
     */
    private fun scaleLayer(layer: GraphicsLayerScope) {
        layer.scaleX = animatable.value
        layer.scaleY = animatable.value
    }

    /**
     * Only the x axis moves; 12.6 rounds to an offset of 13 pixels.
     */
    private fun horizontalOffset(): IntOffset = IntOffset(animatable.value.roundToInt(), 0)
}

/**
 * The modal sheet's predictive-back scale on x, as material3's ModalBottomSheet computes it: the
 * layer narrows by up to 48 dp (at most its width) as the back gesture's [progress] runs to 1.
 */
private fun GraphicsLayerScope.predictiveBackScaleX(progress: Float): Float {
    val width = size.width
    return if (width.isNaN() || width == 0f) 1f else 1f - min(48.dp.toPx(), width) * progress / width
}

/** The same on y: the layer shortens by up to 24 dp. */
private fun GraphicsLayerScope.predictiveBackScaleY(progress: Float): Float {
    val height = size.height
    return if (height.isNaN() || height == 0f) 1f else 1f - min(24.dp.toPx(), height) * progress / height
}
