/*
 * Fetches the photo URL of one recipe and emits it into the given LiveData scope; the repository
 * call runs on the caller's dispatcher.
 */
package app.database.coroutines

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

internal class RecipePhotoUrlFlow(
    private val viewModel: DatabaseViewModel,
    private val recipe: Recipe
) {
    suspend operator fun invoke(scope: LiveDataScope<String?>) {
        // On an error nothing is emitted, and the failure is only sent to the crash reporter.
        when (val response = viewModel.recipeRepository.getRecipePhotoUrl(recipe)) {
            is Response.Success -> {
                val data = response.data
                scope.emit(data)
            }
            is Response.Error -> viewModel.registerFailureInCrashlytics(
                response.failure,
                "Databaseviewmodel",
                "fail fetchRecipeCreatedByUserPhotoUrl"
            )
        }
    }
}
