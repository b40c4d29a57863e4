package recipe

/** What the user did with a recipe, as the recipe-interaction log records it. */
enum class RecipeAction {
    ADD_RECIPE_MULTIPLE_DAYS,
    SAVE_RECIPE,
}
