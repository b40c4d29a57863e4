package app.format

import app.util.UnitConverter

/**
 * [calories] (kcal) as text in [unit], e.g. "250 kcal" or "1046 kJ": converted to kilojoules when [unit] is
 * "kJ" and rounded to a whole number. Guess: a null value gives an empty text.
 */
fun formatCaloriesWithUnit(calories: Double?, unit: String): String {
    if (calories == null) return ""
    val value = if (unit == "kJ") UnitConverter.caloriesToKilojoules(calories) else calories
    return "${UnitConverter.formatWhole(value)} $unit"
}
