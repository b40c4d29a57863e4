package app.mealplan

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/** Pasa las comidas del récord al repositorio en modo "replace" con su fecha real de registro. */
class SaveMealsCoroutine(val viewModel: CalendarViewModel, val record: DailyRecord) {
    /**
     * The real registration date is passed, not the current date, so the replacement lands on the
     * record's own day.
     */
    suspend fun invoke() = viewModel.weightRepository.deleteMealItemsFromMeals(ArrayList(record.mealProgress.meals.flatMap { it.fetchMealItems() }),
        "replace", record.realRegistrationDate)
}
