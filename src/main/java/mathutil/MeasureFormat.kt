package mathutil

import app.util.UnitConverter

/** Centimetres to inches, in the receiver form that the body measures call it by. */
fun Double.cmToInches(): Double = UnitConverter.cmToInches(this)

/** The value as text with [decimals] decimals (Locale.US, so with a dot): 81.256 with 2 gives "81.26". */
fun Double.toStringWith2Decimal(decimals: Int): String = UnitConverter.format(this, decimals)
