package formatting

import java.util.Locale

/** [value] with [decimals] decimals and a dot ("23.46" for 23.456 and 2), null when not a number. */
fun formatDecimals(value: Double, decimals: Int): String? =
    if (value.isNaN() || value.isInfinite()) null else String.format(Locale.US, "%.${decimals}f", value)
