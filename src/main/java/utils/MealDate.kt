package utils

import java.util.Date

/**
 * A daily record's registration date as the plan date the recipe sheet adds the meal on
 * (RecipesFragment's DATE_TO_ADD_IN_PLAN). Guess: the same UTC-to-local conversion as
 * [toMealUidDate].
 */
fun Date.toMealDate(): Date = toMealUidDate()
