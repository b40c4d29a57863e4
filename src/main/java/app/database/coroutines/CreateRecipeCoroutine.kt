package app.database.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The create-recipe job as a launch block: runs [recipeCreationCoroutine] on [viewModel]. The
 * second argument is the compiled form's completion slot; callers pass null.
 */
class CreateRecipeCoroutine(
    private val viewModel: DatabaseViewModel,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.recipeCreationCoroutine()
    }
}
