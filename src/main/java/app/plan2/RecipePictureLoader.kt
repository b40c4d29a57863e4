/*
 * Sets a recipe's picture state to either a URL banner or a position-based placeholder. Then, for
 * recipes that are neither isBelderiaRecipe nor AI-generated and lack a usable URL, it fetches a
 * link on the IO dispatcher. A link that arrives upgrades the placeholder.
 */
package app.plan2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RecipePictureLoader(
    recipe: Recipe,
    position: Int,
    pictureState: MutableState<FallbackState>,
    fallbackState: MutableState<FallbackState>
) {
    pictureState.value = if (recipe.isBelderiaRecipe) {
        // Recipes flagged isBelderiaRecipe accept any non-null URL, even a blank one; only the
        // later branch checks isBlank.
        if (recipe.pictureUrl != null) {
            BannerCallback(recipe.pictureUrl!!)
        } else {
            ActionCallback(position)
        }
    } else if (recipe.isGeneratedByAI && recipe.subcollection != "mealPlanning") {
        ActionCallback(position)
    } else if (recipe.pictureUrl != null && !recipe.pictureUrl!!.isBlank()) {
        BannerCallback(recipe.pictureUrl!!)
    } else {
        ActionCallback(position)
    }
    // Belderia and AI recipes never trigger the download below, so their first assignment is final.
    if (recipe.isBelderiaRecipe || recipe.isGeneratedByAI) {
        return
    }
    if (recipe.pictureUrl == null || recipe.pictureUrl!!.isBlank()) {
        val recipeImageDownloadLink = try {
            withContext(Dispatchers.IO) { PlannerLoadingDialog(recipe, fallbackState) }
        } catch (e: Exception) {
            ""
        }
        // A failed fetch yields a blank link, which leaves the placeholder in place.
        if (!recipeImageDownloadLink.isBlank()) {
            pictureState.value = BannerCallback(recipeImageDownloadLink)
        }
    }

}
