package app.plan.coroutines

import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Guess: the delete of the day [record] that ObserverCallback (its non-zero kind) starts: every item of
 * the day's meals is removed from that day ([app.usecase.DeleteMealItemsFromMealsUseCase], as
 * [PlanViewModel.clearMeal] does for one meal, logged under "day") and the day is shown without them.
 * Without a view model, or with no items, nothing happens.
 */
fun deleteDailyRecords(viewModel: PlanViewModel?, record: DailyRecord) {
    val planViewModel = viewModel ?: return
    val meals = record.mealProgress.meals.filter { it.fetchMealItems().isNotEmpty() }
    if (meals.isEmpty()) return
    planViewModel.viewModelScope.launch(Dispatchers.IO) {
        val response = planViewModel.deleteMealItemsFromMealsUseCase(meals, "day", record.realRegistrationDate)
        if (response is Response.Success) planViewModel.updateDailyRecord(response.data, isDeleting = true)
    }
}
