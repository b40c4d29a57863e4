/*
 * Makes sure daily records exist for the given dates, starting at startDate, and emits the
 * resulting data into a liveData builder scope.
 */
package app.mealplan

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.util.Date

class LiveDataRecordsLoader(
    private val viewModel: MealPlanBuilderViewModel,
    private val startDate: Date,
    private val records: ArrayList<Date>,
) {

    suspend fun load(scope: LiveDataScope<Any?>) {
        when (val daily = viewModel.regularItemUseCase.ensureDailyRecordExists(records, startDate)) {
            is Response.Success -> scope.emit(daily.data)
            is Response.Error -> daily.failure.printStackTrace()
        }
    }
}
