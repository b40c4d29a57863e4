/*
 * Collects the view state's main flow with a kind 0 collector.
 */
package app.recipe

suspend fun MagnesiumProperty.collectPrimaryState() {
    viewState().stateFlow.collect(RecipeDescriptionCollector(this, 0))
}
