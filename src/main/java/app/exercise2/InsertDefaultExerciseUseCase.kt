/*
 * Inserts a default exercise for a date and rebuilds the user's calorie targets around it. The
 * daily record is prepared and refreshed, the exercise saved, and the record read back. The user's
 * exercise preferences and TDEE target are then overwritten in place, Health Connect exercise sync
 * and add-to-goal are switched off, and base calories, goal calories and macros are recalculated
 * in that order. History is refetched and the record re-read so the old and new target calories
 * can be compared. Premium users also have their settings and preferences persisted, and the
 * mutated user is returned with the re-read record.
 */
package app.exercise2

import android.content.Context
import android.util.Log
import app.dailyrecord.validation.UserPreferencesUpdater
import app.dailyrecord2.AppHelpers
import app.health.settings.HealthConnectSettingsManager
import app.meal.ExerciseLevel
import app.sync3.DailyRecordRepository2
import app.sync3.UserRepository2
import com.facebook.appevents.m_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Preferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.DefaultExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences
import java.util.Date

class InsertDefaultExerciseUseCase(
    val context: Context,
    val healthConnectSettingsManager: HealthConnectSettingsManager,
    val repository: DailyRecordRepository2,
    val userRepository: UserRepository2,
    val nutritionRepository: UserPreferencesUpdater
) {

    /**
     * Mutates the passed user directly, so callers holding the same User object see the new
     * preferences even when an Error is returned after those changes were made.
     */
    public suspend fun insertDefaultExercise(
        exercise: DefaultExercise,
        date: Date,
        user: User
    ): Response<Pair<User, DailyRecord>> {
        // Every thrown exception, including a null preferences hit by !!, ends as Response.Error
        // rather than propagating to the caller.
        return try {

            // Asegurar DailyRecord para esta fecha
            repository.prepareDailyRecord(date)
            repository.refreshMealPlan(date)
            repository.refreshDailyProgress(date)

            // Guardar ejercicio predeterminado
            repository.saveDefaultExercise(exercise)

            // Obtener registro actualizado desde repositorio
            val dailyRecord = when (val result = repository.getDailyRecord(date)) {
                is Response.Success -> result.data!!
                is Response.Error -> return Response.Error(result.failure)
            }

            // Obtener usuario actual y actualizar preferencias
            userRepository.getCurrentUser()
            user.preferences!!.exercisePreferences.setting = "Fácil"
            ExerciseLevel.EASY
            user.preferences!!.exercisePreferences.isStrength = exercise.isStrength
            user.preferences!!.exercisePreferences.phyisicalActivityLevel = exercise.physicalActivityLevel
            // Exercise-based sync is dropped but NEAT is kept: "exercises" becomes null,
            // "exercisesAndNeat" becomes "neat", and any other value stays as it was.
            user.preferences!!.exercisePreferences.healthSyncType =
                when (user.preferences!!.exercisePreferences.healthSyncType) {
                    "exercises" -> null
                    "exercisesAndNeat" -> "neat"
                    else -> user.preferences!!.exercisePreferences.healthSyncType
                }

            // Actualizar TDEE con los calories quemados
            user.preferences = user.preferences?.copy(
                caloriesAndMacrosPreference = user.preferences!!.caloriesAndMacrosPreference.copy(
                    targetCaloriesConfiguration = user.updatingTdeeWithUserValues(exercise.burnedCalories)
                )
            )
            
            // Desactivar flags de sincronización y add to goal
            healthConnectSettingsManager.updateExerciseSync(false)
            healthConnectSettingsManager.setExerciseAddGoal(false)


            // Recalcular calorías y macros válidas
            user.preferences!!.caloriesAndMacrosPreference.calculateBaseCalories(user, dailyRecord, context)
            // Goal calories follow base calories and use the record read before recalculation, not
            // the re-read one.
            user.preferences!!.caloriesAndMacrosPreference.calculateGoalCalories(user, dailyRecord)
            CaloriesAndMacrosPreferences.recalculateMacros(user, context = context)

            // Recargar y sincronizar datos de usuario
            AppHelpers.fetchHistory(repository, user, date)
            // Obtener DailyRecord actualizado
            val updatedRecord = (repository.getDailyRecord(date) as? Response.Success)?.data
            // Compares the target calories read before recalculation with the re-read value, which
            // is null when the second read is not a Success.
            m_2.logCalorieTargetVariation(context, "InsertDefaultExerciseUseCase",
                dailyRecord.mealProgress.targetCalories, updatedRecord?.mealProgress?.targetCalories)
            Log.d("Muserrr11", user.preferences!!.caloriesAndMacrosPreference.toString())

            // Guardar preferencias si es usuario premium
            if (user.isPremium) {
                // Strength is sent as 1 or 0, and recurrent exercises are always sent as an empty
                // map.
                userRepository.saveUserSettings(hashMapOf(
                    "ejercicioConfig" to user.preferences!!.exercisePreferences.setting,
                    "nivelActividadFisica" to user.preferences!!.exercisePreferences.phyisicalActivityLevel,
                    "pesas" to if (user.preferences!!.exercisePreferences.isStrength) 1 else 0,
                    "recurrentExercises" to mutableMapOf<String, Any>(),
                    "healthSyncType" to user.preferences!!.exercisePreferences.healthSyncType

                ),false)
                nutritionRepository.updateUserPreferences(user,date)
            }

            // If the second read failed, updatedRecord is null and !! throws, which the catch
            // turns into Response.Error.
            Response.Success(Pair(user, updatedRecord!!))

        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
