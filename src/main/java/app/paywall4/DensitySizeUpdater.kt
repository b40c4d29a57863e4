package app.paywall4

import kotlin.jvm.functions.Function1

import unnamed.CommonUtils
import androidx.compose.runtime.MutableState

/**
 * Converts measured pixels with app.customtabs.Y and stores the result in sizeState.
 */
class DensitySizeUpdater(val density: l2.c_2, val sizeState: MutableState<l2.f_2>, val mode: Int) : Function1<l2.l_2, Unit> {

    // The packed size holds the width in the high 32 bits and the height in the low 32 bits
    override fun invoke(size: l2.l_2) {
        when (mode) {
            0 -> {
                // Modes 0, 1 and 5 keep the larger of the stored and new height, so the value only
                // grows; modes 2 to 4 overwrite it.
                val d = density
                val height = app.customtabs.Y((size.a and 0xffffffffL).toInt())
                CommonUtils.setDpValue(Math.max(sizeState.value.a, height), sizeState)
            }
            1 -> {
                val d = density
                val height = app.customtabs.Y((size.a and 0xffffffffL).toInt())
                CommonUtils.setDpValue(Math.max(sizeState.value.a, height), sizeState)
            }
            2 -> {
                val d = density
                val height = app.customtabs.Y((size.a and 0xffffffffL).toInt())
                CommonUtils.setDpValue(height, sizeState)
            }
            3 -> {
                val d = density
                val height = app.customtabs.Y((size.a and 0xffffffffL).toInt())
                CommonUtils.setDpValue(height, sizeState)
            }
            4 -> {
                val d = density
                val height = app.customtabs.Y((size.a and 0xffffffffL).toInt())
                CommonUtils.setDpValue(height, sizeState)
            }
            5 -> {
                val d = density
                val height = app.customtabs.Y((size.a and 0xffffffffL).toInt())
                val current = sizeState.value.a
                val larger = maxOf(l2.f_2(current), l2.f_2(height))
                sizeState.value = l2.f_2(larger.a)
            }
            else -> {
                val d = density
                // The last mode reads the width from the high 32 bits instead of the height, e.g.
                // packed 0x0000_0064_0000_0032 gives a width of 100 and a height of 50.
                val width = app.customtabs.Y((size.a shr 32).toInt())
                val current = sizeState.value.a
                val larger = maxOf(l2.f_2(current), l2.f_2(width))
                sizeState.value = l2.f_2(larger.a)
            }
        }
    }
}
