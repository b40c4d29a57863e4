/*
 * Uploads a recipe picture through recipeImageUploader. On success it copies the recipe's
 * pictureUrl into the current UI state and posts true to recipeImageUpdated. On error it only
 * logs, leaving the state unchanged and posting nothing.
 */
package app.database.coroutines

import android.net.Uri
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState

internal suspend fun updateRecipeImage(viewModel: DatabaseViewModel, pictureUri: Uri, recipe: Recipe, shouldUpdate: Boolean, currentState: RecipeUiState) {
    when (val result = viewModel.recipeImageUploader.uploadRecipeImage(pictureUri, recipe, shouldUpdate)) {
        is Response.Success<*> -> {
            Log.d("Success", "success updateRecipeCreatedByUserImage ${(result.data as Recipe).pictureUrl}")
            Log.d("Success", "success updateRecipeCreatedByUserImage2 ${recipe.pictureUrl}")
            // The URL copied comes from the passed recipe object, while result.data's URL is only
            // logged, and nothing is copied when currentState.recipe is null.
            currentState.recipe?.pictureUrl = recipe.pictureUrl
            // postValue lets this be called from a background coroutine, unlike setValue.
            viewModel.recipeImageUpdated.postValue(true)
        }
        is Response.Error -> { Log.e("Error", "fail updateRecipeCreatedByUserImage") }
    }
}
