/*
 * Lays children out in wrapping rows. Each child is measured at its natural size and joins the
 * current row while it fits the remaining width; otherwise the row is closed into a FlowRowLine
 * and a new one starts. The layout takes the full maximum width and the summed row heights plus
 * gaps. FlowRowPlacement then positions the rows.
 */
package app.lambdas

import app.lambdas.FlowRowPlacement as p3_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.offset
import kotlin.math.min
import kotlin.math.roundToInt

class FlowRowMeasurePolicy(
    private val horizontalSpacing: Dp,
    private val verticalSpacing: Dp,
    private val horizontalArrangement: Alignment.Horizontal
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val horizontalSpacingPx = horizontalSpacing.toPx().roundToInt()
        val verticalSpacingPx = verticalSpacing.toPx().roundToInt()

        val rows = mutableListOf<FlowRowLine>()
        var currentRow = mutableListOf<Placeable>()

        var currentConstraints = constraints
        for (measurable in measurables) {
            // Empty constraints let each child report its natural size, so a child wider than the
            // layout is not shrunk.
            val placeable = measurable.measure(Constraints())

            // Example: with maxWidth 300, spacing 8 and widths 120, 120 and 80, the remaining
            // width goes 300, then 172, then 44. The third item therefore starts a new row, with
            // 212 left after it.
            if (currentConstraints.minWidth > placeable.width || placeable.width > currentConstraints.maxWidth) {
                rows.add(FlowRowLine(currentRow, horizontalSpacingPx))
                currentRow = mutableListOf()
                currentConstraints = constraints
            }

            // Shrink the space left in the current row by this item and its spacing
            currentConstraints = currentConstraints.offset(horizontal = -(placeable.width + horizontalSpacingPx))
            currentRow.add(placeable)
        }

        rows.add(FlowRowLine(currentRow, horizontalSpacingPx))

        val width = constraints.maxWidth
        // Two rows of height 40 and 50 with 10 px spacing give 100, which is then capped at
        // maxHeight.
        val totalHeight = (rows.size - 1) * verticalSpacingPx + rows.sumOf { it.height }

        return layout(
            width,
            min(totalHeight, constraints.maxHeight),
            emptyMap(),
            p3_2(rows, horizontalArrangement, width, this, verticalSpacingPx, horizontalSpacingPx)
        )
    }
}
