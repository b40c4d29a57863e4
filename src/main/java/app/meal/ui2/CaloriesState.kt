package app.meal.ui2

/**
 * What a meal card's header shows: the meal's name, its totals (rounded for the summary row and
 * as floats for the animated numbers), the calorie and fat labels of the user's language, and
 * whether it is a keto day (net carbs) or a repetitive meal.
 */
data class CaloriesState(
    val mealName: String,
    val mealID: Int,
    val calories: Int,
    val kcalLabel: String,
    val protein: Int,
    val carbs: Int,
    val netCarbs: Int,
    val fat: Int,
    val iconType: String,
    val isKeto: Boolean,
    val mealItemCount: Int,
    val isFenroMex: Boolean,
    val totalCalories: Float,
    val totalProteins: Float,
    val totalCarbsNetSelected: Float,
    val totalFats: Float,
) {
    /** The header's animated values: calories, then proteins, carbs (net on keto) and fats. */
    val animationTarget: Float get() = totalCalories
    val firstValue: Float get() = totalProteins
    val secondValue: Float get() = totalCarbsNetSelected
    val thirdValue: Float get() = totalFats
}
