/*
 * Fills the available space with a Canvas that reacts to touches and draws around two optional
 * rectangles. Two replace groups cache what it needs in the composer's slots: a
 * GestureHandlerLambda keyed on the rectangles and onClick, and a CanvasRangeDrawer keyed on the
 * rectangles and the four floats. Each object is rebuilt only when one of its keys reports a
 * change or its slot is still empty. The pointer-input modifier and the drawer are then handed to
 * Canvas.
 */
package app.meal.ui2

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import app.ui.callbacks2.GestureHandlerLambda
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.geometry.Rect
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.drawscope.DrawScope

class AnimatedVisibilityContent(
    private val startRect: Rect?,
    private val endRect: Rect?,
    private val onClick: () -> Unit,
    private val startX: Float,
    private val startY: Float,
    private val endX: Float,
    private val endY: Float
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val c1 = Modifier.fillMaxSize()
        val empty = Composer.Empty

        // El manejador de gestos se recuerda mientras no cambien los rectangulos ni el callback
        composer.startReplaceGroup(2001935656)
        // The non-short-circuit or makes all three changed() calls run every time, because each
        // one reads a slot and skipping one would shift the slot order on the next composition.
        val handlerChanged = composer.changed(startRect) or composer.changed(endRect) or composer.changed(onClick)
        var ptr = composer.rememberedValue()
        if (handlerChanged || ptr === empty) {
            ptr = GestureHandlerLambda(startRect, endRect, onClick, 4)
            composer.updateRememberedValue(ptr)
        }
        val handler = ptr as PointerInputEventHandler
        composer.endReplaceGroup()
        val r = c1.pointerInput(startRect, endRect, handler)

        composer.startReplaceGroup(2001950019)
        val startXChanged = composer.changed(startX)
        val drawerChanged = composer.changed(startRect) or startXChanged or composer.changed(startY) or
            composer.changed(endX) or composer.changed(endRect) or composer.changed(endY)
        var cr = composer.rememberedValue()
        if (drawerChanged || cr === empty) {
            // Arguments are positional: startX becomes the background alpha, startY the first
            // corner radius, endX the first fill alpha and endY the second corner radius.
            cr = CanvasRangeDrawer(startX, startRect, endRect, startY, endX, endY)
            composer.updateRememberedValue(cr)
        }
        val drawer = cr as Function1<*, *>
        composer.endReplaceGroup()
        (@Composable { Canvas(r, drawer as DrawScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
    }
}
