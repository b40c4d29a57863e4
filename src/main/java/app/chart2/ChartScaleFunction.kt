/*
 * Maps a value to chart coordinates or applies a layer transform, choosing one of three behaviours
 * by mode; input and result are typed Any and cast to the type each mode expects.
 */
package app.chart2

import java.time.LocalDate
import androidx.compose.ui.graphics.GraphicsLayerScope

private class ChartScaleFunction(
private val offset: Float,
private val size: Float,
private val origin: Float,
private val scale: Float,
private val mode: Int
) : (Any) -> Any {
    override fun invoke(p1: Any): Any = when (mode) {
        0 -> {
            // Mode 0 is a linear map: with offset 10, size 2, scale 5 and origin 100, an input of
            // 14 gives 100 + 2 * 5 = 110.
            val dateOffset = ((p1 as Float) - offset) / size
            origin + dateOffset * scale
        }

        1 -> {
            // Centre of the date's month column, shifted by whole years and by the origin's position within its year
            val weekDate = LocalDate.ofEpochDay((p1 as Float).toLong())
            val weekNum = weekDate.year
            val weekOffset = (weekDate.monthValue - 1) * size
            val weekPos = size / 2 + (weekOffset + offset)
            val originDate = LocalDate.ofEpochDay(origin.toLong())
            val originWeek = originDate.year
            val originOffset = (weekNum - originWeek) * scale
            val centerAdjust = (originDate.dayOfYear - 1f) / originDate.lengthOfYear().toFloat() * scale

            originOffset + weekPos - centerAdjust
        }

        else -> {
            val scope = p1 as GraphicsLayerScope
            scope.apply {
                // The qualifier is needed because GraphicsLayerScope has its own size; at scale 0
                // the layer shifts by offset + size - origin and alpha hides it.
                translationY = offset + this@ChartScaleFunction.size - (1 - scale) * origin
                alpha = if (scale > 0f) 1f else 0f
            }
            Unit
        }
    }
}
