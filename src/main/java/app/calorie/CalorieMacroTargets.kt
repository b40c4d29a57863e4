package app.calorie

/**
 * A day's resolved calorie and macro targets (kcal, grams of protein, carbs and fat).
 */
data class CalorieMacroTargets(
    val tCalories: Double,
    val tProteins: Double,
    val tCarbs: Double,
    val tFats: Double,
)
