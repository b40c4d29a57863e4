/*
 * Loads the meals for a date and day offset from the repository and rebuilds its Success or Error
 * result as a new Response. Any exception thrown by the call is returned as Response.Error instead
 * of propagating.
 */
package app.syronex

import app.sync3.MealRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import java.util.Date

class DayMealsLoader(
    private val repository: MealRepository
) {
    suspend fun fetchMealsByDate(dayOffset: Int, date: Date): Response<List<Meal>> {
        return try {
            when (val result = repository.getMealsByDate(dayOffset, date)) {
                is Response.Success -> Response.Success(result.data)
                is Response.Error -> Response.Error(result.failure)
            }
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
