/*
 * Places a label child above a chart point. The child is measured with the incoming constraints,
 * and a layout of exactly the child's size is reported. The placement block is built from the
 * placeable, the computed x and y, and a case number of 1, 2 or 3. variant chooses the first
 * point, the last point, or the last point with a small extra offset.
 */
package app.progress

import flow.FetchMetadataState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import kotlin.math.roundToInt
import androidx.compose.ui.unit.Constraints
import app.notifications4.dpToPx

class PointLabelLayoutLambda(
    val points: List<Offset>,
    val variant: Int,
) : Function3<MeasureScope, Measurable, Constraints, Any> {
    override fun invoke(measureScope: MeasureScope,measurable: Measurable,constraints: Constraints): Any {
        when (variant) {
            0 -> {
                val placeable = measurable.measure(constraints)
                // Integer division centres the child on the point; for example, a width of 41
                // subtracts 20.
                val x = points.first().x.roundToInt() -
                        placeable.width / 2
                // The bottom of the label sits 15 dp above the point, clamped at 0; for example,
                // with a point y of 100, a height of 30 and 15 dp = 40 px, y = 30, while a point y
                // of 50 would clamp to 0.
                val y = (points.first().y.roundToInt() -
                        placeable.height -
                        measureScope.dpToPx(15))
                        .coerceAtLeast(0)

                val placementBlock = FetchMetadataState(placeable, x, y, 1)
                return measureScope.layout(
                    width = placeable.width,
                    height = placeable.height,
                    alignmentLines = emptyMap(),
                    placementBlock = placementBlock
                )
            }
            // This is the same placement as case 0, anchored on the last point.
            1 -> {
                val placeable = measurable.measure(constraints)
                val x = points.last().x.roundToInt() -
                        placeable.width / 2
                val y = (points.last().y.roundToInt() -
                        placeable.height -
                        measureScope.dpToPx(15))
                        .coerceAtLeast(0)

                val placementBlock = FetchMetadataState(placeable, x, y, 2)
                return measureScope.layout(
                    width = placeable.width,
                    height = placeable.height,
                    alignmentLines = emptyMap(),
                    placementBlock = placementBlock
                )
            }
            else -> {
                // Any other variant anchors on the last point, shifted 4 dp left and 5 dp up.
                // There is no clamp here, so y can be negative.
                val placeable = measurable.measure(constraints)
                val x = points.last().x.roundToInt() -
                        placeable.width / 2 - measureScope.dpToPx(4)
                val y = points.last().y.roundToInt() -
                        placeable.height - measureScope.dpToPx(5)

                val placementBlock = FetchMetadataState(placeable, x, y, 3)
                return measureScope.layout(
                    width = placeable.width,
                    height = placeable.height,
                    alignmentLines = emptyMap(),
                    placementBlock = placementBlock
                )
            }
        }
    }
}
