/*
 * Undoes a user deletion of a synced exercise by clearing its flag, storing it, putting it back
 * into the day record, and then following the same calorie, save and sync steps as the delete
 * case. Unlike delete, the current user is checked before any store write, so a missing user
 * changes nothing. Failures return null without logging.
 */
package app.sync.exercises

import android.content.Context
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.UserRepository2
import app.notifications4.DateUtils
import app.permission.ExerciseSyncHelper
import com.google.common.reflect.g0
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SyncExercise
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RestoreSyncExerciseUseCase(
    private val context: Context,
    private val workScheduler: DailyRecordSync,
    private val localRepository: DailyRecordRepository2,
    private val userRepository: UserRepository2
) {
    suspend fun restoreSyncExercise(
        record: DailyRecord,
        exercise: SyncExercise
    ): DailyRecord? {
        return try {
            // Null, not false, is what clears the deletion state.
            val updatedSyncExercise = exercise.copy(deletedByUser = null) // Clear the deletion state
            val user = userRepository.getCurrentUser() ?: return null;

            val localUpdated = localRepository.updateSyncExercises(
                listOf(updatedSyncExercise)
            )
            // A false result from the store stops the restore before the record is changed.
            if (!localUpdated) return null;


            // Taken before the edit so the calorie update has the prior state to compare with.
            val oldCalories = ExerciseSyncHelper.copyDailyRecord(record)

            // Only SyncExercise entries are matched, by uniqueID. A match is replaced in place,
            // and otherwise the restored copy is appended.
            val index = record.exercises.indexOfFirst { it is SyncExercise && it.uniqueID == updatedSyncExercise.uniqueID }
            if (index >= 0) {
                record.exercises[index] = updatedSyncExercise
            } else {
                record.exercises.add(updatedSyncExercise)
            }


            // Recalculate goal calories if enabled
            val shouldUpdateCalories = if (exercise.typeExerciseHealth == "neat")
                record.addSyncNeatCaloriesToGoalEnabled == true else
                record.addSyncWorkoutCaloriesToGoalEnabled == true;
            // "neat" exercises use the neat flag and all others the workout flag. A null flag
            // skips the update.
            if (shouldUpdateCalories) {
                ExerciseSyncHelper.updateGoalCalories(
                    record,
                    user,
                    context,
                    oldCalories)
            }

            // Persist updated record
            localRepository.updateDailyRecord(record)

            // This is fire and forget, and the restore returns without waiting for the sync.
            CoroutineScope(Dispatchers.IO).launch {
                workScheduler.launchSync(
                    DateUtils.normalizeDate(record.realRegistrationDate),
                    "restore_sync_exercise")
            }

            // The day is read again by realRegistrationDate, and an Error response gives null.
            return when (val response = localRepository.getDailyRecord(record.realRegistrationDate)) {
                is Response.Success -> response.data
                is Response.Error -> null
            }

        } catch (e: Exception) {
            // Any exception, including from the repositories, yields null.
            null
        }
    }
}
