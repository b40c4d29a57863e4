/*
 * Maps a value to a density-dependent result chosen by kind, casting the argument to the type that
 * kind expects and throwing ClassCastException otherwise. Kind 0 converts an IntSize height to dp,
 * discards it and returns Unit; kinds 1 to 5 return minus 40 dp in whole pixels; any other kind
 * returns 56 dp in pixels as a Float.
 */
package app.ui.callbacks
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp


class DensityFunction(val density: Density, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                value as IntSize
                // the lower 32 bits of the packed size value
                with(density) { value.height.toDp() }
                Unit
            }
            1 -> {
                // For example, at density 2.0, 40 dp rounds to 80 px, so -80 is returned whatever
                // the Int is.
                value as Int
                -with(density) { 40.dp.roundToPx() }
            }
            2 -> {
                value as Int
                -with(density) { 40.dp.roundToPx() }
            }
            3 -> {
                value as Int
                -with(density) { 40.dp.roundToPx() }
            }
            4 -> {
                value as Int
                -with(density) { 40.dp.roundToPx() }
            }
            5 -> {
                value as Int
                -with(density) { 40.dp.roundToPx() }
            }
            else -> {
                value as Float
                with(density) { 56.dp.toPx() }
            }
        }
    }
}
