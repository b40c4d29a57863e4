/*
 * Gathers a user's diet, calorie and macro, unit, shortcut, steps and exercise settings into one
 * flat map, then writes the user and that map to the remote repository. When the preferences write
 * succeeds, a sync for the given date starts in the background. Any exception thrown before that
 * sync is launched comes back as Response.Error instead of escaping. An error returned by the
 * preferences write is passed back as it is. updatePreferences only forwards to
 * updateUserPreferences.
 */
package app.dailyrecord.validation

import android.content.Context
import app.dailyrecord3.DailyRecordRepository
import app.sync3.DailyRecordSync
import app.sync3.UserRepository2
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.util.Date

class UserPreferencesUpdater(
    val remoteSaver: UserRepository2,
    val localRepository: DailyRecordSync,
    val userRepository: DailyRecordRepository,
    val context: Context
) {
    /** [updateUserPreferences] under the name SetSedentaryExerciseConfigUseCase calls it. */
    suspend fun updatePreferences(user: User, date: Date): Response<Boolean> = updateUserPreferences(user, date)

    suspend fun updateUserPreferences(user: User, date: Date): Response<Boolean> {
        return try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            // await suspends until the analytics task finishes; if the task fails, the exception
            // reaches the catch below, and a null id only means the appInstanceId key is left out
            // of the map.
            val appInstanceId = firebaseAnalytics.appInstanceId.await()

            // The !! throws when the user has no preferences, so nothing is written remotely and
            // the catch returns Response.Error.
            val preferences = user.preferences!!
            // The keys are fixed remote field names, and values may be null: the safe-call entries
            // yield null when a nested settings object is missing, and each shortcut becomes its
            // own map through toFirebaseHashmap.
            val userPreferencesFlat = hashMapOf<String, Any?>(
                "objetivo" to user.diet.goal,
                "velocidad" to user.diet.weightChangeVelocity,
                "pesoInicial" to user.diet.initialWeight,
                "pesoMeta" to user.diet.targetWeight,
                "calBase" to preferences.caloriesAndMacrosPreference.baseCalories,
                "deficitPorcentaje" to preferences.caloriesAndMacrosPreference.calorieDeficitPercentage,
                "calTarget" to preferences.caloriesAndMacrosPreference.caloriesGoal,
                "tipoDieta" to preferences.caloriesAndMacrosPreference.macrosDistributionType,
                "grProt"  to preferences.caloriesAndMacrosPreference.proteinsGoal,
                "grCarb" to preferences.caloriesAndMacrosPreference.carbsGoal,
                "grFat" to preferences.caloriesAndMacrosPreference.fatsGoal,
                "isAutomaticCaloriesAdjustmentEnabled" to
                        preferences.caloriesAndMacrosPreference.isAutomaticCaloriesAdjustmentEnabled,
                "selectedEnergyUnitOfMeasure" to preferences.metricPreferences.energyUnit,
                "language" to user.language,
                "selectedLengthMeasurementSystem" to preferences.metricPreferences.lengthUnit,
                "selectedMassVolumeMeasurementSystem" to preferences.metricPreferences.massVolumeUnit,
                "shortcuts" to user.shortCuts.map { it.toFirebaseHashmap() },
                "stepsPreferences" to user.preferences?.stepsPreferences?.toHashMapFirebase(),
                "phaseStartDateUTC" to user.diet.phaseStartDateUTC,
                "defaultLifestyleLevel" to user.preferences?.exercisePreferences?.defaultLifestyleLevel,
                "lifestyleSetting" to user.preferences?.exercisePreferences?.lifestyleSetting,
                "targetCaloriesConfiguration" to user.preferences?.caloriesAndMacrosPreference?.targetCaloriesConfiguration
            )

            appInstanceId?.let { userPreferencesFlat["appInstanceId"] = it }
            // The user write goes first, but the Response returned by this method is decided only
            // by the preferences write that follows.
            remoteSaver.updateUser(user, "UpdateUserPreferencesRemoteUseCase")
            val response2 = remoteSaver.updatePreferences(userPreferencesFlat, false)
            return when (response2) {
                is Response.Success -> {
                    val data = response2.data
                    // Follow-up work for the updated date runs in the background.
                    CoroutineScope(Dispatchers.IO).launch {
                        // The coroutine runs in its own IO scope, so the method returns Success
                        // without waiting for the sync, and a sync failure does not change the
                        // returned Response.
                        localRepository.launchSync(date, "UpdateUserPreferencesUseCase")
                    }

                    return Response.Success(data)
                }

                is Response.Error -> {
                    // No background sync is started when the preferences write fails.
                    return response2
                }
            }
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }
}
