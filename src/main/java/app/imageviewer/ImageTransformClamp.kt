/*
 * Applies one step of a transform gesture (centroid, pan, zoom, rotation) to shared zoom and
 * offset states. It multiplies the scale by the zoom factor and holds the result within
 * minScale..maxScale. It then moves the offsets by the pan scaled by the new zoom. Finally it
 * clamps each offset so the scaled image cannot be dragged past its edges. Centroid and rotation
 * are not used.
 */
package app.imageviewer

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset

class ImageTransformClamp(
    val zoomScale: MutableFloatState,
    val minScale: MutableFloatState,
    val maxScale: MutableFloatState,
    val offsetX: MutableFloatState,
    val offsetY: MutableFloatState,
    val viewportWidth: Int,
    val viewportHeight: Float,
    val displayImageWidth: MutableIntState,
    val displayImageHeight: MutableIntState
) : Function4<Offset, Offset, Float, Float, Unit> {
    override fun invoke(
        centroid: Offset,
        pan: Offset,
        zoom: Float,
        rotation: Float
    ) {
        zoomScale.floatValue = (zoomScale.floatValue * zoom).coerceIn(minScale.floatValue, maxScale.floatValue)
        offsetX.floatValue += pan.x * zoomScale.floatValue
        offsetY.floatValue += pan.y * zoomScale.floatValue
        // Keep the pan offsets within the bounds of the scaled image
        val maxOffsetX = (((displayImageWidth.intValue * zoomScale.floatValue)) - viewportWidth).div(2f)
        // Example: a 1000 px wide image at scale 2 in a 1080 px viewport gives (2000-1080)/2 =
        // 460, so offsetX stays within -460..460. If the scaled image is no wider than the
        // viewport, the limit is not positive and the offset resets to 0, which centres the image.
        offsetX.floatValue = if (maxOffsetX > 0) {
            offsetX.floatValue.coerceIn(-maxOffsetX, maxOffsetX)
        }else {
            0f
        }
        // The same rule applies vertically, using the display height and the float viewport
        // height.
        val maxOffsetY = (((displayImageHeight.intValue * zoomScale.floatValue)) - viewportHeight).div(2f)
        offsetY.floatValue = if (maxOffsetY > 0) {
            offsetY.floatValue.coerceIn(-maxOffsetY, maxOffsetY)
        } else {
            0f
        }
    }
}
