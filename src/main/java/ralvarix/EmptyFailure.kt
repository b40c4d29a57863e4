package ralvarix

/**
 * The food-quality breakdown's failure when the day has no eaten food to classify
 * (NutritionBreakdownLoader); LoadFoodQualityDetail shows its no-data notice for it.
 */
object EmptyFailure : Exception("No eaten foods to classify")
