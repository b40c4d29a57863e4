package calorie.extra

/**
 * The text of the custom calorie field: "+", the amount, a space and the unit label, e.g.
 * "+250 kcal". CalorieInputChangeHandler and SaveRequestHandler read the amount back by dropping
 * the "+" and cutting at the space; the cursor goes right after the amount.
 */
fun calorieFieldText(amount: String, unitLabel: String): String = "+$amount $unitLabel"
