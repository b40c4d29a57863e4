/*
 * Marks a synced exercise as deleted by the user, stores that change, copies it into the given day
 * record, may recompute goal calories, saves the record and starts a background sync for that day.
 * The caller's record is changed in place, and the returned value is a fresh read of the same day
 * from the repository. Any failure along the way gives null and is logged.
 */
package app.sync.exercises

import android.content.Context
import android.util.Log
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

class DeleteSyncExerciseUseCase(
    private val context: Context,
    private val workScheduler: DailyRecordSync,
    private val localRepository: DailyRecordRepository2,
    private val userRepository: UserRepository2
) {
    suspend fun deleteSyncExercise(
        record: DailyRecord,
        exercise: SyncExercise
    ): DailyRecord? {
        return try {
            // The copy carries the flag, so the caller's exercise object keeps its old state.
            val updatedSyncExercise = exercise.copy(deletedByUser = true) // Mark as deleted by user
            val localUpdated = try {
                if (updatedSyncExercise.deletedByUser != null) {
                    val updatedExercises = listOf(updatedSyncExercise.toModel())
                    localRepository.updateSyncExercises(listOf(updatedSyncExercise))
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
                Log.e("updateSyncExercise", "fail", e)
                // This return leaves the whole function, so a failed store update stops before the
                // record is touched.
                return null
            }

            if (!localUpdated) return null;
            // A missing user returns null after the exercise store was already updated but before
            // the record changes.
            val user = userRepository.getCurrentUser() ?: return null;

            // The snapshot is taken before the list edit so updateGoalCalories can compare the old
            // values with the new ones.
            val oldCalories = ExerciseSyncHelper.copyDailyRecord(record)

            // Only SyncExercise entries are matched, by uniqueID. For example, a match at index 2
            // is replaced in place, and with no match the flagged copy is appended.
            val index = record.exercises.indexOfFirst { it is SyncExercise && it.uniqueID == exercise.uniqueID }
            if (index >= 0) {
                record.exercises[index] = updatedSyncExercise
            } else {
                record.exercises.add(updatedSyncExercise)
            }


            // Recalculate goal calories if enabled
            val shouldUpdateCalories = if (exercise.typeExerciseHealth == "neat")
                record.addSyncNeatCaloriesToGoalEnabled == true else
                record.addSyncWorkoutCaloriesToGoalEnabled == true;
            // Type "neat" follows the neat flag and any other type follows the workout flag. A
            // null flag counts as off.
            if (shouldUpdateCalories) {
                ExerciseSyncHelper.updateGoalCalories(
                    record,
                    user,
                    context,
                    oldCalories)
            }

            // Persist updated record
            localRepository.updateDailyRecord(record)

            // The sync runs in a new IO scope that is not tied to the caller, so this function
            // does not wait for it or see its errors.
            CoroutineScope(Dispatchers.IO).launch {
                workScheduler.launchSync(
                    DateUtils.normalizeDate(record.realRegistrationDate),
                    "delete_sync_exercise")
            }

            // An Error response becomes null even though the local changes above were already
            // saved.
            return when (val response = localRepository.getDailyRecord(record.realRegistrationDate)) {
                is Response.Success -> response.data
                is Response.Error -> null
            }

        } catch (e: Exception) {
            // Other exceptions are logged and reported as null.
            Log.e("DeleteSyncExerciseUseCase", "fail", e)
            null
        }
    }
}
