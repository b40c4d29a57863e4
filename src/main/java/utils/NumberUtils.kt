package utils

import app.util.UnitConverter

/** Number texts under the name ComposeLambdaWrapper calls. */
object NumberUtils {
    /** Guess: [UnitConverter.formatNumber] (at most two places, no trailing zeros), as the energy text shows calories. */
    fun format(value: Number): String = UnitConverter.formatNumber(value)
}
