/*
 * Applies a calorie override to one synced exercise. It writes the exercise through the DAO, puts
 * it into the record's list by uniqueID, recalculates goal calories when the matching flag is on,
 * saves the record, starts a background sync and returns the reloaded record. Only the DAO write
 * sits in a try; exceptions from later steps reach the caller.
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

class UpdateSyncExerciseCase @Inject constructor(
    private val context: Context,
    private val workManager: DailyRecordSync,
    private val repository: DailyRecordRepository,
    private val userProvider: UserRepository

) {
    suspend fun updateSyncExercise(record: DailyRecord, exercise: SyncExercise): DailyRecord? {
        val success = try {
            // An exercise without an override is never written, so the method returns null.
            if (exercise.overrideBurnedCalories != null) {
                repository.exerciseDao.updateSyncExercises(listOf(exercise.toModel()))
                true
            } else false
        } catch (e: Exception) {
            Log.e("updateSyncExercise", "fail", e)
            false
        }

        if (!success || exercise.overrideBurnedCalories == null) return null


        // The user is fetched after the DAO write, so a null user returns null with the exercise
        // already updated in storage.
        val user =  userProvider.getCurrentUser() ?: return null

        // The snapshot is taken before the list is edited and is passed to syncCalories as
        // originalRecord.
        val oldRecord = ExerciseSyncHelper.copyRecord(record)

        // 🔄 Reemplazo directo por ID en la lista (NO lo borres)
        val index = record.exercises.indexOfFirst {
            it is SyncExercise && it.uniqueID == exercise.uniqueID
        }
        // A match is replaced in place, keeping its position; with no match the exercise is
        // appended.
        if (index >= 0) {
            record.exercises[index] = exercise // ✅ siempre contiene la versión actualizada
        } else {
            record.exercises.add(exercise)
        }

        // Only the exact type "neat" selects the neat flag; any other type, null included, selects
        // the workout flag. For example, type "neat" with only the workout flag true skips
        // syncCalories.
        val isEnabled =
            if (exercise.typeExerciseHealth == "neat") record.addSyncNeatCaloriesToGoalEnabled
            else record.addSyncWorkoutCaloriesToGoalEnabled

        if (isEnabled == true) {
            ExerciseSyncHelper.syncCalories(
                record = record,
                user = user ,
                context = context,
                originalRecord = oldRecord
            )
        }

        repository.saveDailyRecord(record)

        // 🔁 Dispara sync
        CoroutineScope(Dispatchers.IO).launch {
            workManager.launchSync(
                date = DateUtils.normalize(record.realRegistrationDate),
                entryPoint = "update_sync_exercise"
            )
        }

        // 📦 Recarga el registro actualizado
        val updatedRecord = repository.getDailyRecordByDate(record.realRegistrationDate)
        // An Error result gives null although the record and exercise were already saved.
        return when (updatedRecord) {
            is Response.Success -> updatedRecord.data
            is Response.Error -> null
        }
    }
}
