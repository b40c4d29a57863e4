package app.screen

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The body of [RecipeSearchViewModel.loadRecipesLiveData]: runs the stored filtered search again,
 * from its first page when [resetPagination] is set ([RecipeFilterFetch]), else its next page
 * ([LoadMoreRecipes], from pageIndex), and then follows the shown recipes (recipesState, which both
 * post to). Guess: with no stored search nothing is fetched and only the shown recipes follow.
 */
suspend fun RecipeSearchViewModel.loadRecipesBlock(scope: LiveDataScope<Any?>, resetPagination: Boolean) {
    val request = currentRemoteRequest
    if (request != null) {
        withContext(Dispatchers.IO) {
            if (resetPagination) {
                RecipeFilterFetch(this@loadRecipesBlock, request).run()
            } else {
                request.start_at = pageIndex
                LoadMoreRecipes(this@loadRecipesBlock, request).run()
            }
        }
    }
    scope.emitSource(recipesState)
}
