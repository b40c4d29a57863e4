/*
 * Removes the given exercises from a date's stored daily record, then rebuilds that day's calorie
 * target, macro targets and derived micro targets from what is left. The public method fetches the
 * current user and the record. It picks one of two calculations depending on whether the date is
 * before today, then uses the private helpers: one resolves calorie-cycling data, the other writes
 * the targets into the record's meal progress. The record is saved before a background coroutine
 * deletes the manual exercises from the repository, and any exception along the way becomes an
 * error response.
 */
package app.usecase

import android.content.Context

import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.Exercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SingleExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CalorieCyclingData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.HealthConnectRepository
import app.sync3.UserRepository2
import app.notifications4.DateUtils

/**
 * Recalculates a daily record's calorie target and macros when manual (SingleExercise)
 * exercises change, also counting the burned calories of wearable (SyncExercise) exercises.
 *
 * Macros come from [CaloriesAndMacrosPreferences.recalculateMacros]; derived micros come from
 * [DailyRecordModel.calculateExtraMacros].
 */
class ExerciseCalorieSync(
    private val repository: DailyRecordRepository2,
    private val recordSource: UserRepository2,
    private val context: Context,
    val calorieHelper: DailyRecordSync,
    val progressSource: HealthConnectRepository,
    ) {

     /**
      * Returns Success(true) once the record is saved, or at once when the list holds no
      * SingleExercise. A missing user, a fetch error or a missing record is thrown inside the try
      * and comes back as Response.Error. Only SingleExercise entries trigger the work, but every
      * entry of exercises is removed from the record.
      */
     suspend fun updateDailyCalories(date: Date,exercises: List<Exercise>): Response<Boolean> {
        return try {
            // The !! throws when there is no current user, and the catch below turns that into an
            // error response.
            val user=recordSource.getCurrentUser()!!

            val singleExercises = exercises.filterIsInstance<SingleExercise>()

            if (singleExercises.isEmpty()) {
                // No manual exercises: nothing to recalculate
                return Response.Success(true)

            }else{
                val fetchRecord =
                    repository.fetchDailyRecord(date)
                // A fetch error is rethrown so that the single catch block handles it like any
                // other failure.
                val currentDailyRecord: DailyRecord? = when (fetchRecord) {
                    is Response.Success -> fetchRecord.data
                    is Response.Error -> throw fetchRecord.failure
                }

                if (currentDailyRecord == null) {
                    throw Failure.RoomDatabaseError("Current daily record doesnt exist")
                }

                // Today and future dates rebuild the target from the base goal. Earlier dates
                // either adjust the stored target or rebuild it from cycling data.
                if (DateUtils.startOfDay(date) >= DateUtils.startOfDay(Date())) {
                    // Removing first means that only the exercises still on the record count
                    // toward the burned totals below.
                    currentDailyRecord?.exercises?.removeIf { it in exercises }
                    val exercise = currentDailyRecord.exercises.filterIsInstance<SingleExercise>()

                    var totalBurnedCalories = 0.0

                    exercise.forEach { totalBurnedCalories += it.burnedCalories }

                    // Wearable exercises stay on the record, and their burned calories are added
                    // to the target too.
                    val healthConnectCalories=currentDailyRecord?.fetchSyncExercise()

                    var totalExerciseBurnedCaloriesFromSync=0.0
                    healthConnectCalories?.forEach {
                        totalExerciseBurnedCaloriesFromSync+=it.burnedCalories
                    }
                    // Resolve this day's cycling allowance.
                    val dayData = dayData(user, date)
                    user.preferences!!.caloriesAndMacrosPreference.calculateGoalCalories(user, currentDailyRecord)
                    val appTargetCalories = dayData?.targetCalories
                        ?: user.preferences!!.caloriesAndMacrosPreference.caloriesGoal
                    // Example: a cycling target of 2000, 300 kcal of remaining manual exercise and
                    // 200 kcal from sync give 2500. Without cycling data, caloriesGoal takes the
                    // place of the 2000.
                    val targetCalories = appTargetCalories + totalBurnedCalories+totalExerciseBurnedCaloriesFromSync

                    // Without cycling data for the date the macros follow the distribution type.
                    val (newProteinTarget, newCarbsTarget, newFatsTarget) =
                        CaloriesAndMacrosPreferences.recalculateMacros(
                            user, "", targetCalories, context,
                            calorieCyclingData = dayData,
                        )

                    repository.updateDailyRecords(singleExercises)

                    applyMacros(
                        currentDailyRecord,
                        targetCalories,
                        newProteinTarget,
                        newCarbsTarget,
                        newFatsTarget,
                        user
                    )

                    // Saving happens before the background deletion is launched.
                    repository.saveDailyRecord(currentDailyRecord)

                }else{
                    val exercise = exercises.filterIsInstance<SingleExercise>()
                    // Summed from the passed list rather than the record, so this is the calorie
                    // total of the manual exercises being removed.
                    var oldBurnedCalories = 0.0
                    exercise.forEach {
                        oldBurnedCalories += it.burnedCalories
                    }
                    currentDailyRecord.exercises.removeAll( exercises)

                    val healthConnectCalories=currentDailyRecord?.fetchSyncExercise()

                    var totalExerciseBurnedCaloriesFromSync=0.0
                    healthConnectCalories?.forEach {
                        totalExerciseBurnedCaloriesFromSync+=it.burnedCalories
                    }
                    val dayData = dayData(user, date)
                    var totalCalories : Double

                    if(dayData == null){
                        // Without cycling, the stored target is the baseline and only the removed
                        // calories come off it: 2500 stored minus 300 removed gives 2200.
                        totalCalories = currentDailyRecord.mealProgress.targetCalories - oldBurnedCalories
                    }else{
                        val exercise = currentDailyRecord.exercises.filterIsInstance<SingleExercise>()
                        var newBurnedCalories =  0.0
                        exercise.forEach {
                            newBurnedCalories += it.burnedCalories
                        }
                        // With cycling, the target is rebuilt the same way as in the today branch:
                        // cycling target plus the remaining manual and sync calories.
                        totalCalories = dayData.targetCalories + newBurnedCalories+totalExerciseBurnedCaloriesFromSync
                    }

                    // Set here because recalculateMacros reads the new value back from the record;
                    // applyMacros then writes the same value again.
                    currentDailyRecord.mealProgress.targetCalories = totalCalories

                    val (newProteinTarget, newCarbsTarget, newFatsTarget) =
                        CaloriesAndMacrosPreferences.recalculateMacros(
                            user,
                            targetCalories = currentDailyRecord.mealProgress.targetCalories,
                            context = context,
                            calorieCyclingData = dayData,
                        )

                    applyMacros(
                        currentDailyRecord,
                        currentDailyRecord.mealProgress.targetCalories,
                        newProteinTarget,
                        newCarbsTarget,
                        newFatsTarget,
                        user
                    )

                    repository.saveDailyRecord(currentDailyRecord)
                }

                // Launch background work
                CoroutineScope(Dispatchers.IO).launch {
                    // The method returns Success without waiting for this, and a failure inside
                    // this coroutine does not reach the catch below.
                    repository.deleteExercises(date, singleExercises)
                }

                Response.Success(true)

            }
        } catch (e: Exception) {
            Response.Error(e)
        }

    }

    /** Cycling data for [date], or null when cycling is off / no entry applies. */
    private fun dayData(user: User, date: Date): CalorieCyclingData? {
        val pref = user.preferences?.caloriesAndMacrosPreference
        val cycling = pref?.calorieCycling
        // A missing preference object or cycling setting is treated the same as disabled cycling.
        if (cycling == null || !cycling.isEnabled) return null
        return cycling.dayDataFor(date)
    }

    /** Apply calorie+macro targets + the derived micros to the record. */
    private fun applyMacros(
        record: DailyRecord,
        calories: Double,
        protein: Double,
        carbs: Double,
        fats: Double,
        user: User
    ) {
        // The calorie value is written even when the record already holds it, so calories and
        // macros always come from the same call.
        record.mealProgress.targetCalories = calories
        record.mealProgress.targetProteins = protein
        record.mealProgress.targetCarbs = carbs
        record.mealProgress.targetFats = fats

        // Derived micros should follow the same calorie target.
        val updatedExtras = DailyRecordModel.calculateExtraMacros(user, calories)

        // Six micro targets are copied from the freshly computed extras; the other mealProgress
        // fields keep their values.
        record.mealProgress.apply {
            targetFiber = updatedExtras.targetFiber
            targetSugars = updatedExtras.targetSugars
            targetSodium = updatedExtras.targetSodium
            targetSalt = updatedExtras.targetSalt
            targetSaturatedFats = updatedExtras.targetSaturatedFats
            targetTransFat = updatedExtras.targetTransFats
        }
    }


}
