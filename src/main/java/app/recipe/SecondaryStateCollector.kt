package app.recipe

/**
 * Collects the view state's secondary flow with a kind 1 collector.
 */
suspend fun MagnesiumProperty.collectSecondaryState() {
    viewState().secondaryFlow.collect(RecipeDescriptionCollector(this, 1))
}
