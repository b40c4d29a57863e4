/*
 * Clears every meal item of the current day through the weight repository, then refetches that
 * day's record and publishes it to the view model's states. The record is snapshotted before
 * deletion, so recipeState can carry the pre-deletion version with CLEAR_DAY_BUILDER. Every
 * exception is logged and swallowed, so the caller never sees a failure.
 */
package app.mealplan

import android.util.Log
import app.notifications4.deepCopy
import app.planner.DailyRecordLastAction
import app.planner.DayUpdateType
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

public class DeleteMealCoroutine2(private val owner: MealPlanBuilderViewModel) {
    public suspend fun execute() {
        try {
            // 1️⃣ Copiar datos actuales del record
            var latestDailyRecord = (owner.currentRecordFlow.value as DailyRecord).copy()
            val oldRecord = (owner.currentRecordFlow.value as DailyRecord).deepCopy()
            // 4️⃣ Backend: eliminar todo el DayBuilder del día
            val result = owner.weightRepository.deleteMealItemsFromMeals(
                mealItems = ArrayList(latestDailyRecord.mealProgress.meals.flatMap { it.fetchMealItems() }),
                category = "allDay",
                date = latestDailyRecord.realRegistrationDate
            )
            // 5️⃣ Si hubo error → lanzar excepción
            if (result is Response.Error)
                // Throwing sends a repository error to the catch below, which skips the refetch.
                throw result.failure

            // 6️⃣ Si Success
            val updatedRecord = (result as Response.Success<*>).data
            Log.d("PlanAdapter", "Se elimino el meal correctamente ${latestDailyRecord.dailyRecordID}")
            // 7️⃣ Marcar flag temporal
            owner.mealTypeState.value = true
            val response = owner.sessionManager.repository.fetchDailyRecord(latestDailyRecord.realRegistrationDate)

            when (response) {
                is Response.Success -> {
                    val freshRecord = response.data
                    // Success with null data throws here. The catch below only logs it, and no
                    // state is updated.
                    owner.saveDailyRecord(freshRecord!!, true)
                    owner.currentRecord.value = freshRecord
                    owner.loadingState.value = true
                    owner.dailyRecordState.value = freshRecord
                    owner.recipeState.value = DailyRecordLastAction(
                        lastDailyRecord = oldRecord,
                        action = DayUpdateType.CLEAR_DAY_BUILDER,
                    )
                    // Pending items are cleared only after the fresh record has been saved and
                    // published.
                    owner.clearPendingItems()
                }
                is Response.Error -> {

                }
            }
        } catch (e: Exception) {
            // ❌ MANEJO DE ERROR
            Log.e("PlanAdapter", "fail deleteMealItemsFromMealsCompose", e)
            e.printStackTrace()
        }
    }
}
