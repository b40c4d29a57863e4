/*
 * Chooses a sync type from the exercises string and records it with today's date. On success it
 * publishes the returned daily record.
 */
package app.exercise.search

import android.util.Log
import app.meal.HealthSyncType
import app.exercise2.setSyncExercise
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.util.Date

class SyncExercisesAction(
    private val exercises: String,
    private val viewModel: HealthConnectViewModel
) {
    suspend operator fun invoke() {
        val syncExercise = HealthSyncType.SYNC_EXERCISES
        // The match is exact and case-sensitive: "exercises" gives SYNC_ALL, while "Exercises" or
        // any other string gives SYNC_NEAT.
        val isAll = exercises == "exercises"
        val type = if (isAll) HealthSyncType.SYNC_ALL else HealthSyncType.SYNC_NEAT

        val setSync = viewModel.preferencesRepository
        val resp = setSync.setSyncExercise(type.value, Date())

        when(resp) {
            is Response.Success -> {
                // The cast throws ClassCastException if the second component is not a DailyRecord.
                val dailyRecord = resp.data.second as DailyRecord
                viewModel.dailyRecordLiveData.value = dailyRecord
            }
            is Response.Error -> {
                viewModel.setUpdateExercise(false)
                // The throwable goes to Log.e under the SYNC_EXERCISE tag.
                Log.e("SYNC_EXERCISE", "fail", resp.failure)
            }
        }
    }
}
