/*
 * Loads recent meals for the given meal type ids, matches each against the remote calendar days,
 * and posts the distinct dates to the selected-meals LiveData.
 */
package app.taldaria

import app.syronex.RecentMealsLoader
import app.notifications4.toDateOnly
import com.dalrivo.technologies.Draleto.refactor.core.bases.dateFromOffset
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar

class MealDatesCalculator(
    private val repository: SharePlanViewModel,
    private val mealTypeIds: List<*>
) {

    suspend fun calculate() {
        val meals = RecentMealsLoader.loadRecentMeals(
            repository.mealsMapper,
            mealTypeIds,
            60.dateFromOffset(),
            2
        )
        val calendar = repository.remoteDataSource.service.loadCalendarDays()
        // Each meal is matched against the whole list by its own type id, so meals sharing a type
        // yield repeated dates; toSet keeps the first occurrence of each.
        val dates = meals.flatMap { meal ->
            MultipleDaysCalendar.mapMealWithDates(meals, calendar, meal.mealTypeModel.id)
        }.map { it.toDateOnly() }.toSet().toList()
        repository.selectedMealsLive.postValue(dates)
    }
}
