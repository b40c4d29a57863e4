package app.recipe

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The analytics coroutine the recipe sheet launches before it shows the AI feedback sheet for its
 * recipe (RecipeActionCallback case 4). Guess: the same "give feedback" tap event as case 18
 * ([HostFragment]), for the sheet's current recipe. [completion] is the compiled lambda's unused
 * continuation.
 */
class AiFeedbackAnalyticsCoroutine(
    private val fragment: RecipeBottomSheetFragment,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LogRecipeViewCoroutine(fragment, fragment.recipe)()
    }
}
