/*
 * Keeps stateless layout blocks as reusable function objects that are handed to a constraint or
 * graphics-layer modifier, and invoke casts its untyped argument to the scope that the selector
 * expects.
 */
package app.notifications2

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Layout blocks that capture nothing; [selector] picks the block. Selectors 0 and 2 take a
 * [ConstrainScope], selector 1 a [GraphicsLayerScope].
 */
class ConstraintLambda(
    private val selector: Int
) : (Any?) -> Unit {
    /**
     * Shared instances, one per selector, so callers reuse one object rather than build a new one
     * for each layout pass.
     */
    companion object {
        val constraintStart = ConstraintLambda(0)
        val graphicsLayer = ConstraintLambda(1)
        val constraintEnd =ConstraintLambda(2)
    }

    override fun invoke(p1: Any?) {
        when (selector) {
            0 -> {
                // The unchecked cast throws ClassCastException if this block receives anything but
                // a ConstrainScope.
                val scope = p1 as ConstrainScope
                scope.start.linkTo(scope.parent.start)
                scope.top.linkTo(scope.parent.top)
                scope.bottom.linkTo(scope.parent.bottom)
            }
            // rotationZ is in degrees, so the layer is tilted 10 degrees clockwise.
            1->{(p1 as GraphicsLayerScope).rotationZ = 10.0F
            }
            else -> {
                val scope = p1 as ConstrainScope
                scope.top.linkTo(scope.parent.top)
                scope.bottom.linkTo(scope.parent.bottom)
                scope.end.linkTo(scope.parent.end)
            }

        }
    }

}
