package app.syronex

import app.notifications4.DateUtils
import app.sync3.MealRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.dateFromOffset
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import java.util.Calendar
import java.util.Date

class RecentMealsLoader(
    private val repository: MealRepository
) {
    /**
     * By default endDate is dateFromOffset(360). The range always starts at the first day of the
     * current month.
     */
    fun loadRecentMeals(
        mealNames: List<Int>,
        endDate: Date = dateFromOffset(360)
    ): List<Meal> {
        return try {
            // Start of the current month
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            // Only the day of the month is reset. truncateToDay below is expected to clear the
            // time of day.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            val startDate = DateUtils.truncateToDay(calendar.time)
            val recentMeals = mutableListOf<Meal>()

            // Obtener todas las comidas dentro del rango
            val entity = repository.mealsDao.getMealsWithRelations2(
                startDate = startDate,
                endDate = endDate,
                mealNames = mealNames
            )

            // Convertir entidades a objetos Meal
            entity.mapNotNullTo(recentMeals) { it.toMeal() }

            // Filtrar comidas sin items
            val filteredRecentMeals = recentMeals.filter { it.fetchMealItems().isNotEmpty() }

            // Meals whose toMeal() gives null, and meals with no items, are both left out.
            filteredRecentMeals
        } catch (e: Exception) {
            // Errors are swallowed, so callers cannot tell a failure apart from an empty result.
            e.printStackTrace()
            emptyList()
        }
    }

    companion object {
        /**
         * [loadRecentMeals] of [loader] in the static form the plan-sharing screen calls it
         * (MealDatesCalculator): the meals of the types in [mealNames] up to [endDate]; [mask] is
         * the compiled call's default-argument mask and is not read.
         */
        fun loadRecentMeals(loader: RecentMealsLoader, mealNames: List<*>, endDate: Date, mask: Int): List<Meal> =
            loader.loadRecentMeals(mealNames.filterIsInstance<Int>(), endDate)
    }
}
