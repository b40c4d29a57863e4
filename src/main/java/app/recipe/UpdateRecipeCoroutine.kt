package app.recipe

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine the recipe sheet launches in [viewModel]'s scope when an edit is confirmed and the
 * sheet closes: saves [recipe] through [RecipeDescriptionViewModel.updateRecipe].
 * [completion] is the compiled lambda's unused continuation.
 */
class UpdateRecipeCoroutine(
    private val viewModel: RecipeDescriptionViewModel,
    private val recipe: Recipe,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateRecipe(recipe)
    }
}
