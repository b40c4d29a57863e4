/*
 * Asks the repository to insert a daily record for the given date under a fixed key; a success is
 * ignored and a failure is only logged with its throwable.
 */
package app.mealplan

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import java.util.Date

class InsertNewDailyRecordLambda(
    private val viewModel: CalendarViewModel,
    private val date: Date
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val key = "meal_plan_builder_view_model_insert_new_daily_record"
        when (val response = viewModel.mealItemRepository.insert(key, date)) {
            is Response.Success<*> -> {}
            is Response.Error -> {
                Log.e("PlanAdapter", "fail insertNewDailyRecordWithLastDailyRecord", response.failure)            }
        }
    }
}
