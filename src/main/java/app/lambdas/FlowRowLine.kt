package app.lambdas

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.Alignment

/**
 * One row of [FlowRowMeasurePolicy]: its placeables left to right with [spacingPx] between them.
 * The row is as high as its tallest child; an empty row has width and height 0.
 */
class FlowRowLine(val placeables: List<Placeable>, val spacingPx: Int) {
    val height: Int = placeables.maxOfOrNull { it.height } ?: 0
    val width: Int = placeables.sumOf { it.width } + spacingPx * (placeables.size - 1).coerceAtLeast(0)
}

/**
 * Placement block of [FlowRowMeasurePolicy]: places [rows] top to bottom, [verticalSpacingPx]
 * apart, each row positioned inside [width] by [arrangement] in [scope]'s layout direction, its
 * children [horizontalSpacingPx] apart.
 */
class FlowRowPlacement(
    private val rows: List<FlowRowLine>,
    private val arrangement: Alignment.Horizontal,
    private val width: Int,
    private val scope: MeasureScope,
    private val verticalSpacingPx: Int,
    private val horizontalSpacingPx: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            var y = 0
            for (row in rows) {
                var x = arrangement.align(row.width, width, scope.layoutDirection)
                for (placeable in row.placeables) {
                    placeable.place(x, y)
                    x += placeable.width + horizontalSpacingPx
                }
                y += row.height + verticalSpacingPx
            }
        }
    }
}
