package app.calories.ui

import app.util.UnitConverter

/**
 * The deficit label of the calorie breakdown for [percent] (a positive percentage) and the weight
 * goal: "+N%" to gain weight and "-N%" to lose it, N with at most two decimals, as
 * CalorieTargetUpdater labels the stored goal; any other goal (maintaining) shows "0%".
 */
internal fun formatWeightChange(percent: Double, goal: String): String = when (goal) {
    "Perder Peso" -> "-" + UnitConverter.formatNumber(percent, 2) + "%"
    "Ganar Peso" -> "+" + UnitConverter.formatNumber(percent, 2) + "%"
    else -> "0%"
}

/** A typed calorie amount as a number (',' accepted as decimal separator; empty text gives 0.0). */
internal fun parseLocalizedNumber(text: String): Double = UnitConverter.parseNumber(text)
