package app.scrolling

import kotlin.math.abs

/**
 * The checks the mouse-wheel scroll animation (SwitchLambda's branch 4) makes on each frame's delta;
 * a copy of Compose's private `isLowScrollingDelta` (MouseWheelScrollingLogic.kt).
 */
object DeltaChecks {

    /** Whether the delta is too small to scroll by: not a number, or under half a pixel. */
    fun isNegligible(delta: Float): Boolean = delta.isNaN() || abs(delta) < 0.5f
}
