package app.food.flow

/**
 * Where the food detail sheet was opened from, passed to [app.food.FoodDetailDialog] as its
 * intent flow. [DATABASE]: the database search, when it picks an ingredient for a recipe.
 */
enum class IntentFoodFlow {
    DATABASE,
}
