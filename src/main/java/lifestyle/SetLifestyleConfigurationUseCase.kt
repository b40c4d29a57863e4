/*
 * Moves a user's lifestyle setting over to a saved lifestyle exercise and recalculates the calorie
 * targets that depend on it. The single invoke call does the work in a fixed order. It clears
 * local records from today onward and saves the exercise. It then reads the record for the given
 * date and edits the passed User's preferences in place. After that it recomputes calories and
 * macros, refetches history and reads the record again. Finally it pushes the settings and returns
 * the same User with the second record. Any exception thrown inside the outer try comes back as
 * Response.Error.
 */
package lifestyle

import android.content.Context
import android.util.Log

import app.health.settings.HealthConnectSettingsManager
import app.meal.ExerciseLevel
import app.meal.HealthSyncType
import app.sync3.DailyRecordRepository2
import app.sync3.UserRepository2
import app.dailyrecord.validation.UserPreferencesUpdater
import app.dailyrecord2.AppHelpers
import app.notifications4.DateUtils
import app.ui.callbacks3.LifeStyle
import app.ui.callbacks3.LifestyleSource

import com.facebook.appevents.m_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.LifestyleExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Date

import javax.inject.Inject

class SetLifestyleConfigurationUseCase @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val healthConnectSettingsManager: HealthConnectSettingsManager,
    private val healthConnectRepository: DailyRecordRepository2,
    private val preferencesRepository: UserRepository2,
    private val dailyRecordUpdater: UserPreferencesUpdater,
    ) {

    suspend operator fun invoke(
        lifestyleExercise: LifestyleExercise,
        date: Date,
        user: User
    ): Response<Pair<User, DailyRecord>> {

        try {

            // Returns an error before anything is deleted or saved when the exercise's raw level
            // equals LifeStyle.DefaultLifestyle.value.
            if(lifestyleExercise.defaultLifestyleLevelRaw==LifeStyle.DefaultLifestyle.value){
                return Response.Error(Failure.ErrorWithMessage("is not default exerecise"))
            }

            // The cutoff is the start of the current day, not the date argument, and a failed
            // delete is only logged, so the flow still continues.
            try {
                val temp = Date()
                val today = DateUtils.startOfDay(temp)

                healthConnectRepository.localStore.deleteFrom(today)

            } catch (error: Exception) {
                Log.e("RECURRENT_EXERCISES", "FAIL", error)
            }

                healthConnectRepository.saveLifestyleExercise(lifestyleExercise)

                val modelDailyRecordResponse = healthConnectRepository.getDailyRecord(date)
                // An error from this first read stops the flow, but the exercise has already been
                // saved and today's local records deleted by then.
                val modelDailyRecord = when (modelDailyRecordResponse) {
                    is Response.Success -> modelDailyRecordResponse.data!!
                    is Response.Error -> return Response.Error(modelDailyRecordResponse.failure)
                }

                // These changes go straight into the caller's User object, and so does every later
                // preferences change; the same object is returned at the end.
                user.preferences!!.exercisePreferences.lifestyleSetting = LifestyleSource.HEALTH_CONNECT.value
                user.preferences!!.exercisePreferences.defaultLifestyleLevel = lifestyleExercise.defaultLifestyleLevelRaw

                // The target calories configuration is rebuilt with the exercise's burnedCalories
                // passed as the NEAT value; the rest of the calories preference is kept through
                // copy.
                user.preferences = user.preferences?.copy(
                    caloriesAndMacrosPreference = user.preferences!!.caloriesAndMacrosPreference.copy(
                        targetCaloriesConfiguration = user.updatingTdeeWithUserValues(neat = lifestyleExercise.burnedCalories)))

                val healthSyncType = user.preferences!!.exercisePreferences.healthSyncType
                // SYNC_NEAT clears the sync type and falls back to the EASY exercise level;
                // SYNC_ALL (exercises and NEAT) keeps only exercise sync. Any other value is left as is.
                if (healthSyncType == HealthSyncType.SYNC_NEAT.value) {
                    user.preferences!!.exercisePreferences.healthSyncType = null
                    user.preferences!!.exercisePreferences.setting = ExerciseLevel.EASY.levelValueString
                } else if (healthSyncType == HealthSyncType.SYNC_ALL.value) {
                    user.preferences!!.exercisePreferences.healthSyncType = HealthSyncType.SYNC_EXERCISES.value
                }

                // Both lifestyle sync and lifestyle add-goal are switched off in the settings
                // manager.
                healthConnectSettingsManager.setLifestyleSync(false)
                healthConnectSettingsManager.setLifestyleAddGoal(false)

                // Base calories are worked out before goal calories, and both use the first record
                // read. Macros are then recalculated from the updated preferences.
                user.preferences!!.caloriesAndMacrosPreference.calculateBaseCalories(user, modelDailyRecord, context)
                user.preferences!!.caloriesAndMacrosPreference.calculateGoalCalories(user, modelDailyRecord)

                CaloriesAndMacrosPreferences.recalculateMacros(user, context = context)

                // History is refetched from the given date onward, so the second read below can
                // return a different target.
                AppHelpers.fetchHistory(
                    dailyRecordRepository = healthConnectRepository,
                    user = user,
                    fromDate = date
                )

                val newModelDailyRecordResponse = healthConnectRepository.getDailyRecord(date)
                // Unlike the first read, a failure here gives null rather than an early return.
                val newModelDailyRecord = when (newModelDailyRecordResponse) {
                   is Response.Success -> newModelDailyRecordResponse.data
                   is Response.Error -> null

                }

                // The old target comes from the record read before recalculation. The new one may
                // be null when the second read failed, and it is passed to the variation log as it
                // is.
                val oldTargetCalories = modelDailyRecord.mealProgress.targetCalories
                val newTargetCalories = newModelDailyRecord?.mealProgress?.targetCalories
                m_2.logCalorieTargetVariation(
                    context,
                    "SetLifestyleConfigurationUseCase",
                    oldTargetCalories,
                    newTargetCalories
                )

                // Only these two fields are sent. A healthSyncType cleared by the SYNC_NEAT branch
                // is sent as a null value, which a HashMap allows.
                val updates = hashMapOf<String, Any?>(
                    "ejercicioConfig" to user.preferences!!.exercisePreferences.setting,

                    "healthSyncType" to user.preferences!!.exercisePreferences.healthSyncType
                )

                preferencesRepository.updateUserSettings(updates, immediate = false)

            // This call receives the user after all the in-place changes above.
            dailyRecordUpdater.updateUserPreferences(user, date)

                 Log.d(
                     "Lifestyle",
                     """
                        defaultLifestyleLevel = ${user.preferences?.exercisePreferences?.defaultLifestyleLevel}
                        lifestyleSetting = ${user.preferences?.exercisePreferences?.lifestyleSetting}
                        healthSyncType = ${user.preferences?.exercisePreferences?.healthSyncType}
                        exerciseConfig = ${user.preferences?.exercisePreferences?.setting}
                    """.trimIndent()
                 )
                // If the second read gave null, the !! throws here. That happens after the
                // settings and preferences were already pushed, and the outer catch turns it into
                // Response.Error.
                return Response.Success(user to newModelDailyRecord!!)
            } catch (e: Exception) {
                return Response.Error(e)
            }
    }

    }
