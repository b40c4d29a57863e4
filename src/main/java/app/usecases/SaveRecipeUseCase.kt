package app.usecases

import app.sync3.MealRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import javax.inject.Inject

/** Saves a recipe among the user's saved recipes (the database tab's SaveRecipe), without a picture. */
class SaveRecipeUseCase @Inject constructor(private val repository: MealRepository) {

    suspend fun save(recipe: Recipe): Response<*> = repository.saveRecipe(recipe, null, false)
}
