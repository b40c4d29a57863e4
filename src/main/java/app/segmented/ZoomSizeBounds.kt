package app.segmented

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

/**
 * [boundsFor] with the image's size held as an [IntSize] (null until the image is measured): the
 * largest horizontal and vertical offsets at which the image, fitted into the view and scaled by
 * [scale], still covers the view. Without a size, or with an empty one, the image is taken to fill
 * the view.
 */
fun boundsFor(imageViewWidth: Float, imageViewHeight: Float, imageSize: MutableState<IntSize?>, scale: Float): Pair<Float, Float> {
    val size = imageSize.value
    val ratio = if (size != null && size.width > 0 && size.height > 0) size.width.toFloat() / size.height else 0f
    val fittedWidth = if (ratio > 0f) minOf(imageViewWidth, imageViewHeight * ratio) else imageViewWidth
    val fittedHeight = if (ratio > 0f) fittedWidth / ratio else imageViewHeight
    return Pair(
        ((fittedWidth * scale - imageViewWidth) / 2f).coerceAtLeast(0f),
        ((fittedHeight * scale - imageViewHeight) / 2f).coerceAtLeast(0f),
    )
}
