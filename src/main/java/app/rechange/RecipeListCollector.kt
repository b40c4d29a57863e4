/*
 * Collects viewModel.recipeList into a RechangeCollector built with this fragment and mode 1.
 */
package app.rechange

suspend fun HostFragment.collectRecipeList() {
    viewModel.recipeList.collect(RechangeCollector(this, 1))
}
