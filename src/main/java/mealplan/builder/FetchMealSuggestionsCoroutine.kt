/*
 * Runs BuildMealSuggestionsCoroutine for every meal of a daily record in parallel within the
 * caller's scope and collects the results in meal order. If the whole batch exceeds the time
 * limit, the unfinished jobs are cancelled and null is returned.
 */
package mealplan.builder

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.domain.BuildMeal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeoutOrNull

internal class FetchMealSuggestionsCoroutine(
    private val dailyRecord: DailyRecord,
    private val user: User,
    private val state: BuildMealsUseCase
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) : List<List<BuildMeal>>? {
        val deferredMeals = dailyRecord.mealProgress.meals.map { meal ->
            coroutineScope.async {
                BuildMealSuggestionsCoroutine(
                    state = state,
                    user = user,
                    meal = meal,
                    dailyRecord = dailyRecord
                ).invoke(this)
            }
        }
        // Wait for every meal, giving up after 30 seconds
        return withTimeoutOrNull(30000L) {
            deferredMeals.awaitAll()
        } ?: run {
            // The timeout only stops awaitAll. The deferreds are children of the outer scope,
            // which would otherwise keep waiting for them.
            deferredMeals.forEach { it.cancel() }
            null
        }
    }
}
