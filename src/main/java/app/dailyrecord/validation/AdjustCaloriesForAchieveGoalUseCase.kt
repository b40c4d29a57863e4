/*
 * Adds a calorie delta to a user's calorie preferences, recomputes the goal and macros, and then
 * persists them. Today's record is read first, and if it cannot be read the call ends with an
 * error. Changes are made in place on the passed User, so every later step reads the adjusted
 * values. Persistence runs in an IO coroutine that the method does not wait for.
 */
package app.dailyrecord.validation

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.m_2
import com.google.common.reflect.v_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.calculateTargetCaloriesWithValuesSaved
import app.dailyrecord3.DailyRecordRepository
import app.util2.Helpers
import app.dailyrecord2.AppHelpers as DailyRecordUtils
import app.notifications4.startOfDay
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.UserRepository2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdjustCaloriesForAchieveGoalUseCase(
    private val context: Context,
    private val dailyRecordRepository: DailyRecordRepository,
    private val dailyRecordSync: DailyRecordSync,
    private val dailyRecordRepository2: DailyRecordRepository2,
    private val userRepository: UserRepository2
) {
    /**
     * Ajusta las calorías del usuario sumando el valor indicado y recalcula sus metas
     */
    suspend fun adjustCalories(user: User, caloriesToUpdate: Double): Response<Boolean> {
        return try {
            // Uses the current moment as the date. A Success carrying null data fails the !!, and
            // like the Error branch it ends in the catch below as Response.Error.
            val todayDailyRecord = when (val todayResponse = dailyRecordRepository2.fetchRecord(Date())) {
                is Response.Success -> todayResponse.data!!
                is Response.Error -> throw Failure.InconsistentData()
            }
            
            // Captured before any change so it can be compared with the target read back after the
            // history refresh.
            val initialCalories = todayDailyRecord.mealProgress.targetCalories
            // With no preferences nothing is changed locally, and the sync block below returns
            // without saving anything.
            user.preferences?.let { userPreferences ->
                val caloriesAndMacrosPreferences = userPreferences.caloriesAndMacrosPreference

                // Stores only this call's delta and replaces any previous value, while
                // baseCalories below accumulates it.
                caloriesAndMacrosPreferences.caloriesToAdjust = caloriesToUpdate
                caloriesAndMacrosPreferences.lastAutomaticCaloriesAdjustmentDate = Date()

                // Shifts the base and, when a configuration exists, the BMR by the same delta: a
                // base of 2000 with -150 becomes 1850, and a BMR of 1600 becomes 1450.
                caloriesAndMacrosPreferences.baseCalories += caloriesToUpdate
                caloriesAndMacrosPreferences.targetCaloriesConfiguration?.let { configuration ->
                    configuration.bmr += caloriesToUpdate
                }
                if (caloriesAndMacrosPreferences.targetCaloriesConfiguration != null) {
                    // Si hay configuración predefinida, calcular con los valores guardados sin recalcular el BMR
                    caloriesAndMacrosPreferences.caloriesGoal =
                        calculateTargetCaloriesWithValuesSaved(user, false)
                } else {
                    // Si no hay configuración predefinida, proceder como de costumbre
                    caloriesAndMacrosPreferences.caloriesGoal =
                        user.fetchTargetCalories(todayDailyRecord, context)
                }

                CaloriesAndMacrosPreferences.recalculateMacros(user = user, context = context)

                val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                val params = Bundle()
                firebaseAnalytics.logEvent("STAGNATION_EVENT_TEST", params)
                DailyRecordUtils.fetchHistory(
                    dailyRecordRepository = dailyRecordRepository2,
                    user = user,
                    fromDate = todayDailyRecord.realRegistrationDate
                )
                // Re-reads the record for the same date after fetchHistory, so the final target
                // reflects what that step stored. An Error yields null, which makes finalCalories
                // null too.
                val finalDailyRecord =
                    when (val finalResponse = dailyRecordRepository2.fetchRecord(todayDailyRecord.realRegistrationDate)) {
                        is Response.Success -> finalResponse.data
                        is Response.Error -> null
                    }
                val finalCalories = finalDailyRecord?.mealProgress?.targetCalories
                m_2.logCalorieTargetVariation(context, "AdjustCaloriesForAchieveGoalUseCase", initialCalories, finalCalories)
            }
            // The coroutine runs in its own scope, not the caller's, so the method returns before
            // it finishes, and its exceptions do not reach the catch below.
            CoroutineScope(Dispatchers.IO).launch {
                // Checked again because the local block above is also skipped when preferences are
                // null. After this return, the !! below cannot fail.
                val preferences = user.preferences ?: return@launch

                val childUpdates = hashMapOf(
                    "calBase" to preferences!!.caloriesAndMacrosPreference.baseCalories,
                    "deficitPorcentaje" to preferences.caloriesAndMacrosPreference.calorieDeficitPercentage,
                    "calTarget" to Helpers.getCaloriesGoal2(user),
                    "grProt" to preferences.caloriesAndMacrosPreference.proteinsGoal,
                    "grCarb" to preferences.caloriesAndMacrosPreference.carbsGoal,
                    "grFat" to preferences.caloriesAndMacrosPreference.fatsGoal,
                    "isAutomaticCaloriesAdjustmentEnabled" to preferences.caloriesAndMacrosPreference.isAutomaticCaloriesAdjustmentEnabled
                )

                userRepository.saveSnapshot(snapshotData = childUpdates, isSyncRequired = false)

                val lastRecord = dailyRecordRepository.getLastRecord()
                val calendar = Calendar.getInstance().apply {
                    time = startOfDay(Date())
                }
                // Visits every day from the start of today up to and including the last record's
                // day. If today is the 10th and the last record is on the 12th, this makes three
                // calls. A last record before today makes none.
                while (calendar.time <= startOfDay(lastRecord.registrationDate)) {
                    v_2.g0(
                        dailyRecordSync,
                        calendar.time,
                        "adjust_calories_for_achieve_goal"
                    )
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                }
            }
            Response.Success(true)
        } catch (e: Exception) {
            // Any failure before the coroutine launch is logged and returned as an error instead
            // of being thrown.
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }
}
