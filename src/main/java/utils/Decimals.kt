package utils

/** This number with [decimals] decimals ("12.35" for 12.345 and 2), null when not a number. */
fun Double.formatDecimals(decimals: Int): String? = formatting.formatDecimals(this, decimals)
