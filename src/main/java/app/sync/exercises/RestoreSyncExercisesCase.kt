/*
 * Restores exercises the user deleted from a day's record. It clears their calorie override, saves
 * them, swaps them into the record's exercise list by uniqueID, optionally recomputes goal
 * calories, saves the record, starts a background sync and returns the record reloaded from the
 * repository. Every step runs inside one try, so any exception is logged and yields null. Writes
 * that finished before a failure, or before a failed reload, stay saved.
 */
package app.sync.exercises

import android.content.Context
import android.util.Log
import app.notifications4.DateUtils
import app.permission.ExerciseSyncHelper
import app.sync3.DailyRecordRepository
import app.sync3.DailyRecordSync
import app.sync3.UserRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SyncExercise
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RestoreSyncExercisesCase @Inject constructor(
    private val context: Context,
    private val workManager: DailyRecordSync,
    private val repository: DailyRecordRepository,
    private val userProvider: UserRepository
) {
    suspend fun restoreSyncExercises(record: DailyRecord): DailyRecord? {
        return try {
            // Only SyncExercise entries whose deletedByUser is exactly true are picked; null or
            // false entries are left out.
            val deletedExercises = record.exercises
                .filterIsInstance<SyncExercise>()
                .filter { it.deletedByUser == true }


            val restoredModels = mutableListOf<SyncExercise>()

            // A missing user returns null before anything is written.
            val user =  userProvider.getCurrentUser() ?: return null


            for (exercise in deletedExercises) {
                // The copy resets only overrideBurnedCalories; every other field, deletedByUser
                // included, keeps its value.
                val restoredExercise = exercise.copy(
                    overrideBurnedCalories = null,
                )
                restoredModels.add(restoredExercise)
            }


            val success = repository.saveSyncExercises(restoredModels)

            // When the exercise save reports failure, the record's list is not edited and the
            // record is not saved.
            if (!success) return null


            // The snapshot is taken before the list is edited and is passed to syncCalories as
            // originalRecord.
            val oldRecord = ExerciseSyncHelper.copyRecord(record)

            // 🔄 Reemplazo directo por ID en la lista (NO lo borres)
            for (updated in restoredModels) {
                // Replacing at the found index keeps the entry's position; an ID with no match is
                // appended instead. The exercises list must be mutable.
                val index = record.exercises.indexOfFirst {
                    it is SyncExercise && it.uniqueID == updated.uniqueID
                }
                if (index >= 0) {
                    record.exercises[index] = updated
                } else {
                    record.exercises.add(updated)
                }
            }

            // Either flag being true triggers the recalculation, unlike updateSyncExercise, which
            // checks only the flag matching the exercise type.
            if (record.addSyncWorkoutCaloriesToGoalEnabled == true || record.addSyncNeatCaloriesToGoalEnabled == true) {
                ExerciseSyncHelper.syncCalories(
                    record = record,
                    user = user ,
                    context = context,
                    originalRecord = oldRecord
                )
            }

            repository.saveDailyRecord(record)

            // The sync runs in its own scope and is not awaited, so this method returns before it
            // finishes and its exceptions are not caught by the try above.
            CoroutineScope(Dispatchers.IO).launch {
                workManager.launchSync(
                    date = DateUtils.normalize(record.realRegistrationDate),
                    entryPoint = "restore_sync_exercises"
                )
            }


            // The result is read back by date rather than returning the edited instance; an Error
            // here gives null even though the record was already saved.
            val updatedRecord = repository.getDailyRecordByDate(record.realRegistrationDate)
            when (updatedRecord) {
                is Response.Success -> updatedRecord.data
                is Response.Error -> null
            }

        } catch (e: Exception) {
            Log.e("RestoreSyncExercisesCase", "fail", e)
            null
        }
    }
}
