/*
 * Runs as a suspend block that ignores its scope argument. It loads the recent meals for dayIndex
 * and the stored repeating items, then has MultipleDaysCalendar map the meals to dates. The result
 * is posted to the view model's calendarDates.
 */
package app.rechange

import kotlinx.coroutines.CoroutineScope
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar

/**
 * Loads the meal calendar dates relevant to the current meal-plan selection.
 */
class CalendarDatesLoader(
    private val viewModel: MealPlanViewModel,
    private val dayIndex: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("NAME_SHADOWING") val dayIndex = dayIndex

        // The same dayIndex is used as the single entry of mealNames and as mealID in the mapping
        // below.
        val recentMeals = viewModel.regularItemRepository.loadRecentMeals(
            mealNames = listOf(dayIndex)
        )
        val daysRecord = viewModel.preferencesStore.dao.getRepetitiveRegularItems()
        val calendarDates = MultipleDaysCalendar.mapMealWithDates(
            meals = recentMeals,
            repetitiveRegularItems = daysRecord.toMutableList(),
            mealID = dayIndex
        )
        viewModel.calendarDates.postValue(calendarDates)
    }
}
