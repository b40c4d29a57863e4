package app.recipe

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The analytics coroutine the recipe sheet launches before it shows the improve-results sheet for
 * [recipe] (RecipeActionCallback case 7). Guess: the same "give feedback" tap event as
 * [AiFeedbackAnalyticsCoroutine], for [recipe]. [completion] is the compiled lambda's unused
 * continuation.
 */
class ImproveResultsAnalyticsCoroutine(
    private val fragment: RecipeBottomSheetFragment,
    private val recipe: Recipe?,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LogRecipeViewCoroutine(fragment, recipe)()
    }
}
