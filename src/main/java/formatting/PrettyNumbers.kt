package formatting

import app.calorie.macros.formatNutrient

/** This nutrient amount as text, as [formatNutrient] writes it ([roundingMode] bits, [maxFour]). */
fun Double.toPrettyStr(roundingMode: Int, maxFour: Boolean): String = formatNutrient(this, roundingMode, maxFour)
