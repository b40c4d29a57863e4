package app.format

import kotlin.math.roundToInt

/**
 * A whole amount as the calorie cycling stats card (app.ui.stats.StatsChartKt) shows it: the week's
 * average energy and the average grams of each macro.
 * Guess: rounded to the nearest multiple of 5, so averages read as round figures (1847 shows 1845).
 */
fun roundForDisplay(value: Int): Int = (value / 5.0).roundToInt() * 5
