package app.plan2

/**
 * The actions a planner recipe card hands on (RecipeItemLambda's onAction). Guess: only the
 * lookup of a recipe by its objectId (RecipeLookupCoroutine) is called, and its result is not typed there.
 */
interface RecipeItemActions {
    suspend fun fetchRecipe(recipeId: String): Any?
}
