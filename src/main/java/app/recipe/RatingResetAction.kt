package app.recipe

/** Edit that resets the recipe sheet's rating state (RecipeEventCollector). */
object RatingResetAction : FoodEdit()
