/*
 * Dispatches on mode to act either as an Offset gesture callback or as a ConstraintLayout
 * constrain block, and the companion holds one shared instance for each use. Modes 0 to 6 expect
 * an Offset, and modes 7 and above expect a ConstrainScope; an argument of the wrong type makes
 * the cast throw ClassCastException. Every mode returns Unit, so callers typed for either role get
 * the same result.
 */
package app.progress.actions

import androidx.compose.ui.geometry.Offset
import androidx.constraintlayout.compose.ConstrainScope

class ConstraintLambda(
    val mode: Int,
) : Function1<Any?, Any> {
    /**
     * Modes 0 to 5 do nothing beyond the type check, so they work as no-op handlers.
     */
    override fun invoke(arg: Any?): Any {
        when (mode) {
            0 -> {
                arg as Offset
            }

            1 -> {
                arg as Offset
            }

            2 -> {
                arg as Offset
            }

            3 -> {
                arg as Offset
            }

            4 -> {
                arg as Offset
            }

            5 -> {
                arg as Offset
            }

            6 -> {
                arg as Offset
                println("ontapppp")
            }

            // Links bottom, start and end but not top, so the element sits on the parent's bottom
            // edge and is centered horizontally between start and end.
            7 -> {
                val constrainScope = arg as ConstrainScope
                val parent = constrainScope.parent
                val parentBottom = parent.bottom
                constrainScope.bottom.linkTo(parentBottom)
                val parentStart = parent.start
                constrainScope.start.linkTo(parentStart)
                val parentEnd = parent.end
                constrainScope.end.linkTo(parentEnd)
            }

            else -> {
                // Mode 8 and any other unlisted mode link all four edges, which centers the
                // element in the parent on both axes.
                val constrainScope = arg as ConstrainScope
                val parent = constrainScope.parent
                val parentTop = parent.top
                constrainScope.top.linkTo(parentTop)
                val parentBottom = parent.bottom
                constrainScope.bottom.linkTo(parentBottom)
                val parentStart = parent.start
                constrainScope.start.linkTo(parentStart)
                val parentEnd = parent.end
                constrainScope.end.linkTo(parentEnd)
            }
        }
        return Unit
    }

    /**
     * Each field is created once, when the class loads, and then reused. FOUR_CASE and
     * emptyDragHandler share mode 4, as do FIVE_CASE and emptyDragEndHandler. They are still
     * distinct objects, and with no equals override they compare unequal.
     */
    companion object {
        @JvmField
        val emptyTapHandler = ConstraintLambda(0)

        @JvmField
        val emptyDoubleTapHandler = ConstraintLambda(1)

        @JvmField
        val emptyLongPressHandler = ConstraintLambda(2)

        @JvmField
        val emptyDragStartHandler = ConstraintLambda(3)

        @JvmField
        val emptyDragHandler = ConstraintLambda(4)

        @JvmField
        val emptyDragEndHandler = ConstraintLambda(5)

        @JvmField
        val loggingTapHandler = ConstraintLambda(6)

        @JvmField
        val constrainBottomAndSides = ConstraintLambda(7)

        @JvmField
        val constrainToParent = ConstraintLambda(8)

        /** Mode 4, the no-op offset handler that ProgressGestureHandler passes as the double-tap handler. */
        @JvmField
        val FOUR_CASE = ConstraintLambda(4)

        /** Mode 5, the no-op offset handler that ProgressGestureHandler passes as the long-press handler. */
        @JvmField
        val FIVE_CASE = ConstraintLambda(5)

        /** Mode 6, the tap handler that logs each tap. */
        @JvmField
        val SIX_CASE = ConstraintLambda(6)
    }
}
