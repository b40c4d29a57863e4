package app.graphics

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.nativeCanvas

/** Compose UI's Android canvas accessors in the call form the compiled draw lambdas use (the canvas passed first). */
object AndroidCanvasUtils {

    /** Canvas.nativeCanvas: the android.graphics.Canvas behind the Compose [canvas]. */
    @JvmStatic
    fun nativeCanvas(canvas: Canvas): android.graphics.Canvas = canvas.nativeCanvas
}
