/*
 * Turns the IntSize reported by a size-change callback into dp with the given density and writes
 * it into a Dp state. Mode picks the dimension and whether the stored value can only grow or is
 * overwritten.
 */
package app.paywall4

import kotlin.jvm.functions.Function1

import unnamed.CommonUtils
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

/**
 * Converts measured pixels to dp with [density] and stores the result in sizeState.
 */
class DensitySizeUpdater(val density: Density, val sizeState: MutableState<Dp>, val mode: Int) : Function1<IntSize, Unit> {

    // The packed size holds the width in the high 32 bits and the height in the low 32 bits
    override fun invoke(size: IntSize) {
        when (mode) {
            // Modes 0 and 1 keep the larger of the stored and new height: at density 2.0 a 300 px
            // height gives 150 dp, so a stored 180 dp stays 180 dp.
            0 -> {
                val d = density
                val height = with(d) { size.height.toDp().value }
                CommonUtils.setDpValue(Math.max(sizeState.value.value, height), sizeState)
            }
            1 -> {
                val d = density
                val height = with(d) { size.height.toDp().value }
                CommonUtils.setDpValue(Math.max(sizeState.value.value, height), sizeState)
            }
            // Modes 2 to 4 overwrite the state with the new height, so it can shrink: the same 300
            // px sets 150 dp.
            2 -> {
                val d = density
                val height = with(d) { size.height.toDp().value }
                CommonUtils.setDpValue(height, sizeState)
            }
            3 -> {
                val d = density
                val height = with(d) { size.height.toDp().value }
                CommonUtils.setDpValue(height, sizeState)
            }
            4 -> {
                val d = density
                val height = with(d) { size.height.toDp().value }
                CommonUtils.setDpValue(height, sizeState)
            }
            // Mode 5 keeps the larger height like modes 0 and 1, but writes the state directly
            // rather than through CommonUtils.setDpValue.
            5 -> {
                val d = density
                val height = with(d) { size.height.toDp().value }
                val current = sizeState.value.value
                val larger = maxOf(Dp(current), Dp(height))
                sizeState.value = Dp(larger.value)
            }
            else -> {
                // Any other mode tracks width the same way, keeping the larger value.
                val d = density
                val width = with(d) { size.width.toDp().value }
                val current = sizeState.value.value
                val larger = maxOf(Dp(current), Dp(width))
                sizeState.value = Dp(larger.value)
            }
        }
    }
}
