/*
 * Brings one planner food up to date. A food that needs no migration is returned as is. Otherwise
 * its nutrient, category, ingredient, processing and allergen fields are fetched again by object
 * id and copied in, with the current food version.
 */
package app.usecase

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import kotlinx.coroutines.CoroutineScope

internal class FoodMigrationLambda(
    private val food: Food,
    private val repository: FoodNutrientsMigrationUseCase,
) : SuspendingLambda<CoroutineScope, Any?> {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // This cast throws ClassCastException for any Food that is not a PlannerFood.
        val regularFood = food as PlannerFood

        if (!food.requireMigration(repository.context)) {
            return regularFood
        }

        // `!!` throws if a food that needs migration has no object id.
        val objectId = regularFood.objectId!!
        return when (val response = repository.remoteSource.fetchPlannerFood(objectId = objectId)) {
            is Response.Success -> response.data.let { source ->
                regularFood.copy(
                    nutrients = source.nutrients,
                    foodCategory = source.foodCategory,
                    foodSubcategory = source.foodSubcategory,
                    ingredients = source.ingredients,
                    processingLevel = source.processingLevel,
                    primaryAllergens = source.primaryAllergens,
                    secondaryAllergens = source.secondaryAllergens,
                    version = repository.sharedPreferencesDraleto.getCurrentFoodVersion(),
                )
            }
            is Response.Error -> {
                // A failed fetch returns the food unchanged, with its old version, instead of
                // failing the call.
                regularFood
            }
        }
    }
}
