package app.recipe

/**
 * Collects the recipe view model's refresh events for [RecipeDescriptionBottomSheet].
 */
class RecipeEventObserver(
    private val owner: RecipeDescriptionBottomSheet
) {

    suspend fun observe() {
        // Mode 1 refreshes the recipe for each non-null event.
        owner.getRecipeViewModel().refreshRecipeEvent.collect(RecipeEventCollector(owner, 1))
    }
}
