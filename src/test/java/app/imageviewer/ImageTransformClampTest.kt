package app.imageviewer

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.geometry.Offset
import org.junit.Assert.assertEquals
import org.junit.Test

/** The zoomable image's pan bounds: half of what the scaled image overhangs the viewport. */
class ImageTransformClampTest {

    @Test
    fun anImageZoomedToTwiceTheViewportPansVerticallyLikeHorizontally() {
        val offsetX = mutableFloatStateOf(0f)
        val offsetY = mutableFloatStateOf(0f)
        val transform = ImageTransformClamp(
            zoomScale = mutableFloatStateOf(1f),
            minScale = mutableFloatStateOf(1f),
            maxScale = mutableFloatStateOf(4f),
            offsetX = offsetX,
            offsetY = offsetY,
            viewportWidth = 100,
            viewportHeight = 100f,
            displayImageWidth = mutableIntStateOf(100),
            displayImageHeight = mutableIntStateOf(100)
        )

        transform(Offset.Zero, Offset(20f, 20f), 2f, 0f)
        assertEquals(40f, offsetX.floatValue, 0f)
        assertEquals(40f, offsetY.floatValue, 0f)

        transform(Offset.Zero, Offset(20f, 20f), 1f, 0f)
        assertEquals(50f, offsetX.floatValue, 0f)
        assertEquals(50f, offsetY.floatValue, 0f)
    }
}
