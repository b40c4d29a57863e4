package app.bundles

import android.os.Bundle
import app.util.UnitConverter

/**
 * Small builders of the screens: argument and analytics bundles of string pairs, margins of a
 * dp offset plus an inset in pixels, and labelled debug values.
 */
object BundleFactory {

    /** A bundle of string values: [keysAndValues] alternate key, value, key, value ... */
    @JvmStatic
    fun create(vararg keysAndValues: String): Bundle {
        require(keysAndValues.size % 2 == 0) { "A key without a value: ${keysAndValues.last()}" }
        val bundle = Bundle()
        for (i in keysAndValues.indices step 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1])
        }
        return bundle
    }

    /** [dp] in pixels plus [px] pixels (an inset or a measured height). */
    @JvmStatic
    fun dpPlusPx(dp: Float, px: Int): Int = UnitConverter.dpPlus(dp, px)

    /** The margin of [dp] above (or below) an inset of [insetPx] pixels. */
    @JvmStatic
    fun toMargin(dp: Float, insetPx: Int): Int = dpPlusPx(dp, insetPx)

    /** The margin of [dp] plus [px] pixels. */
    @JvmStatic
    fun marginPx(dp: Float, px: Int): Int = dpPlusPx(dp, px)

    /** [label] followed by [value], e.g. for a debug print. */
    @JvmStatic
    fun formatLabelValue(value: Any?, label: String): String = label + value
}
