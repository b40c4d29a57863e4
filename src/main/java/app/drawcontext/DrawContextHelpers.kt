package app.drawcontext

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext

/**
 * The end of Compose's DrawScope.withTransform in the call form the compiled draw lambdas use: the
 * canvas saved before the transform is restored and the draw size set back.
 */
object DrawContextHelpers {

    /** Restores [drawContext]'s canvas and sets its size back to [previousSize]. */
    @JvmStatic
    fun restore(drawContext: DrawContext, previousSize: Size) {
        drawContext.canvas.restore()
        drawContext.size = previousSize
    }
}
