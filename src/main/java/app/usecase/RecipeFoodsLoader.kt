/*
 * Refreshes every food of a recipe concurrently and returns the recipe with the refreshed list.
 * Foods that do not need migration pass through unchanged. The others are fetched again from the
 * remote source, and a fetched food's nutrient, category, ingredient, processing and allergen
 * fields are copied onto the existing food, stamped with the current food version. Results are
 * collected in their original order and written back into recipe.foods. Any exception still yields
 * Success with the recipe.
 */
package app.usecase

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.models.RecipeAnalytics
import app.notifications4.ListUtils
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class RecipeFoodsLoader(
    private val recipe: Recipe,
    private val repository: FoodNutrientsMigrationUseCase,
    private val category: RecipeAnalytics
) {
    /**
     * Declared as a CoroutineScope extension so each async child runs in the caller's scope, which
     * means it must be called from inside a scope.
     */
    suspend fun CoroutineScope.loadFoods(): Response<Recipe> {
        return try {
            val foodsFetched = recipe.foods.map { food ->
                async {
                    val id = food.objectId
                    if (!food.requireMigration(repository.context)) return@async food

                    // For example, "12345" counts as an old id, while "a1b2" and "" do not,
                    // because the pattern needs at least one digit and nothing else.
                    val isOldFood = id.matches(Regex("^\\d+$"))
                    // The planner endpoint is used only for an all-digit id outside
                    // RecipeAnalytics.RECIPES_TAB, so the recipes tab always goes through
                    // fetchFood.
                    val response = if (isOldFood && id.isNotEmpty() && category != RecipeAnalytics.RECIPES_TAB) {
                        repository.remoteSource.fetchPlannerFood(id)
                    } else {
                        repository.remoteSource.fetchFood(id)
                    }
                    when (response) {
                        is Response.Success -> {
                            // If the data is not a Food, the cast throws and the catch below
                            // returns the recipe with its foods untouched.
                            val updatedFood = response.data as Food
                            food.copyFood(
                                nutrients = updatedFood.nutrients,
                                foodCategory = updatedFood.foodCategory,
                                foodSubcategory = updatedFood.foodSubcategory,
                                ingredients = updatedFood.ingredients,
                                processingLevel = updatedFood.processingLevel,
                                primaryAllergens = updatedFood.primaryAllergens,
                                secondaryAllergens = updatedFood.secondaryAllergens,
                                version = repository.sharedPreferencesDraleto.getCurrentFoodVersion()
                            )
                        }
                        else -> {
                            // When a fetch fails, only a food with an empty objectId gets the
                            // current version. Any other food keeps its old version, so it will
                            // still need migration next time.
                            if (food.objectId.isEmpty()) {
                                food.copyFood(version = repository.sharedPreferencesDraleto.getCurrentFoodVersion())
                            } else {
                                food
                            }
                        }
                    }
                }
            }

            // awaitAll returns the foods in the same order as recipe.foods. If any child throws,
            // it rethrows and the catch below runs.
            val foodsUpdated = foodsFetched.awaitAll()
            recipe.foods = ListUtils.toArrayList(foodsUpdated)
            Response.Success(recipe)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            // Failures are reported as Success, and the recipe keeps its previous foods because
            // the assignment above never ran.
            Response.Success(recipe)
        }
    }
}
