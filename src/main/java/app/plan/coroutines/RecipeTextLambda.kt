/*
 * Fetches a recipe's text from the view model's text repository, and as a suspend function of
 * CoroutineScope can be passed directly as a scope block.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import kotlinx.coroutines.CoroutineScope

/** Extracted coroutine body (invokeSuspend). */
internal class RecipeTextLambda(
    private val viewModel: PlanViewModel,
    private val recipe: Recipe
) : suspend (CoroutineScope) -> String? {
    /** As an async block (LoadRecipeItemCoroutine): the same lookup. */
    override suspend fun invoke(scope: CoroutineScope): String? = invoke()

    suspend operator fun invoke(): String? {
        val response = viewModel.textRepository.database.getRecipeText(recipe)
        // Error prints the failure and gives an empty string; Success gives its data cast to
        // String?.
        when(response){
            is Response.Success<*> -> {return response.data as String?}
            is Response.Error -> { println(response. failure)
                return ""}
        }
    }
}
