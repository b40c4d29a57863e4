/*
 * Switches the current user to a sedentary exercise setup for the given date and returns the
 * updated user along with the day's record as it stands afterwards. It refreshes the day's record,
 * meals and progress, then snapshots the record. It edits the user's exercise preferences in
 * memory and recomputes the target configuration, base calories, goal calories and macros from
 * them. It then turns off exercise sync, refetches history from the date, persists the fields and
 * preferences, and rereads the record. Any exception along the way is returned as Response.Error.
 */
package app.exercise2

import android.content.Context

import com.facebook.appevents.m_2

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences

import app.dailyrecord.validation.UserPreferencesUpdater

import app.dailyrecord2.AppHelpers

import app.dailyrecord3.DailyRecordRepository

import app.health.settings.HealthConnectSettingsManager

import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.UserRepository2

import java.util.Date
import java.util.LinkedHashMap
import app.calories.ui.refreshDailyRecord

class SetSedentaryExerciseConfigUseCase(
    val dailyRecordRepository: DailyRecordRepository2,
    val userRepository: UserRepository2,
    val context: Context,
    dailyRecordSync: DailyRecordSync,
    dailyRecordLocalRepository: DailyRecordRepository,
    val userProfileUpdater: UserPreferencesUpdater,
    val healthConnectSettingsManager: HealthConnectSettingsManager,
) {

    /**
     * The order matters. The refreshes come first so the snapshot reflects current data, and the
     * preferences are edited before the recalculations that read them.
     */
    suspend fun updateSedentaryConfig(date: Date, addWeights: Boolean): Response<Pair<User, DailyRecord>> {
        try {
            dailyRecordRepository.refreshDailyRecord(date)
            dailyRecordRepository.refreshDailyMeals(date)
            dailyRecordRepository.refreshDailyProgress(date)

            var user = userRepository.getCurrentUser()!!
            // If getDailyRecord returns an Error, this cast throws, and null data makes the !!
            // throw. Both are caught below and returned as Response.Error.
            val beforeDailyRecord =
                (dailyRecordRepository.getDailyRecord(date) as Response.Success<DailyRecord?>).data!!
            // Exercises with this name are dropped from the snapshot before it feeds the base and
            // goal calorie calculations.
            beforeDailyRecord.exercises.removeIf {
                it.name == claseEjercicio.FIXCALORIES
            }

            // The fixed sedentary profile is the "Fácil" setting with activity level 1. Strength
            // is taken only from addWeights.
            user.preferences!!.exercisePreferences.setting = "F\u00e1cil"
            user.preferences!!.exercisePreferences.isStrength = addWeights
            user.preferences!!.exercisePreferences.phyisicalActivityLevel = 1
            // Exercise syncing is dropped; only NEAT syncing is kept
            user.preferences!!.exercisePreferences.healthSyncType =
                when (user.preferences!!.exercisePreferences.healthSyncType) {
                    "exercisesAndNeat" -> "neat"
                    "exercises" -> null
                    else -> user.preferences!!.exercisePreferences.healthSyncType
                }

            user.apply {
                // Only the target calories configuration is replaced, recomputed with eat set to
                // 0.0. The other fields of the calories and macros preference are carried over by
                // copy.
                preferences = preferences?.copy(
                    caloriesAndMacrosPreference = user.preferences!!.caloriesAndMacrosPreference.copy(
                        targetCaloriesConfiguration = user.updatingTdeeWithUserValues(
                            eat = 0.0,
                        ),
                    ),
                )
            }

            userRepository.getCurrentUser()
            // Base calories are computed before goal calories, both from the updated user and the
            // trimmed snapshot. Macros are recalculated last.
            user.preferences!!.caloriesAndMacrosPreference.calculateBaseCalories(user, beforeDailyRecord, context)
            user.preferences!!.caloriesAndMacrosPreference.calculateGoalCalories(user, beforeDailyRecord)
            CaloriesAndMacrosPreferences.recalculateMacros(user, context = context)

            // Both exercise syncing and adding exercise to the goal are switched off, whatever the
            // previous state.
            healthConnectSettingsManager.updateExerciseSync(false)
            healthConnectSettingsManager.setExerciseAddGoal(false)

            // History is refetched starting at the given date, using the user with the
            // recalculated preferences.
            AppHelpers.fetchHistory(
                dailyRecordRepository = dailyRecordRepository,
                user = user,
                fromDate = date,
            )

            // Pesas is stored as 1 or 0, so addWeights true writes 1. Recurrent exercises are
            // cleared by writing an empty map.
            userRepository.updateUserFields(
                hashMapOf(
                    "ejercicioConfig" to user.preferences!!.exercisePreferences.setting,
                    "nivelActividadFisica" to user.preferences!!.exercisePreferences.phyisicalActivityLevel,
                    "pesas" to if (user.preferences!!.exercisePreferences.isStrength) 1 else 0,
                    "recurrentExercises" to LinkedHashMap<Any, Any>(),
                    "healthSyncType" to user.preferences!!.exercisePreferences.healthSyncType,
                ),
                false,
            )

            userProfileUpdater.updatePreferences(user, date)

            // The record is read again after the writes, so the returned record carries the new
            // targets. An Error keeps its original failure.
            return when (val response = dailyRecordRepository.getDailyRecord(date)) {
                is Response.Success -> {
                    val dailyRecord = response.data!!
                    // The target calories from the snapshot and from the reread record are passed
                    // to m_2 together with a fixed tag string.
                    m_2.logCalorieTargetVariation(
                        context,
                        "SetSendentaryExerciseConfigUseCase",
                        beforeDailyRecord.mealProgress.targetCalories,
                        dailyRecord.mealProgress.targetCalories,
                    )
                    Response.Success(Pair(user, dailyRecord))
                }
                is Response.Error -> Response.Error(response.failure)
            }
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }
}
