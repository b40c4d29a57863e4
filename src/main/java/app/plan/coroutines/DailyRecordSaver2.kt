/*
 * Saves a daily record's macro progress. save copies the record, recalculating its meal progress
 * from the nutrients progress, then hands the old and new records to MacrosUpdateLambda on a
 * background coroutine and reports success at once.
 */
package app.plan.coroutines

import app.usecase.MacrosUpdateLambda
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DailyRecordSaver2(
    private val viewModel: PlanViewModel,
    private val dailyRecord: DailyRecord,
    private val value: Double,
) {
    /**
     * Returns Success(true) as soon as the coroutine is launched, before the update runs. The
     * catch sees only failures while building the copy or launching, not errors inside the
     * coroutine.
     */
    fun save(): Response<Boolean> {
        val macrosCoordinator = viewModel.dailyRecordRepository

        return try {
            val nutrientsProgress = dailyRecord.nutrientsProgress
            // Consumed calories follow the nutrients progress when it is present. With null
            // nutrients progress the existing count is kept, so 1800 stays 1800.
            val newRecord =
                dailyRecord.copy(
                    mealProgress =
                        dailyRecord.mealProgress.copy(
                            consumedCalories = nutrientsProgress?.calories ?: dailyRecord.mealProgress.consumedCalories,
                            nutrientsProgress = nutrientsProgress,
                        ),
                )

            CoroutineScope(Dispatchers.IO).launch(
                block =
                    MacrosUpdateLambda(
                        dailyRecord,
                        macrosCoordinator,
                        newRecord,
                    ),
            )

            Response.Success(true)
        } catch (error: Exception) {
            Response.Error(error)
        }
    }
}
