package app.recipe

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The analytics coroutine the recipe sheet launches just before it shows the Belderia feedback
 * sheet for [recipe] (RecipeActionCallback case 18): logs the "give feedback" tap, as
 * [LogRecipeViewCoroutine] does. [completion] is the compiled lambda's unused continuation.
 */
class HostFragment(
    private val fragment: RecipeBottomSheetFragment,
    private val recipe: Recipe?,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LogRecipeViewCoroutine(fragment, recipe)()
    }
}
