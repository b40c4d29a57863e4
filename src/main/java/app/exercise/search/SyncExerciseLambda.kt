/*
 * A suspending callback that runs setSyncExercise for id and date through
 * setSyncExerciseConfigUseCase. An error clears the updating flag and logs the failure, and a
 * success stores the returned record in sedentaryConfigFlow.
 */
package app.exercise.search

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.exercise2.setSyncExercise
import kotlinx.coroutines.CoroutineScope
import java.util.Date
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class SyncExerciseLambda(
    val viewModel: HealthConnectViewModel,
    val date: Date,
    val id: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 1) trigger your sync
        when (val result = viewModel.setSyncExerciseConfigUseCase.setSyncExercise(id,date)) {
            is Response.Error -> {
                viewModel.setUpdateExercise(isUpdating = false)
                Log.e("SYNC_EXERCISE", "fail",result.failure)
            }
            is Response.Success -> {
                // The payload must be a Pair whose second element is a DailyRecord; any other
                // payload makes this cast throw.
                viewModel.sedentaryConfigFlow.value = (result.data as Pair<*, *>).second as DailyRecord
            }
        }
    }
}
