package app.plan.coroutines

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.util.ArrayList

/**
 * The first step of pasting the copied day's meals into the first day (SyncDailyRecordTask, on
 * the IO dispatcher): the meal items already in [record] are deleted from the store, so that the
 * pasted ones replace them ([PlanViewModel.deleteMealItemsFromMealsUseCase], as the plan's clear
 * day deletes them). Guess: it logs the deletion under the clear day's category "allDay".
 */
class ActiveRecordIoTask(
    private val viewModel: PlanViewModel,
    private val record: DailyRecord,
) {
    suspend operator fun invoke() {
        val mealItems = ArrayList(viewModel.collectMealItems(record.mealProgress.meals))
        val response = viewModel.deleteMealItemsFromMealsUseCase.deleteMealItemsFromMeals(
            mealItems, "allDay", record.realRegistrationDate,
        )
        if (response is Response.Error) Log.e("PlanViewModel", "deleting the day's items before the paste failed", response.failure)
    }
}
