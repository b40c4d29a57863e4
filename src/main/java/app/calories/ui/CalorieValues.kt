package app.calories.ui

import app.util.UnitConverter

/**
 * An energy value of the calorie breakdown (BMR, NEAT, TEF, exercise, TDEE, goal) as the calorie
 * screens show it: whole kilocalories, or whole kilojoules when [isKj] (the user's kJ preference).
 */
fun roundCalories(kcal: Double, isKj: Boolean): String =
    UnitConverter.formatWhole(if (isKj) UnitConverter.caloriesToKilojoules(kcal) else kcal)
