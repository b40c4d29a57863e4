package app.usecase

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlinx.coroutines.CoroutineScope

/**
 * The first step of a daily record's migration (DailyRecordMigrationLambda, in its coroutineScope):
 * migrates the nutrients of every item of [meals] through the migration use case
 * ([FoodNutrientsMigrationUseCase.invoke]) with [flag].
 */
class DragContinuation(
    private val migration: FoodNutrientsMigrationUseCase,
    private val meals: List<Meal>,
    private val flag: Boolean,
) : suspend (CoroutineScope) -> Response<List<Meal>> {
    override suspend fun invoke(scope: CoroutineScope): Response<List<Meal>> = migration(meals, flag)
}
