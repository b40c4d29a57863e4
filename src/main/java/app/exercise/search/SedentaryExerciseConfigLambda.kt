/*
 * A suspending callback that updates the sedentary config for date and activity through
 * setSedentaryConfigUseCase. On error it clears the view model's updating flag and prints the
 * failure; on success it publishes the returned record to sedentaryConfigFlow.
 */
package app.exercise.search

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope
import java.util.Date
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class SedentaryExerciseConfigLambda(
    val viewModel: HealthConnectViewModel,
    val date: Date,
    val activity: Boolean,
    ) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val result =
            viewModel.setSedentaryConfigUseCase.updateSedentaryConfig(date, activity)) {
            is Response.Error -> {
                viewModel.setUpdateExercise(isUpdating = false)
                println(result.failure)
            }

            is Response.Success<*> -> {
                // 2) log when it finishes
                println("sucess set sedentary exercise Configura")
                // The success payload must be a Pair whose second element is a DailyRecord, or
                // this cast throws.
                viewModel.sedentaryConfigFlow.value = (result.data as Pair<*, *>).second as DailyRecord
            }
        }
    }
}
