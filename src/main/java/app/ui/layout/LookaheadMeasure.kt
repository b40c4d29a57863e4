/*
 * Answers lookahead-pass measure and intrinsic queries by handing them to the outer state's
 * measure node, paired with the wrapped node's lookahead delegate, and caches alignment line
 * positions as they are computed.
 */
package app.ui.layout

import app.layout.LayoutAlignment
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class LookaheadMeasure(
    @JvmField val outer: FeedUiState,
) : ParentViewModelGetter(outer) {

    /**
     * Records the constraints both on this object and on outer before measuring, then applies the
     * result to this object and returns it as the placeable; a null wrapped node or lookahead
     * delegate throws a NullPointerException.
     */
    override fun measure(constraints: Long): Placeable {
        setMeasurementConstraints(constraints)
        val constraintsValue = Constraints(constraints)
        outer.lookaheadConstraints = constraintsValue
        val result = outer.measureNode.measure(this, outer.wrapped!!.lookaheadDelegate()!!, constraints)
        ParentViewModelGetter.applyMeasureResult(this, result)
        return this
    }

    override fun minIntrinsicWidth(height: Int): Int {
        return outer.measureNode.minIntrinsicWidth(this, outer.wrapped!!.lookaheadDelegate()!!, height)
    }

    override fun maxIntrinsicHeight(width: Int): Int {
        return outer.measureNode.maxIntrinsicHeight(this, outer.wrapped!!.lookaheadDelegate()!!, width)
    }

    override fun minIntrinsicHeight(width: Int): Int {
        return outer.measureNode.minIntrinsicHeight(this, outer.wrapped!!.lookaheadDelegate()!!, width)
    }

    override fun maxIntrinsicWidth(height: Int): Int {
        return outer.measureNode.maxIntrinsicWidth(this, outer.wrapped!!.lookaheadDelegate()!!, height)
    }

    /**
     * Computes the position for the line and stores it in the cache before returning it.
     */
    override fun alignmentLinePosition(line: LayoutAlignment): Int {
        val position = AlignmentCalculator.calculate(this, line)
        cachedAlignmentLines.record(position, line)
        return position
    }
}
