/*
 * Settles the image after a gesture ends. If the image is zoomed past 1, the offsets jump to zero
 * and the scale animates back to 1. Otherwise each offset animates into the range that boundsFor
 * allows at minScale, and then the scale animates to minScale.
 */
package app.segmented

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableFloatState

suspend fun resetOffsetCoroutine(scale: Animatable<Float, *>, offsetX: Animatable<Float, *>, offsetY: Animatable<Float, *>, minScale: Float, imageViewWidth: Float, imageViewHeight: Float,  imageAspectRatio: MutableFloatState){
    if (scale.value > 1f) {
        // snapTo moves the offsets with no animation, so the image recentres at once while only
        // the scale animates.
        offsetX.snapTo(0f)
        offsetY.snapTo(0f)
        scale.animateTo(1f)
    }else{
        val borders = boundsFor(imageViewWidth = imageViewWidth, imageViewHeight = imageViewHeight, imageAspectRatio = imageAspectRatio, scale = minScale)
        val maxX = borders.first
        val maxY = borders.second
        // Pulls the offset back inside the symmetric bound, e.g. an offsetX of 120 with a maxX of
        // 80 ends at 80, while -50 stays at -50.
        val endControlledOffsetX = offsetX.value.coerceIn(-maxX, maxX)

        // Each animateTo suspends until it finishes, so X, then Y, then scale animate one after
        // another rather than together.
        offsetX.animateTo(endControlledOffsetX)
        val endControlledOffsetY = offsetY.value.coerceIn(-maxY, maxY)
        offsetY.animateTo(endControlledOffsetY)
        scale.animateTo(minScale)
    }
}
