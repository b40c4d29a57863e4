/*
 * Migrates every ingredient of a recipe at once with FoodMigrationLambda and writes the results
 * back into the recipe. It returns the recipe in Response.Success, or Response.Error after any
 * exception is reported to Crashlytics.
 */
package app.usecase

import app.notifications4.ListUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class RecipeMigrationLambda(
    private val recipe: Recipe,
    private val repository: FoodNutrientsMigrationUseCase,
) : SuspendingLambda<CoroutineScope, Any?> {
    override suspend fun invoke(scope: CoroutineScope): Any? = try {
        // Update each ingredient if necessary
        val deferredFoods = recipe.foods.map { food ->
            scope.async { FoodMigrationLambda(food, repository).invoke(this) }
        }
        val awaitedFoods = deferredFoods.awaitAll()
        // awaitAll keeps list order, so each migrated food replaces the one at the same index in
        // the passed Recipe itself; the cast fails if a result is not a Food.
        recipe.foods = ListUtils.toArrayList(awaitedFoods.map { it as Food })

        Response.Success(recipe)
    } catch (e: Exception) {
        e.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(e)
        Response.Error(e)
    }
}
