package app.segmented

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset

/**
 * The largest horizontal and vertical offsets at which an image of [imageAspectRatio] (width over
 * height), fitted into the view and scaled by [scale], still covers the view; 0 where it doesn't
 * fill that side.
 */
fun boundsFor(imageViewWidth: Float, imageViewHeight: Float, imageAspectRatio: MutableFloatState, scale: Float): Pair<Float, Float> {
    val ratio = imageAspectRatio.floatValue
    val fittedWidth = if (ratio > 0f) minOf(imageViewWidth, imageViewHeight * ratio) else imageViewWidth
    val fittedHeight = if (ratio > 0f) fittedWidth / ratio else imageViewHeight
    return Pair(
        ((fittedWidth * scale - imageViewWidth) / 2f).coerceAtLeast(0f),
        ((fittedHeight * scale - imageViewHeight) / 2f).coerceAtLeast(0f),
    )
}

/**
 * One pinch or pan step of the zoomable image: the scale is multiplied by [zoom] within
 * [minScale]..[maxScale], and the offsets move by [pan] within the bounds of the new scale.
 */
suspend fun springOffsetCoroutine(
    scale: Animatable<Float, *>,
    zoom: Float,
    containerWidth: Float,
    containerHeight: Float,
    offsetX: Animatable<Float, *>,
    pan: Offset,
    offsetY: Animatable<Float, *>,
    minScale: Float,
    maxScale: Float,
    imageAspectRatio: MutableFloatState,
) {
    val newScale = (scale.value * zoom).coerceIn(minScale, maxScale)
    val (maxX, maxY) = boundsFor(containerWidth, containerHeight, imageAspectRatio, newScale)
    offsetX.snapTo((offsetX.value + pan.x * newScale).coerceIn(-maxX, maxX))
    offsetY.snapTo((offsetY.value + pan.y * newScale).coerceIn(-maxY, maxY))
    scale.snapTo(newScale)
}
