package app.database.coroutines

import app.sync3.MealsSource
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

/**
 * The recipe source DatabaseViewModel reads as recipeRepository (SwitchingProvider2's Sd.j_2): the
 * photo of a recipe a user created, as the meal repository fetches it (fetchRecipeAuthorImage).
 */
class RecipePhotoRepository(private val meals: MealsSource) {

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
}
