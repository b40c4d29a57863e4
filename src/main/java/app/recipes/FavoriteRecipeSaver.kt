/*
 * Sends a recipe's favorite state to the repository only when it is marked favorite, logging an
 * error response and swallowing any thrown exception.
 */
package app.recipes

import android.util.Log
import app.sync3.AuthRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

class FavoriteRecipeSaver(
    private val repository: AuthRepository2,
) {
    suspend fun saveIfFavorite(recipe: Recipe) {
        try {
            // Non-favorites return early without calling the repository.
            if (!recipe.isFavorite) return
            when (val response = repository.updateFavorite(recipe)) {
                is Response.Success<*> -> Unit
                is Response.Error -> Log.e("Error", "fail", response.failure)
            }
        } catch (e: Exception) {
            // Failures while saving a favorite are ignored
        }
    }
}
