/*
 * Returns a draw callback for a scrollbar. The thumb length scales with the visible fraction of
 * the content, and its offset scales with the scroll fraction. Both are always measured along the
 * draw area's height.
 */
package app.lambdas

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

private fun ScrollbarDrawer(
    viewportLength: Float,
    totalLength: Float,
    scrollState: ScrollState,
    isVertical: Boolean,
    thumbColor: Color
): (DrawScope) -> Unit = { drawScope ->
    val contentSize = drawScope.size

    val contentMain = contentSize.height

    // The thumb is never shorter than 24px
    var thumbLengthMain = viewportLength / totalLength * contentMain
    if (thumbLengthMain < 24f) {
        // Example: a viewport of 500, a total of 2000 and a height of 400 give a 100px thumb. At
        // half scroll the track is 300, which puts the thumb at 150.
        thumbLengthMain = 24f
    }

    val scrollPercent =
        if (scrollState.maxValue == 0) 0f else scrollState.value.toFloat() / scrollState.maxValue

    var trackSpace = contentMain - thumbLengthMain
    if (trackSpace < 0f) {
        // A thumb taller than the area leaves no track, so the offset stays 0.
        trackSpace = 0f
    }
    val thumbOffsetMain = (scrollPercent * trackSpace).coerceIn(0f, trackSpace)

    if (isVertical) {
        // The translucent track fills the whole area and is drawn only for vertical bars.
        drawScope.drawRoundRect(
            color = thumbColor.copy(alpha = 0.3f),
            cornerRadius = CornerRadius(50f, 50f)
        )
    }

    val thumbOffset = Offset(x = 0f, y = thumbOffsetMain)

    val thumbSize = Size(width = drawScope.size.width, height = thumbLengthMain)

    drawScope.drawRoundRect(
        color = thumbColor,
        topLeft = thumbOffset,
        size = thumbSize,
        cornerRadius = CornerRadius(50f, 50f)
    )
}
