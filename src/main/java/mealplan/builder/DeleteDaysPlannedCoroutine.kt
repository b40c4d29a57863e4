package mealplan.builder

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem
import java.util.Date
import app.sync3.DailyRecordSync

internal class DeleteDaysPlannedCoroutine(
    private val dates: List<Date>,
    private val items: List<RepetitiveRegularItem>,
    val owner: DeleteDaysMealPlanUseCase
)  {

    /**
     * Deletes each planned day first and then each repetitive item, one at a time; a failure stops
     * the remaining deletions.
     */
    suspend operator fun invoke(): Unit {
        for (date in dates) {
            owner.plannedDayRepository.deletePlannedDay(date, from = "delete_days_planned_meal_plan_builder")
        }

        for (regularItem in items) {
            owner.repetitiveItemRepository.deleteRepetitiveItem(regularItem)
        }
        Log.d("DeleteDaysPlannedMealPlanBuilderUseCase", "FINISH DELETE DAYS PLANNERD")
    }
}

/**
 * Guess: the planned day of [date], whose meal items DeleteDaysMealPlanUseCase has just deleted
 * locally, is brought up to date remotely through [DailyRecordSync.updateDailyRecord], tagged with
 * the caller [from] as the other use cases tag it.
 */
private suspend fun DailyRecordSync.deletePlannedDay(date: Date, from: String) =
    updateDailyRecord(date, false, from)
