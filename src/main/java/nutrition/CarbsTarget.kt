package nutrition

/**
 * What the custom carbs target sheet (CustomCarbsTargetSheet) measures the entered grams against:
 * the day's calories, of which the carbs' share (4 kcal per gram) is shown. Guess: only
 * [dailyCalories] is read by the callers.
 */
data class CarbsTarget(val dailyCalories: Double)
