package app.recipe.detail

/**
 * The replace-food page's save/replace event: the food combination [objectId] is saved as a bookmark
 * ([bookmark]) or put in place of the meal's foods. Guess: the third argument is [fromPager], as
 * SelectedRegularItemBookmark's in the same branch; [recipeUniqueId] names the saved bookmark when known.
 */
data class BottomSaveAndReplaceFood(
    val objectId: String,
    val bookmark: Boolean,
    val fromPager: Boolean = false,
    val recipeUniqueId: String? = null
)
