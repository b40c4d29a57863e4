/*
 * Repairs a user's daily nutrition targets and returns the latest stored daily record with a flag
 * that says whether anything was rewritten. CaloriesAndMacrosValidator runs two checks, each only
 * while the device reports a known connection. The first rebuilds a single record whose calorie
 * target is below 50. The second rewrites macro targets across a date range when the incoming
 * record's macros did not match its calories. Both checks write the recomputed goals into the
 * user's preferences, update the records in DailyRecordRepository and start syncs through
 * DailyRecordSync.
 */
package app.sync

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.format.SupportHelper
import app.notifications4.DateUtils
import app.sync3.DailyRecordRepository
import app.sync3.DailyRecordSync
import app.sync3.UserRepository2
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state of its own between calls: every value comes from the injected repositories, the
 * helper and the user passed in.
 */
class CaloriesAndMacrosValidator(
    private val dailyRecordRepository: DailyRecordRepository,
    private val draletoUtilsRefactor: SupportHelper,
    private val userRepository: UserRepository2,
    private val context: Context,
    val recordSource: DailyRecordSync
) {
    /**
     * Returns (record, true) when a repair ran, (input record, false) when none was needed, and
     * (null, false) when any step throws.
     */
    suspend fun validateIntegrity(dailyRecordNew: DailyRecord, user: User): Pair<DailyRecord?, Boolean> {
        return try {
            var result = false
            // Taken before any repair, so the second check acts on the record as it arrived, even
            // if the first check has since changed it.
            val isCaloriesConsistent = dailyRecordNew.isMacroConsistentWithCalories()
            val preferences = userRepository.appPreferences
            var dailyRecord = dailyRecordNew

            // Null when cycling is absent or disabled. Every recalculateMacros call below then
            // gets no day data and updatePreferenceGoals = true.
            val calorieCyclingConfig = user.preferences?.caloriesAndMacrosPreference?.calorieCycling?.takeIf { it.isEnabled }

            // Connectivity is asked again before the second check, so each block is skipped on its
            // own when the device is offline.
            if(draletoUtilsRefactor.isConnectedViaKnownTransport()) {
                // A target of 49 or 0 triggers the rebuild, while 50 does not.
                if (dailyRecordNew.mealProgress.targetCalories < 50) {
                    FirebaseAnalytics.getInstance(context).logEvent("validateLowCalories", Bundle())
                    println("targetCalories44 "+dailyRecordNew.mealProgress.targetCalories)

                    // Base calories are computed only when they are still exactly 0.0. An existing
                    // base is kept and only the goal is recomputed from it.
                    if (user.preferences!!.caloriesAndMacrosPreference.baseCalories == 0.0) {
                        user.preferences!!.caloriesAndMacrosPreference.calculateBaseCalories(
                            user,
                            dailyRecordNew, context
                        )
                    }
                    user.preferences!!.caloriesAndMacrosPreference.calculateGoalCalories(
                        user,
                        dailyRecordNew
                    )

                    // The macros are computed from the record's target as it stands here, before
                    // the next lines replace that target with the preference goal.
                    val (targetProteins, targetCarbs, targetFat) = CaloriesAndMacrosPreferences.recalculateMacros(
                        user,
                        targetCalories = dailyRecordNew.mealProgress.targetCalories,
                        context = context,
                        calorieCyclingData = calorieCyclingConfig?.dayDataFor(dailyRecordNew.realRegistrationDate),
                        updatePreferenceGoals = calorieCyclingConfig == null
                    )
                    // Reads the goal that calculateGoalCalories has just stored in the
                    // preferences.
                    dailyRecordNew.mealProgress.targetCalories = user.preferences!!.caloriesAndMacrosPreference.caloriesGoal
                    dailyRecordNew.mealProgress.targetProteins = targetProteins
                    dailyRecordNew.mealProgress.targetCarbs = targetCarbs
                    dailyRecordNew.mealProgress.targetFats = targetFat

                    // Runs after the target was replaced, so fiber, sugars, sodium, salt and fat
                    // limits follow the new goal.
                    val extraMacros = DailyRecordModel.calculateExtraMacros(user, dailyRecordNew.mealProgress.targetCalories)

                    dailyRecordNew.mealProgress.targetFiber = extraMacros.targetFiber
                    dailyRecordNew.mealProgress.targetSugars = extraMacros.targetSugars
                    dailyRecordNew.mealProgress.targetSodium = extraMacros.targetSodium
                    dailyRecordNew.mealProgress.targetSalt = extraMacros.targetSalt
                    dailyRecordNew.mealProgress.targetSaturatedFats = extraMacros.targetSaturatedFats
                    dailyRecordNew.mealProgress.targetTransFat = extraMacros.targetTransFats

                    //actualiza prefs
                    CaloriesAndMacrosPreferences.recalculateMacros(
                        user,
                        context = context
                    )
                    // Values are read after the recalculateMacros call without a target override,
                    // which refreshes the preference goals before they are sent.
                    val macrosMapPrefs = hashMapOf<String, Any>(
                        "grCarb" to user.preferences!!.caloriesAndMacrosPreference.carbsGoal,
                        "grProt" to user.preferences!!.caloriesAndMacrosPreference.proteinsGoal,
                        "grFat" to user.preferences!!.caloriesAndMacrosPreference.fatsGoal,
                        "calBase" to user.preferences!!.caloriesAndMacrosPreference.baseCalories,
                        "deficitPorcentaje" to user.preferences!!.caloriesAndMacrosPreference.calorieDeficitPercentage,
                        "calTarget" to user.preferences!!.caloriesAndMacrosPreference.caloriesGoal
                    )
                    userRepository.updateCaloriesandMacrosPreferences(macrosMapPrefs)

                    // Persists the same User object that the calls above changed in place.
                    userRepository.updateCurrentUser(user,"ValidateIntegrityCaloriesAndMacrosUseCase")

                    println("newUpdated "+dailyRecordNew.mealProgress.targetCalories)
                    // The record is written first. Then a sync for its date is started in a new
                    // Main-dispatcher scope that is not awaited, so this method goes on at once.
                    dailyRecordRepository.updateDailyRecords(listOf(dailyRecordNew))

                    (CoroutineScope(Dispatchers.Main)).launch(block = {
                        recordSource.launchSync(DateUtils.parseRegistrationDate(dailyRecordNew.realRegistrationDate), "validate_integrity_calories_and_macros")
                    })

                    result = true

                    // Re-reads the stored copy. A response that is not Success, or a null record,
                    // throws here and ends in the outer catch with (null, false).
                    dailyRecord = (dailyRecordRepository.fetchDailyRecord(dailyRecordNew.dailyRecordID) as Response.Success<DailyRecord?>).data!!
                }
            }

            if(draletoUtilsRefactor.isConnectedViaKnownTransport()) {
                if (!isCaloriesConsistent) {
                    try {
                        // The user returned is not used. A missing user only cuts the method
                        // short, keeping what the first check produced.
                        userRepository.getCurrentUser() ?: return Pair(dailyRecord, result)
                        Log.d("startValidate",Date().toString())
                        FirebaseAnalytics.getInstance(context).logEvent("validateIntegrityMacros", Bundle())
                        // The window runs from 30 days back to 1000 days ahead, widened to start
                        // and end of day.
                        val startDate = DateUtils.addDays(-30, Date())
                        val endDate = DateUtils.addDays(1000, Date())
                        val response = dailyRecordRepository.fetchRecordsInRange(
                            false,
                            DateUtils.startOfDay(startDate),
                            DateUtils.endOfDay(endDate)
                        )
                        val dailyRecordsFromDateRange = (response as Response.Success<List<DailyRecord>>).data

                        val wrongDailyRecordsFromDateRange = ArrayList<DailyRecord>()

                        // A record is wrong when its macro calories fall outside ±25% of its calorie target
                        dailyRecordsFromDateRange.forEach { record ->
                            val isMacrosConsistent =
                                (record.mealProgress.targetProteins * 4 + record.mealProgress.targetCarbs * 4 + record.mealProgress.targetFats * 9)
                            // For a 2000 kcal target the band is 1500–2500. 150 g protein, 200 g
                            // carbs and 60 g fat give 600 + 800 + 540 = 1940 kcal, so that record
                            // is kept.
                            val targetCaloriesTop = record.mealProgress.targetCalories * 1.25
                            val targetCaloriesLow = record.mealProgress.targetCalories * 0.75
                            // The comparisons are strict, so exactly 1500 or 2500 counts as wrong.
                            // A record with a target of 0 is always wrong, because the macros
                            // cannot be both above and below 0.
                            if (!(targetCaloriesTop > isMacrosConsistent && targetCaloriesLow < isMacrosConsistent))
                                wrongDailyRecordsFromDateRange.add(record)
                        }
                        println("------------------ WRONG DAILY RECORDS ${wrongDailyRecordsFromDateRange.size} -------------------")

                        // Preference goals are refreshed and saved with the same six keys as the
                        // first check, before the records are rewritten.
                        CaloriesAndMacrosPreferences.recalculateMacros(
                            user,
                            context = context
                        )
                        val macrosMapPrefs = hashMapOf<String, Any>(
                            "grCarb" to user.preferences!!.caloriesAndMacrosPreference.carbsGoal,
                            "grProt" to user.preferences!!.caloriesAndMacrosPreference.proteinsGoal,
                            "grFat" to user.preferences!!.caloriesAndMacrosPreference.fatsGoal,
                            "calBase" to user.preferences!!.caloriesAndMacrosPreference.baseCalories,
                            "deficitPorcentaje" to user.preferences!!.caloriesAndMacrosPreference.calorieDeficitPercentage,
                            "calTarget" to user.preferences!!.caloriesAndMacrosPreference.caloriesGoal
                        )
                        userRepository.updateCaloriesandMacrosPreferences(macrosMapPrefs)

                        val recordsRecalculated = mutableListOf<DailyRecord>()

                        // Each wrong record keeps its calorie target, and its three macro targets
                        // are recomputed from that target and its own date's cycling day data.
                        wrongDailyRecordsFromDateRange.forEach { record ->
                            val (newProteins, newCarbs, newFats) = CaloriesAndMacrosPreferences.recalculateMacros(
                                user,
                                targetCalories = record.mealProgress.targetCalories,
                                context = context,
                                calorieCyclingData = calorieCyclingConfig?.dayDataFor(record.realRegistrationDate),
                                updatePreferenceGoals = calorieCyclingConfig == null
                            )
                            record.mealProgress.targetCalories = record.mealProgress.targetCalories
                            record.mealProgress.targetProteins = newProteins
                            record.mealProgress.targetCarbs = newCarbs
                            record.mealProgress.targetFats = newFats
                            recordsRecalculated.add(record)
                        }

                        // All changed records are saved in one call before any sync begins.
                        dailyRecordRepository.updateDailyRecords(recordsRecalculated)

                        // Here launchSync is called in turn inside this method, not in a new scope
                        // as in the first check. It takes each record's date cut to start of day.
                        recordsRecalculated.forEach { record ->
                            recordSource.launchSync(
                                DateUtils.startOfDay(record.realRegistrationDate),
                                "validate_integrity_calories_and_macros"
                            )
                        }

                        Log.d("endValidate",Date().toString())

                        // Reached only when the whole range was checked and rewritten without an
                        // exception.
                        preferences.markIntegrityValidated()

                        result = true

                        dailyRecord = (dailyRecordRepository.fetchDailyRecord(dailyRecordNew.dailyRecordID) as Response.Success<DailyRecord?>).data!!
                    } catch (e: Exception) {
                        // Any failure in this block returns (null, false) and drops a result the
                        // first check may already have set.
                        return Pair(null, false)
                    }
                }
            }
            // The second element is true if either check wrote changes.
            Pair(dailyRecord, result)
        } catch (e: Exception) {
            Pair(null, false)
        }
    }
}
