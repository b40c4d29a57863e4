package app.models

/**
 * Where a recipe is opened from (RecipeFoodsLoader's category). Guess: only the recipes tab is
 * named by the callers; there its foods are fetched by id even when the id is an old numeric one.
 */
enum class RecipeAnalytics {
    RECIPES_TAB,
}
