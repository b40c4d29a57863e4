package labels

import calorie.extra.calorieFieldText

/**
 * The text of a calorie field for [amount] in [unitLabel] ("+250 kcal"): calorieFieldText under
 * the name labelledTextCoroutine (app/calendar/pager2) calls it by. That coroutine puts the cursor
 * at amount.length + 1, right after the amount that follows the one-character "+", as
 * CalorieInputChangeHandler and CustomFieldResetAction do for the same text.
 */
fun labelText(amount: String, unitLabel: String): String = calorieFieldText(amount, unitLabel)
