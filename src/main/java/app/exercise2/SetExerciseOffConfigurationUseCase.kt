/*
 * Turns exercise off for one date and returns the updated user together with that day's refreshed
 * daily record. The single invoke clears the date's exercise, step and water records, then loads
 * the user and the day's record. It rewrites the exercise preferences in memory, recomputes
 * calorie and macro targets, and disables exercise sync and goal adjustment in the Health Connect
 * settings manager. It then reloads the record after fetchHistory, logs the old and new calorie
 * targets, and persists the new settings.
 */
package app.exercise2

import android.content.Context
import app.dailyrecord.validation.UserPreferencesUpdater
import app.dailyrecord2.AppHelpers
import app.dailyrecord3.DailyRecordRepository
import app.health.settings.HealthConnectSettingsManager
import app.sync3.DailyRecordRepository2
import app.sync3.UserRepository2
import com.facebook.appevents.m_2.Companion.logCalorieTargetVariation
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * UseCase para configurar ejercicio en "Apagado".
 * Este caso de uso:
 * 1. Cambia setting de ejercicio a "Apagado"
 * 2. Cambia nivel de actividad física a 1
 * 3. Ajusta healthSyncType ("exercisesAndNeat" pasa a "neat", "exercises" pasa a null)
 * 4. Recalcula calorías base, calorías objetivo y macros
 * 5. Guarda la nueva configuración de ejercicio del usuario
 */
class SetExerciseOffConfigurationUseCase @Inject constructor(
    private val dailyRecordRepository: DailyRecordRepository2,
    private val userRepository: UserRepository2,
    @ApplicationContext private val context: Context,
    dailyRecord: DailyRecordRepository,
    private val userPreferencesUpdater: UserPreferencesUpdater,
    private val healthConnectSettingsManager: HealthConnectSettingsManager
) {

    suspend operator fun invoke(date: Date): Response<Pair<User, DailyRecord>> {
        return try {
            val connectSettings = healthConnectSettingsManager.dataFlow.first()
            // These deletions run before the first getDailyRecord, so dailyRecord1 already
            // reflects the cleared exercise, step and water entries.
            dailyRecordRepository.deleteExerciseRecords(date)
            dailyRecordRepository.deleteStepsRecords(date)
            dailyRecordRepository.deleteWaterRecords(date)
            // A missing user throws here and surfaces as Response.Error through the catch below,
            // not as a crash.
            var user = userRepository.getCurrentUser()!!
            val dailyRecord1 = when (val resultRecord = dailyRecordRepository.getDailyRecord(date)) {
                is Response.Error -> return Response.Error(resultRecord.failure)
                is Response.Success -> resultRecord.data!!
            }
            // The preferences object is mutated in place, so the values set here are the ones read
            // later by the calorie calculations and by updateUserSettings.
            user.preferences!!.exercisePreferences.let {
                it.phyisicalActivityLevel = 1
                it.setting = "Apagado"
                // For example, "exercisesAndNeat" becomes "neat" and "exercises" becomes null. Any
                // other value, including "neat" or null, is kept as it was.
                it.healthSyncType = if(it.healthSyncType == "exercisesAndNeat") "neat" else if(it.healthSyncType == "exercises") null else user.preferences!!.exercisePreferences.healthSyncType
            }
            // Preferences are replaced with a copy whose target calorie configuration comes from
            // updatingTdeeWithUserValues(0.0); the later calculations operate on this new copy.
            user.let {
                user.preferences = user.preferences?.copy(
                    caloriesAndMacrosPreference = user.preferences!!.caloriesAndMacrosPreference.copy(
                        targetCaloriesConfiguration = user.updatingTdeeWithUserValues(0.0)
                    )
                )
            }
            userRepository.getCurrentUser()
            // Base calories are computed first and goal calories second, both against the record
            // loaded before the change.
            user.preferences!!.caloriesAndMacrosPreference.calculateBaseCalories(user, dailyRecord1, context)
            user.preferences!!.caloriesAndMacrosPreference.calculateGoalCalories(user, dailyRecord1)
            CaloriesAndMacrosPreferences.recalculateMacros(user, context = context)
            healthConnectSettingsManager.updateExerciseSync(false)
            healthConnectSettingsManager.setExerciseAddGoal(false)
            // The final true argument asks fetchHistory to update the daily record, which is why
            // the record is read again right after.
            AppHelpers.fetchHistory(dailyRecordRepository, user, date, true, updateDailyRecord = true)
            // An error here returns early even though the Health Connect flags above are already
            // switched off.
            val updatedDailyRecord = when (val resultRecord = dailyRecordRepository.getDailyRecord(date)) {
                is Response.Error -> return Response.Error(resultRecord.failure)
                is Response.Success -> resultRecord.data!!
            }
            // If the target was 2300 before and fetchHistory wrote 2000, the log records 2300 then
            // 2000.
            val oldTargetCalories = dailyRecord1.mealProgress.targetCalories
            val newTargetCalories = updatedDailyRecord.mealProgress.targetCalories
            logCalorieTargetVariation(context, "SetExerciseOffConfigurationUseCase", oldTargetCalories, newTargetCalories)
            val emptyExercisesMap = mutableMapOf<String, Any>()
            // Recurrent exercises are sent as an empty map alongside the new setting, activity
            // level and sync type.
            userRepository.updateUserSettings(
                hashMapOf(
                    "ejercicioConfig" to user.preferences!!.exercisePreferences.setting,
                    "nivelActividadFisica" to user.preferences!!.exercisePreferences.phyisicalActivityLevel,
                    "recurrentExercises" to emptyExercisesMap,
                    "healthSyncType" to user.preferences!!.exercisePreferences.healthSyncType
                ),
                updateUser = false
            )
            user?.let { userPreferencesUpdater.updateUserPreferences(it, date) }
            Response.Success(Pair(user, updatedDailyRecord))
        } catch (e: Exception) {
            // Catches any failure from the repositories or a null from the forced unwraps above,
            // returning it as the error.
            Response.Error(e)
        }
    }
}
