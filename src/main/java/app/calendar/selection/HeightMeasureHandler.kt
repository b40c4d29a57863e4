/*
 * Converts a measured layout into a height in dp and stores it in a shared int state. Kinds 0 and
 * 1 take an IntSize and convert it through pxToDp, while any other kind takes a TextLayoutResult
 * and converts it with the held Density.
 */
package app.calendar.selection

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import utils.pxToDp
import kotlin.math.roundToInt

class HeightMeasureHandler(
    val density: Density,
    val contentHeightState: MutableIntState,
    val kind: Int
) : Function1<Any, Unit> {
    /**
     * The argument is cast without a type check, so a kind paired with the wrong value type throws
     * ClassCastException.
     */
    override fun invoke(m: Any): Unit {
        when (kind) {
            0 -> {
                val size = m as IntSize
                val h = pxToDp(size.height)
                contentHeightState.intValue = h
            }



            1 -> {
                val size = m as IntSize
                val h = pxToDp(size.height)
                contentHeightState.intValue = h
            }

            else -> {
                // The dp value is rounded to the nearest whole number: at density 2.5, a text
                // height of 101 px gives 40.4 dp, stored as 40.
                val height: Int = with(density) { (m as TextLayoutResult).size.height.toDp() }.value.roundToInt()
                contentHeightState.intValue = height
            }
        }
    }
}
