package app.format

import app.calorie.macros.formatNutrient

/**
 * Number texts of the nutrient rows (DispatchLambda kind 4: an amount and its target), under the
 * names those rows call; they hand on to the app's nutrient formatting.
 */
object NumberFormatter {

    /** A nutrient amount as text, as [formatNutrient] writes it ([roundingMode] bits, [maxFour]). */
    fun formatAmount(value: Double, roundingMode: Int, maxFour: Boolean): String =
        formatNutrient(value, roundingMode, maxFour)

    /** A target value as text ([app.calorie.macros.formatValue]: whole calories, else a chart value). */
    fun formatValue(number: Double, isCal: Boolean): String =
        app.calorie.macros.formatValue(number, isCal)
}
