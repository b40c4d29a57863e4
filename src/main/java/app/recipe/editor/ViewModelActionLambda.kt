/*
 * When invoked, maps a fixed action id to a view model call: 0 closes the import, 1 enters
 * creation on CreateRecipeScreen, 2 fetches database items, 3 sets selectedAction to
 * "createRecipe", and any other id clears it.
 */
package app.recipe.editor

import app.database.coroutines.DatabaseViewModel
import screens.CreateRecipeScreen

class ViewModelActionLambda(
    val actionId : Int,
    val viewModel : DatabaseViewModel
) : () -> Unit {

    override operator fun invoke() {
        when (actionId) {
            0 -> viewModel.closeImport()
            1 -> {
                viewModel.setCreating(true)
                viewModel.setCurrentScreen(CreateRecipeScreen)
            }
            2 -> viewModel.fetchDatabaseItems()

            3 -> viewModel.selectedAction = "createRecipe"

            else -> viewModel.selectedAction = ""
        }
    }
}
