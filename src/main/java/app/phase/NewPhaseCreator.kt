/*
 * Starts a new plan phase for the current user from onboarding answers. It fetches the stored user
 * and builds new water, exercise and calories/macros preferences, a new diet, birthday, height and
 * gender; most fields fall back to the stored value when the answer is null. It then writes the
 * updated user and preferences, records a new weight, and refreshes the daily records from today.
 * The whole sequence runs in one try block, so the first exception skips every later step, and
 * earlier writes and flags are not undone. The exception is then logged and reported, not
 * rethrown.
 */
package app.phase

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.backup.BackupManager2
import app.chat.PremiumComposables
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.dailyrecord2.AppHelpers
import app.health.settings.HealthConnectSettingsManager
import app.meal.DataSource
import app.meal.AppColors as DietType
import app.meal.ExerciseLevel
import app.meal.HealthSyncType
import app.meal.PhysicalActivityLevel
import app.migrations.AppPreferences
import app.notifications4.DateUtils
import app.onboarding.OnboardingNewFlowData
import app.onboarding.weight.AccountRepository
import app.sync3.CheckInRepository
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.UserRepository2
import app.ui.callbacks3.LifeStyle
import app.units.toMilliliters
import app.coroutines.saveWeight
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.WaterPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.baseCalories_2
import java.util.ArrayList
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the repositories, settings manager and preferences that createNewPhase needs; it keeps no
 * mutable state of its own, so each call starts again from the freshly fetched user.
 */
class NewPhaseCreator(
    val repository: UserRepository2,
    private val dailyRecordRepository: DailyRecordRepository2,
    val userStore: DailyRecordSync,
    private val localStore: BackupManager2,
    accountRepository: AccountRepository,
    private val healthConnectSettingsManager: HealthConnectSettingsManager,
    private val sharedPreferences: AppPreferences,
    private val userUpdater: CheckInRepository,
    private val context: Context
) {

    /**
     * Every message shares the logcat tag NEW_PHASE_TAG, with the step name in brackets; for
     * example, tag "FLAGS" and message "x" log as "[FLAGS] x".
     */
    fun logPhase(tag: String, message: String) {
        Log.d("NEW_PHASE_TAG", "[$tag] $message")
    }

    /**
     * Suspends while fetching and writing, and returns Unit whether it succeeds or fails. Its
     * precondition is that a current user exists and has preferences with exercise and calories
     * sections; otherwise a !! further down throws and the catch block ends the run.
     */
    suspend fun createNewPhase(onboardingNewFlowData: OnboardingNewFlowData) {
        try {
            // The analytics event is sent before anything is read, so it is recorded even when a
            // later step throws.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            firebaseAnalytics.logEvent("redoPlan2", Bundle())

            logPhase(
                "INPUT",
                buildString {
                    append("objective=${onboardingNewFlowData.objective}, ")
                    append("currentWeightInKg=${onboardingNewFlowData.currentWeightInKg}, ")
                    append("goalWeightInKg=${onboardingNewFlowData.goalWeightInKg}, ")
                    append("speed=${onboardingNewFlowData.speed}, ")
                    append("dietType=${onboardingNewFlowData.dietTypeValue?.value}, ")
                    append("lifestyle=${onboardingNewFlowData.lifestyleValue?.id}, ")
                    append("exerciseLevel=${onboardingNewFlowData.exerciseLevelValue?.value}, ")
                    append("exerciseType=${onboardingNewFlowData.exerciseLevelValue}, ")
                    append("strengthTraining=${onboardingNewFlowData.strengthTrainingValue}")
                }
            )

            // A null user throws NullPointerException here, which the catch block handles, so
            // nothing is changed in that case.
            val user = repository.fetchCurrentUser()!!
            logPhase(
                "CURRENT_USER",
                buildString {
                    append("userId=${user.userID}, ")
                    append("dietGoal=${user.diet.goal}, ")
                    append("initialWeight=${user.diet.initialWeight}, ")
                    append("targetWeight=${user.diet.targetWeight}, ")
                    append("velocity=${user.diet.weightChangeVelocity}, ")
                    append("massUnit=${user.preferences?.metricPreferences?.massVolumeUnit}, ")
                    append("activityLevel=${user.preferences?.exercisePreferences?.phyisicalActivityLevel}, ")
                    append("healthSyncType=${user.preferences?.exercisePreferences?.healthSyncType}")
                }
            )

            // When the legacy data or its onboardingLastData is null, macrosAndCaloriesData is
            // null and every calories and macros field below keeps its stored value.
            val baseCompleteData = onboardingNewFlowData.legacyResumeBaseCompleteData
            val macrosAndCaloriesData = baseCompleteData?.onboardingLastData?.macrosAndCaloriesData

            // Nullable weight. The water block dereferences it with !!, while the calories, diet
            // and weight steps fall back to stored values when it is null.
            val newWeightValue = onboardingNewFlowData.currentWeightInKg

            // --- WATER PREFERENCES ---
            var newWaterPrefs = user.preferences?.waterPreferences?.let { oldWater ->
                val defaultVolumeMl = if (
                    user.preferences!!.metricPreferences.massVolumeUnit == "imperial"
                ) 8.0.toMilliliters() else 250.0

                // The container type is reset to 0. The volume is set to 8.0 converted by
                // toMilliliters when the unit is "imperial", and to 250.0 ml otherwise. The
                // container count is recomputed from the unit, the new or stored gender, the
                // exercise level and the new weight; a null level or weight throws here. If the
                // user has no water preferences, newWaterPrefs stays null.
                oldWater.copy(
                    selectedContainerType = 0,
                    selectedContainerVolumeMl = defaultVolumeMl,
                    selectedNumberOfContainers = WaterPreferences.fetchNumberOfContainers(
                        volumeMetric = user.preferences!!.metricPreferences.massVolumeUnit,
                        gender = onboardingNewFlowData.gender?.value ?: user.gender,
                        phisicalActivity = onboardingNewFlowData.exerciseLevelValue!!.value,
                        weightForCaloriesCalculation = newWeightValue!!,
                        context = context
                    )
                )
            }

            // --- HEALTH CONNECT SYNC TYPE ---
            val lifestyle = onboardingNewFlowData.lifestyleValue
            val exerciseLevel = onboardingNewFlowData.exerciseLevelValue

            // A null lifestyle or exercise level counts as "not HEALTH_CONNECT". For example,
            // lifestyle HEALTH_CONNECT with level HEALTHCONNECT gives SYNC_ALL, lifestyle
            // HEALTH_CONNECT with any other level gives SYNC_NEAT, and level HEALTHCONNECT alone
            // gives SYNC_EXERCISES. When neither matches, the result is null, and that null is
            // written into the exercise preferences.
            val healthSyncType: String? = when {
                lifestyle == LifeStyle.HEALTH_CONNECT && exerciseLevel == PhysicalActivityLevel.HEALTHCONNECT -> HealthSyncType.SYNC_ALL.value
                lifestyle == LifeStyle.HEALTH_CONNECT && exerciseLevel != PhysicalActivityLevel.HEALTHCONNECT -> HealthSyncType.SYNC_NEAT.value
                lifestyle != LifeStyle.HEALTH_CONNECT && exerciseLevel == PhysicalActivityLevel.HEALTHCONNECT -> HealthSyncType.SYNC_EXERCISES.value
                else -> null
            }
            logPhase(
                "HEALTH_SYNC",
                "resolvedHealthSyncType=$healthSyncType from lifestyle=$lifestyle exercise=$exerciseLevel"
            )

            // This stays null when there are no stored exercise preferences, and the later !! then
            // throws. isStrength is true only for an explicit true answer; a null answer becomes
            // false, not the stored value.
            var newExercisePrefs = user.preferences?.exercisePreferences?.let { old ->
                val isStrength =
                    onboardingNewFlowData.strengthTrainingValue == true

                // The lifestyle answer is mapped through getSyncModeName, and the stored setting
                // is kept when there is no answer.
                val mappedLifestyleSyncSetting = onboardingNewFlowData.lifestyleValue?.let {
                    PremiumComposables.getSyncModeName(it)
                } ?: user.preferences?.exercisePreferences?.lifestyleSetting

                // The lifestyle id takes priority, with the stored default level as the fallback.
                val newDefaultLifestyleLevel = onboardingNewFlowData.lifestyleValue?.id
                    ?: user.preferences?.exercisePreferences?.defaultLifestyleLevel
                // There are three fallbacks: the answered level, then the stored level, then the
                // SENDENTARY level, so the result is never null.
                val newPhysicalActivityLevel = onboardingNewFlowData.exerciseLevelValue?.value
                    ?: user.preferences?.exercisePreferences?.phyisicalActivityLevel
                    ?: PhysicalActivityLevel.SENDENTARY.level

                // Only HEALTHCONNECT selects SYNC; every other level, including null, selects
                // EASY.
                val levelExercise =
                    if (onboardingNewFlowData.exerciseLevelValue == PhysicalActivityLevel.HEALTHCONNECT) ExerciseLevel.SYNC else ExerciseLevel.EASY

                old.copy(
                    isStrength = isStrength,
                    lifestyleSetting = mappedLifestyleSyncSetting,
                    defaultLifestyleLevel = newDefaultLifestyleLevel,
                    phyisicalActivityLevel = newPhysicalActivityLevel,
                    setting = levelExercise.value,
                    healthSyncType = healthSyncType
                )
            }

            // Each pair prints the stored value and then the new one, so the log shows exactly
            // what this phase changes.
            logPhase(
                "EXERCISE_PREFS",
                buildString {
                    append("isStrength ${user.preferences?.exercisePreferences?.isStrength} -> ${newExercisePrefs?.isStrength}, ")
                    append("lifestyleSetting ${user.preferences?.exercisePreferences?.lifestyleSetting} -> ${newExercisePrefs?.lifestyleSetting}, ")
                    append("defaultLifestyleLevel ${user.preferences?.exercisePreferences?.defaultLifestyleLevel} -> ${newExercisePrefs?.defaultLifestyleLevel}, ")
                    append("activityLevel ${user.preferences?.exercisePreferences?.phyisicalActivityLevel} -> ${newExercisePrefs?.phyisicalActivityLevel}, ")
                    append("healthSyncType ${user.preferences?.exercisePreferences?.healthSyncType} -> ${newExercisePrefs?.healthSyncType}")
                }
            )

            // --- CALORIES/MACROS ---
            var newCaloriesMacrosPrefs =
                user.preferences?.caloriesAndMacrosPreference?.let { old ->
                    old.copy(
                        macrosDistributionType = onboardingNewFlowData.dietTypeValue?.value
                            ?: user.preferences?.caloriesAndMacrosPreference?.macrosDistributionType
                            ?: DietType.RECOMMENDED.value,
                        weightForCaloriesCalculation = newWeightValue
                            ?: user.preferences?.caloriesAndMacrosPreference?.weightForCaloriesCalculation!!,
                        baseCalories = macrosAndCaloriesData?.baseCalories_2
                            ?: user.preferences?.caloriesAndMacrosPreference?.baseCalories!!,
                        caloriesGoal = macrosAndCaloriesData?.calories
                            ?: user.preferences?.caloriesAndMacrosPreference?.caloriesGoal!!,
                        proteinsGoal = macrosAndCaloriesData?.grProteinActualWeight
                            ?: user.preferences?.caloriesAndMacrosPreference?.proteinsGoal!!,
                        carbsGoal = macrosAndCaloriesData?.grCarbs
                            ?: user.preferences?.caloriesAndMacrosPreference?.carbsGoal!!,
                        fatsGoal = macrosAndCaloriesData?.grFat
                            ?: user.preferences?.caloriesAndMacrosPreference?.fatsGoal!!,
                        calorieDeficitPercentage = macrosAndCaloriesData?.getDeficiPercentageV2()
                            ?: user.preferences?.caloriesAndMacrosPreference?.calorieDeficitPercentage!!,
                        updatedMacrosDistributionDate = null,
                        targetCaloriesConfiguration = macrosAndCaloriesData?.targetCaloriesConfiguration
                    )
                }
            // In the copy above, each macro takes the onboarding value when present. Otherwise it
            // takes the stored value, whose !! throws if that is null too.
            // updatedMacrosDistributionDate is always cleared, and targetCaloriesConfiguration is
            // taken from the onboarding data even when it is null. The distribution falls back
            // twice, ending at RECOMMENDED.
            logPhase(
                "CALORIES_PREFS",
                buildString {
                    append("distribution ${user.preferences?.caloriesAndMacrosPreference?.macrosDistributionType} -> ${newCaloriesMacrosPrefs?.macrosDistributionType}, ")
                    append("weightForCalories ${user.preferences?.caloriesAndMacrosPreference?.weightForCaloriesCalculation} -> ${newCaloriesMacrosPrefs?.weightForCaloriesCalculation}, ")
                    append("baseCalories ${user.preferences?.caloriesAndMacrosPreference?.baseCalories} -> ${newCaloriesMacrosPrefs?.baseCalories}, ")
                    append("goalCalories ${user.preferences?.caloriesAndMacrosPreference?.caloriesGoal} -> ${newCaloriesMacrosPrefs?.caloriesGoal}, ")
                    append("protein ${user.preferences?.caloriesAndMacrosPreference?.proteinsGoal} -> ${newCaloriesMacrosPrefs?.proteinsGoal}, ")
                    append("carbs ${user.preferences?.caloriesAndMacrosPreference?.carbsGoal} -> ${newCaloriesMacrosPrefs?.carbsGoal}, ")
                    append("fats ${user.preferences?.caloriesAndMacrosPreference?.fatsGoal} -> ${newCaloriesMacrosPrefs?.fatsGoal}, ")
                    append("deficit ${user.preferences?.caloriesAndMacrosPreference?.calorieDeficitPercentage} -> ${newCaloriesMacrosPrefs?.calorieDeficitPercentage}")
                }
            )

            // --- DIET ---
            val newDiet = user.diet.copy(
                goal = onboardingNewFlowData.objective ?: user.diet.goal,
                targetWeight = onboardingNewFlowData.goalWeightInKg?.toDouble()
                    ?: user.diet.targetWeight,
                initialWeight = newWeightValue ?: user.diet.initialWeight,
                weightChangeVelocity = onboardingNewFlowData.speed ?: user.diet.weightChangeVelocity,
                creationDate = Date(),
                phaseStartDateUTC = DateUtils.convertToUtc(Date())
            )
            // In the new diet, the goal weight is converted to Double and, like the goal, velocity
            // and initial weight, keeps the stored value when unanswered. creationDate and
            // phaseStartDateUTC are always set to now, which starts the new phase today.
            logPhase(
                "DIET",
                buildString {
                    append("goal ${user.diet.goal} -> ${newDiet.goal}, ")
                    append("targetWeight ${user.diet.targetWeight} -> ${newDiet.targetWeight}, ")
                    append("velocity ${user.diet.weightChangeVelocity} -> ${newDiet.weightChangeVelocity}, ")
                    append("initialWeight ${user.diet.initialWeight} -> ${newDiet.initialWeight}, ")
                    append("creationDate=${newDiet.creationDate}")
                }
            )

            // --- OTHER FIELDS ---
            val birthday = onboardingNewFlowData.age?.let {
                // The birthday is derived from the age by going back from today. For example, an
                // age of 30 gives today's day and month 30 years earlier, not the user's real
                // birth date.
                val cal = java.util.Calendar.getInstance()
                cal.add(java.util.Calendar.YEAR, -it)
                cal.time
            } ?: user.birthday

            // The height in centimetres is rounded to the nearest whole number, so 172.6 becomes
            // 173 and 172.4 becomes 172.
            val newHeight = onboardingNewFlowData.heightInCm?.roundToInt() ?: user.height
            val newGender = onboardingNewFlowData.gender?.value ?: user.gender

            // --- COPY PREFERENCES ---
            val updatedPreferences = user.preferences?.copy(
                waterPreferences = newWaterPrefs,
                caloriesAndMacrosPreference = newCaloriesMacrosPrefs!!,
                exercisePreferences = newExercisePrefs!!,
            )

            // Only birthday, height, gender, diet and preferences are replaced; every other user
            // field is carried over from the fetched user.
            val updatedUser = user.copy(
                birthday = birthday,
                height = newHeight,
                gender = newGender,
                diet = newDiet,
                preferences = updatedPreferences
            )

            // The water values are logged only after the new user is built, but they reflect
            // newWaterPrefs exactly as computed earlier.
            logPhase(
                "WATER_PREFS",
                buildString {
                    append("containerVolume ${user.preferences?.waterPreferences?.selectedContainerVolumeMl} -> ${newWaterPrefs?.selectedContainerVolumeMl}, ")
                    append("containers ${user.preferences?.waterPreferences?.selectedNumberOfContainers} -> ${newWaterPrefs?.selectedNumberOfContainers}, ")
                    append("containerType ${user.preferences?.waterPreferences?.selectedContainerType} -> ${newWaterPrefs?.selectedContainerType}")
                }
            )

            // The flag is set before any repository write and is not reset in the catch block, so
            // it stays true even when a later step fails.
            sharedPreferences.isRedoPlan = true
            logPhase("FLAGS", "sharedPreferences.isRedoPlan=true")
            // Only premium users have the list on the updated user cleared, before that user is
            // saved further down.
            if (user.isPremium) {
                updatedUser.fenroMex.clear()
                logPhase("PREMIUM_RESET", "cleared user.fenroMex because user is premium")
            }
            // The stored list is set to null for every user, premium or not.
            sharedPreferences.setFenroMexUserList(null)
            logPhase("PREMIUM_RESET", "sharedPreferences.listFenroMex=null")
            // The last-update time is recorded before the weight and user writes that follow.
            repository.updateLastUserUpdate(Date())

            logPhase("WEIGHT", "cleared weights for current phase before inserting new current weight")
            // The id is built from the current time and the user id. The value is the new weight
            // or, when that is null, the diet's initial weight, which already fell back to the
            // stored initial weight. The date is stored in UTC, with an empty list and the DRALETO
            // source.
            val weightModel = WeightModel(
                WeightModel.generateWeightID(Date(), updatedUser.userID),
                user.userID,
                newWeightValue ?: updatedUser.diet.initialWeight,
                DateUtils.convertToUtc(Date()),
                ArrayList(),
                DataSource.DRALETO.value
            )
            logPhase(
                "WEIGHT",
                "inserting weightModel uid=${weightModel.uid}, value=${weightModel.value}, source=${weightModel.source}"
            )
            // The same model is converted twice and passed to the repository and to the top-level
            // saveWeight, so a weight entry exists through both paths.
            repository.insertWeight(weightModel.toWeight())
            saveWeight(repository, weightModel.toWeight())

            logPhase("WEIGHT", "inserted local+remote weight for userId=${updatedUser.userID}")
            // The cast throws ClassCastException if the manager returns another type; the catch
            // block handles it, and the user has not been saved at that point.
            val healthConnectSettings =
                healthConnectSettingsManager.getDataOnce() as HealthConnectPrefs

            // This is true only when the level is HEALTHCONNECT and at least one of the two
            // add-to-goal switches is off. For example, exercise on and lifestyle off with
            // HEALTHCONNECT gives true, and both on gives false.
            val canUpdateHealthConnectPreferences =
                (!healthConnectSettings.isExerciseAddToGoalEnabled &&
                        onboardingNewFlowData.exerciseLevelValue == PhysicalActivityLevel.HEALTHCONNECT) ||
                        (!healthConnectSettings.isLifestyleAddToGoalEnabled &&
                                onboardingNewFlowData.exerciseLevelValue == PhysicalActivityLevel.HEALTHCONNECT)

            logPhase(
                "HEALTH_CONNECT_SETTINGS",
                "exerciseAddToGoal=${healthConnectSettings.isExerciseAddToGoalEnabled}, " +
                        "lifestyleAddToGoal=${healthConnectSettings.isLifestyleAddToGoalEnabled}, " +
                        "canUpdateHealthConnectPreferences=$canUpdateHealthConnectPreferences"
            )
            // The order is fixed: first the user, then its preferences, then createPhase, then the
            // history and daily-record refresh, which reads updatedUser. Null preferences throw at
            // the !! on the next line after the user has already been saved.
            repository.updateUser(updatedUser, "NewPhaseCreationUseCase")
            repository.saveUserPreferences(updatedUser.preferences!!)
            userUpdater.createPhase()
            logPhase("LOCAL_USER_UPDATE", "updated user locally for userId=${user.userID}")
            // The history is fetched starting from today for the updated user, with
            // updateDailyRecord set to true, so today's record uses the new plan.
            AppHelpers.fetchHistory(
                dailyRecordRepository = dailyRecordRepository,
                user = updatedUser,
                fromDate = Date(),
                updateDailyRecord = true
            )
            logPhase(
                "DAILY_RECORD",
                "updated daily record preferences for date=${Date()}, force=true, requireInsertExercises=true"
            )
            // This runs after fetchHistory, so the preferences are synced once today's record has
            // been refreshed.
            dailyRecordRepository.syncDailyRecordPreferences()
            logPhase("DAILY_RECORD", "executed newPhaseDeleteExercise()")
            CoroutineScope(Dispatchers.Default).launch {
            }
        } catch (e: Exception) {
            // Any Exception ends the run here. It is logged, printed and recorded in Crashlytics,
            // but not rethrown, so the caller cannot tell whether the phase was fully created.
            logPhase("ERROR", "message=${e.message}")
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
