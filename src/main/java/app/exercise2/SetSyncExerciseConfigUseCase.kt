package app.exercise2

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.chat.PremiumComposables
import app.dailyrecord.validation.UserPreferencesUpdater
import app.dailyrecord2.AppHelpers
import app.meal.ExerciseLevel
import app.meal.HealthSyncType
import app.meal.PhysicalActivityLevel
import app.migrations.AppPreferences
import app.notifications4.DateUtils
import app.sync3.DailyRecordRepository2
import app.sync3.HealthConnectRepository
import app.sync3.UserRepository2
import app.ui.callbacks3.LifeStyle
import app.ui.callbacks3.LifestyleSource
import com.facebook.appevents.m_2 as AbstractBarcodeEncoder
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.LifestyleExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import lifestyle.SetLifestyleConfigurationUseCase
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Use case to configure the synchronization of health exercises with Health Connect.
 *
 * This class handles the configuration of "Neat" and exercise synchronization,
 * update calorie goals, manage the user's lifestyle and synchronize the
 * corresponding health data.
 *
 * @property exerciseRepository Repository to handle exercises and neat.
 * @property userRepository Repository used for managing the logged-in user.
 * @property context Android context used for preferences and updates.
 * @property dataStore store to update user preferences.
 * @property syncRepository Repository used to synchronize information with Health Connect.
 * @property exerciseSaver Use case to configure both exercise and Neat lifestyle.
 */
class SetSyncExerciseConfigUseCase @Inject constructor(
    private val exerciseRepository: DailyRecordRepository2,
    val userRepository: UserRepository2,
    @ApplicationContext private val context: Context,
    private val dataStore: UserPreferencesUpdater,
    private val syncRepository: HealthConnectRepository,
    private val sharedPreferences: AppPreferences,
    private val exerciseSaver: SetLifestyleConfigurationUseCase
) {

    /**
     * Sets the synchronization type of exercises and/or Neat with Health Connect.
     *
     * This method:
     * - Clears existing exercises if synchronizing new ones.
     * - Clears Neat before refreshing it.
     * - Updates the lifestyle according to user preferences.
     * - Recalculates calories and macros.
     * - Synchronizes the first initial values of Health Connect.
     * - Sets a default lifestyle level if none is configured.
     *
     * @param healthSyncType Synchronization type (`EXERCISES`, `NEAT`, `EXERCISES_AND_NEAT` or `ALL`).
     * @param date Date on which synchronization is applied.
     * @return [Response.Success] with the updated `Pair<User, DailyRecord>` or
     * [Response.Error] if an error occurs.
     */
    suspend operator fun invoke(healthSyncType: String, date: Date): Response<Pair<User, DailyRecord>> {
        return try {

            // The raw strings "exercises" and "exercisesAndNeat" are compared as well as the enum
            // values; SYNC_ALL counts only toward Neat here, so "all" alone does not clear
            // exercises or zero eat.
            val isSyncExercise = healthSyncType == "exercises" || healthSyncType == "exercisesAndNeat"
            val isSyncNeat = healthSyncType == "neat" || healthSyncType == HealthSyncType.SYNC_ALL.value()

            // Clear exercise
            if(isSyncExercise)
                exerciseRepository.refreshExercises(date)

            // Clear neat on this date
            if(isSyncNeat) {
                // A failure here is only logged so that the rest of the configuration still runs.
                try {
                    exerciseRepository.removeExercisesOn(date)
                } catch (e: Exception) {
                    Log.e("Lifestyle", "fail", e)
                }
            }

            // Reset neat to 0
            exerciseRepository.resetNeat(date)

            // A null user throws NullPointerException, which is returned as Response.Error.
            val user = userRepository.loadUser()!!

            val response = exerciseRepository.fetchDailyRecord(date)
            // Throws ClassCastException on an error response or NullPointerException on null data;
            // both end in the outer catch and return Response.Error.
            var dailyRecord = (response as Response.Success).data!!

            // Get and remove old neat activity exercise
            val neatType = "com.google.android.apps.fitness.eta.NEAT"
            // When exercises are synced, the platform Neat entry is dropped along with "Lifestyle"
            // entries; otherwise only "Lifestyle" entries go. This edits the in-memory record used
            // for the calorie recalculation below.
            dailyRecord.exercises.removeIf {
                if(isSyncExercise)
                    it.exerciseType == neatType || it.exerciseType == "Lifestyle"
                else
                    it.exerciseType == "Lifestyle"
            }

            // Both flags are read before line 121 overwrites healthSyncType, so they compare the
            // stored type with the previous one; true means the previous setting did not already
            // cover exercises (or Neat) through a single-type or "all" sync.
            val changeExerciseSync = user.preferences!!.exercisePreferences.healthSyncType != HealthSyncType.SYNC_EXERCISES.value() && user.preferences!!.exercisePreferences.healthSyncType != HealthSyncType.SYNC_ALL.value()
            val changeNeatSync = user.preferences!!.exercisePreferences.healthSyncType != HealthSyncType.SYNC_NEAT.value() && user.preferences!!.exercisePreferences.healthSyncType != HealthSyncType.SYNC_ALL.value()
            var resetLifeStyleIfNeed = false

            if(isSyncExercise){
                user.preferences!!.exercisePreferences.setting = ExerciseLevel.SYNC.value()
                user.preferences!!.exercisePreferences.isStrength = false
                user.preferences!!.exercisePreferences.phyisicalActivityLevel = PhysicalActivityLevel.UNKNOWN.value()
            }

            user.preferences!!.exercisePreferences.healthSyncType = healthSyncType

            // This block runs only when caloriesAndMacrosPreference and
            // targetCaloriesConfiguration are both non-null; otherwise the lifestyle fields and
            // resetLifeStyleIfNeed stay unchanged.
            user.preferences?.let { prefs ->
                prefs.caloriesAndMacrosPreference?.let { caloriesPrefs ->
                    caloriesPrefs.targetCaloriesConfiguration?.let { cal ->

                        // Neat is plus in our calculation but with this option we don't subtract neat from burned calories
                        val neat = if(isSyncNeat) 0.0 else cal.neat

                        // update life style if nedded
                        if(isSyncNeat) {
                            user.preferences?.exercisePreferences?.lifestyleSetting = LifestyleSource.HEALTH_CONNECT.value
                            user.preferences?.exercisePreferences?.defaultLifestyleLevel = null
                        }

                        // If we disable NEAT option we have to set LifeStyleLevel to MOSTLY_SITTING as default
                        resetLifeStyleIfNeed = user.preferences?.exercisePreferences?.defaultLifestyleLevel.isNullOrEmpty() && !isSyncNeat

                        // Update tdee calculation
                        user.preferences = user.preferences?.let { prefs ->
                            prefs.copy(
                                caloriesAndMacrosPreference = prefs.caloriesAndMacrosPreference.copy(
                                    targetCaloriesConfiguration = user.updatingTdeeWithUserValues(eat = if(isSyncExercise) 0.0 else cal.eat, neat = neat)
                                )
                            )
                        }

                    }
                }
            }


            // Recalculate calories with neat subtraction --> (eat + neat)
            val beforeCalories = user.preferences?.caloriesAndMacrosPreference?.caloriesGoal
            // Base calories must be recalculated before the goal, and macros after it, since each
            // step reads the previous result.
            user.preferences!!.caloriesAndMacrosPreference.calculateBaseCalories(user, dailyRecord, this.context) // recalculate calories goal with neat or eat subtraction
            user.preferences!!.caloriesAndMacrosPreference.calculateGoalCalories(user, dailyRecord)
            CaloriesAndMacrosPreferences.recalculateMacros(user, context = this.context) // recalculate macros with new calories goal
            val afterCalories = user.preferences?.caloriesAndMacrosPreference?.caloriesGoal
            logCalorieVariation(beforeCalories,afterCalories,healthSyncType)

            AppHelpers.fetchHistory(
                exerciseRepository, user, date
            )

            val responseDailyRecord = exerciseRepository.fetchDailyRecord(date)
            // A safe cast here, unlike line 100: a failed re-fetch only makes calTargetAfter null
            // instead of aborting.
            val dailyRecordResponse = (responseDailyRecord as? Response.Success<DailyRecord?>)?.data

            // Checking calorie variations
            val calTargetBefore = dailyRecord.mealProgress.targetCalories
            val calTargetAfter = dailyRecordResponse?.mealProgress?.targetCalories
            AbstractBarcodeEncoder.logCalorieTargetVariation(
                this.context,
                "SetSyncExerciseConfigUseCase",
                calTargetBefore,
                calTargetAfter
            )

            if(user.isPremium){

                // Launched without being awaited, so it may finish after this method returns.
                CoroutineScope(Dispatchers.IO).launch(block = SyncSedentaryConfigLambda(this, user, healthSyncType, date))

                val today = DateUtils.startOfDay(Date())

                // Fetch windows are reset to today only when this kind of sync is newly turned on;
                // re-selecting a type that already synced it keeps the existing start and
                // last-fetch dates.
                if(changeExerciseSync && healthSyncType != HealthSyncType.SYNC_NEAT.value()){
                    val todayText = DateUtils.formatDateTime(today)
                    sharedPreferences.setLastHealthConnectFetchSynchronizationExercises(todayText)
                    sharedPreferences.setFirstHealthConnectFetchSynchronizationExercises(todayText)
                }

                if(changeNeatSync && healthSyncType != HealthSyncType.SYNC_EXERCISES.value()){
                    val todayText = DateUtils.formatDateTime(today)
                    sharedPreferences.setLastHealthConnectFetchSynchronizationNeat(todayText)
                    sharedPreferences.setFirstHealthConnectFetchSynchronizationNeat(todayText)
                }

                // Reached for premium users only; for other users the sync dates and the synced
                // mark are left unchanged.
                syncRepository.markSynced()
            }

            if(resetLifeStyleIfNeed) {

                // Throws if targetCaloriesConfiguration is null, which the outer catch turns into
                // Response.Error after the earlier steps have already been saved.
                val cals = user.preferences!!.caloriesAndMacrosPreference.targetCaloriesConfiguration!!.bmr
                val neat = PremiumComposables.scaleByActivityLevel(
                    LifeStyle.MOSTLY_SITTING,
                    cals
                )

                // Stamped with the current time rather than the date parameter, so the default
                // lifestyle applies from now on.
                val lifestyleExerciseDest = LifestyleExercise(id = 0,
                    title = "",
                    message = "",
                    date = Date(),
                    isSync = false,
                    calories = neat,
                    lifestyleId = LifeStyle.MOSTLY_SITTING.id
                )

                exerciseSaver.invoke(lifestyleExerciseDest, Date(), user)
            }

            // Re-fetched so that the returned record includes the lifestyle saved above and the
            // history fetch.
            val changesResponse = exerciseRepository.fetchDailyRecord(date)

            return when (changesResponse) {
                is Response.Success -> Response.Success(Pair(user,changesResponse.data!!))
                is Response.Error -> Response.Error(changesResponse.failure)
            }

        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    private fun logCalorieVariation(
        beforeCalories: Double?,
        afterCalories: Double?,
        healthSyncType: String
    ) {
        // Nothing is logged unless both the previous and the new goal are present.
        if (beforeCalories == null || afterCalories == null) return
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString("before_caloriesGoal", beforeCalories.toString())
        bundle.putString("after_caloriesGoal", afterCalories.toString())
        bundle.putString("healthSyncType", healthSyncType ?: "")

        firebaseAnalytics.logEvent("setSynExercise_calories", bundle)

        Log.d("setSynExercise_calories", "before_caloriesGoal -> $beforeCalories")
        Log.d("setSynExercise_calories", "after_caloriesGoal -> $afterCalories")
        Log.d("setSynExercise_calories", "healthSyncType -> $healthSyncType")
    }

    /** The preferences updater ([dataStore]) under the name SyncSedentaryConfigLambda reads. */
    val userProfileUpdater: UserPreferencesUpdater get() = dataStore

    /** The Health Connect repository the sync goes through ([syncRepository]), for the one-time sync (SyncRunner). */
    val healthConnectRepository: HealthConnectRepository get() = syncRepository
}
