package app.database.coroutines

import android.net.Uri
import app.sync3.MealRepository
import app.sync3.MealsSource
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

/**
 * The recipe source DatabaseViewModel reads as recipeRepository (SwitchingProvider2's Sd.j_2): the
 * photo of a recipe a user created, as the meal repository fetches it (fetchRecipeAuthorImage), and
 * the recipe editor's saves of a user's own recipe to its favorites.
 */
class RecipePhotoRepository(private val meals: MealRepository) {

    /**
     * The address of the photo of the recipe [ref] (FetchRecipePhotoUrl): [MealsSource.loadRecipeImageUrl],
     * as PlanViewModel reads a recipe's picture by its object id.
     */
    suspend fun fetchRecipePhotoUrl(ref: String): Response<String> = meals.loadRecipeImageUrl(ref)

    /**
     * The address of [recipe]'s author photo ([MealsSource.fetchRecipeAuthorImage], i.e.
     * MealsServices.fecthRecipeImageCreatedByUser); null when the recipe has no firestoreId or no photo.
     */
    suspend fun getRecipePhotoUrl(recipe: Recipe): Response<String?> =
        when (val response = meals.fetchRecipeAuthorImage(recipe)) {
            is Response.Success -> Response.Success(response.data?.toString())
            is Response.Error -> response
        }

    /**
     * Saves the recipe the user created in the editor (RecipeCreationCoroutine) among the user's
     * favorite recipes, with [photo] as its picture when one was picked
     * ([MealRepository.saveRecipeToFavorites]); the recipe as stored, with its new firestoreId.
     */
    suspend fun createRecipe(photo: Uri?, recipe: Recipe): Response<Recipe> =
        meals.saveRecipeToFavorites(photo, recipe)

    /**
     * Writes the edited [recipe] over its favorites document, and [photo] as its picture when one
     * was picked (UpdateRecipe; [MealRepository.updateRecipeInFavorites]); the recipe as given.
     */
    suspend fun updateRecipe(photo: Uri?, recipe: Recipe): Response<Recipe> =
        meals.updateRecipeInFavorites(photo, recipe)
}
