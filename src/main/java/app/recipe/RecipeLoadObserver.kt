/*
 * Feeds every recipe UI state into the mode-0 collector branch.
 */
package app.recipe

class RecipeLoadObserver(
    private val owner: RecipeDescriptionBottomSheet
) {
    suspend fun observe() {
        owner.getRecipeViewModel().uiState.collect(RecipeEventCollector(owner, 0))

    }
}
