package app.meal.ui2

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.ui.callbacks2.GestureHandlerLambda

class AnimatedVisibilityContent(
    private val startRect: t1.c_2?,
    private val endRect: t1.c_2?,
    private val onClick: () -> Unit,
    private val startX: Float,
    private val startY: Float,
    private val endX: Float,
    private val endY: Float
) : Function3<h0.E, X0.q_2, Int, Unit> {

    override fun invoke(scope: h0.E, composer: X0.q_2, changed: Int) {
        val c1 = s0.N0_2.c
        val empty = X0.p_2.a

        // El manejador de gestos se recuerda mientras no cambien los rectangulos ni el callback
        composer.j0(2001935656)
        // The pointer handler is built again only when a rectangle or onClick changes; otherwise
        // the remembered one is reused, so its gesture state survives recomposition.
        val handlerChanged = composer.g(startRect) or composer.g(endRect) or composer.g(onClick)
        var ptr = composer.V()
        // A stored value equal to the empty sentinel means this is the first composition, so the
        // handler has to be created.
        if (handlerChanged || ptr === empty) {
            ptr = GestureHandlerLambda(startRect, endRect, onClick, 4)
            composer.u0(ptr)
        }
        val handler = ptr as PointerInputEventHandler
        composer.r(false)
        val r = H1.N_2.c(c1, startRect, endRect, handler)

        composer.j0(2001950019)
        // Any change to a float or a rectangle rebuilds the drawer, because CanvasRangeDrawer
        // holds these values fixed.
        val startXChanged = composer.d(startX)
        val drawerChanged = composer.g(startRect) or startXChanged or composer.d(startY) or
            composer.d(endX) or composer.g(endRect) or composer.d(endY)
        var cr = composer.V()
        if (drawerChanged || cr === empty) {
            // Arguments are passed in constructor order: startY becomes cornerRadius, endX becomes
            // strokeWidth1 and endY becomes strokeWidth2.
            cr = CanvasRangeDrawer(startX, startRect, endRect, startY, endX, endY)
            composer.u0(cr)
        }
        val drawer = cr as Function1<*, *>
        composer.r(false)
        k0.y_2.b(r, drawer, composer, 0)
    }
}
