/*
 * Compares a daily record's stored calorie target with one recalculated from the current user.
 * When the two differ by more than 10, it rewrites the record's calorie, macro, extra-nutrient and
 * per-meal targets and saves the record. fixDailyRecord runs the whole flow behind a preference
 * flag. calculateTargetCalories produces the expected total, and updateRecordTargets builds the
 * corrected record from deepCopySerializable copies of the record and user. The result holds the
 * record, or null, plus false when nothing was changed and true when the record was rewritten.
 */
package app.usecase

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.notifications4.deepCopySerializable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.migrations.AppPreferences
import app.notifications4.DateUtils
import app.permission.ExerciseSyncHelper
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.UserRepository2
import app.util2.Helpers
import com.google.common.reflect.v_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences

class FixDailyRecordTargetUseCase(
    private val sharedPreferences: AppPreferences,
    private val userRepository: UserRepository2,
    private val dailyRecordRepository: DailyRecordRepository2,
    private val remoteRepository: DailyRecordSync,
    private val context: Context,
) {

    /**
     * Every early exit returns Success with false: the flag is off, there is no current user, or
     * there is no record for dateKey. Only a failed fetch is passed on as Response.Error.
     */
    suspend fun fixDailyRecord(dateKey: String): Response<FatProperty> {
        return try {
            // The fix is opt-in. If the key was never written, the flag reads false and nothing is
            // checked.
            val flagEnabled = sharedPreferences.prefs.getBoolean("applyTargetCaloriesfIX", false)
            if (!flagEnabled) {
                return Response.Success(FatProperty(null, false))
            }

            val localUser = userRepository.getCurrentUser() ?: return Response.Success(FatProperty(null, false))

            val dailyResponse = dailyRecordRepository.fetchDailyRecord(dateKey)
            val record = when (dailyResponse) {
                is Response.Success -> dailyResponse.data
                is Response.Error -> return Response.Error(dailyResponse.failure)
            } ?: return Response.Success(FatProperty(null, false))

            val expectedCalories = calculateTargetCalories(localUser, record)
            // The tolerance is 10 calories. For example, a stored 2005 against an expected 2000
            // differs by 5 and is left alone, while 2015 differs by 15 and gets rewritten.
            if (kotlin.math.abs(record.mealProgress.targetCalories - expectedCalories) <= 10.0) {
                Log.d("FixDailyRecordTarget", "Dailyrecord calories calcualted correct")
                return Response.Success(FatProperty(record, false))
            }

            FirebaseAnalytics.getInstance(context).logEvent("fix_inconsistent_target_calories", Bundle())
            Log.d("FixDailyRecordTarget", "Fixing ${record.dailyRecordID} targetCalories ${record.mealProgress.targetCalories} -> $expectedCalories")

            val updatedRecord = updateRecordTargets(expectedCalories, record, localUser)

            // Save the updated record list
            dailyRecordRepository.saveDailyRecords(listOf(updatedRecord))

            // Only premium users reach the remote call. Its date is normalized in the same way
            // calculateTargetCalories normalizes dates for its comparison with today.
            if (localUser.isPremium) {
                val sendDate = DateUtils.normalizeDate(updatedRecord.realRegistrationDate)
                v_2.g0(remoteRepository, sendDate, "fix_inconsistent_daily_record_target_calories")
            }
            Response.Success(FatProperty(updatedRecord, true))
        } catch (e: Exception) {
            // Any exception ends up here, including one from the !! in the helpers. It is logged,
            // recorded in Crashlytics and returned as Response.Error.
            Log.e("FixDailyRecordTarget", "Error fixing inconsistent target calories", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }

    /**
     * calculateGoalCalories runs on the user returned by deepCopySerializable, but it gets the
     * caller's record itself. For a record dated before today, a non-null value from history
     * replaces the base target. Today and later dates always use the base target. Exercise, NEAT
     * and step calories are then added. For example, a base of 1800 plus 200, 100 and 50 gives
     * 2150.
     */
    private fun calculateTargetCalories(user_: User, dailyRecordClone: DailyRecord): Double {
        var user = user_.deepCopySerializable()
        val today = Helpers.today()
        // A user without preferences makes the !! throw, and fixDailyRecord reports that as
        // Response.Error.
        user.preferences!!.caloriesAndMacrosPreference.calculateGoalCalories(user, dailyRecordClone)
        val normalizedRecordDate = DateUtils.normalizeDate(dailyRecordClone.realRegistrationDate)
        var caloriesFromDiet: Double? = null
        if (normalizedRecordDate < today) {
            caloriesFromDiet = ExerciseSyncHelper.calculateCaloriesFromHistory(
                dailyRecordClone,
                user,
                dailyRecordClone,
                today
            )
        }
        // Past days use the calories from history when available, otherwise the user's base target
        var targetCalories = caloriesFromDiet ?: Helpers.baseTargetCalories(user)
        targetCalories += ExerciseSyncHelper.getExerciseCalories(dailyRecordClone)
        targetCalories += ExerciseSyncHelper.getNeatCalories(dailyRecordClone)
        targetCalories += ExerciseSyncHelper.getStepCalories(dailyRecordClone)
        return targetCalories
    }

    private fun updateRecordTargets(targetCalories: Double, dailyRecordClone: DailyRecord, user_: User): DailyRecord {

        var dailyRecord = dailyRecordClone.deepCopySerializable()
        val user = user_.deepCopySerializable()

        // Cycling data for the record's day is used only when calorie cycling is enabled. Without
        // that data, recalculateMacros is told to update the preference goals.
        val calorieCycling = user.preferences?.caloriesAndMacrosPreference?.calorieCycling?.takeIf { it.isEnabled }
        val dayCycling = calorieCycling?.dayDataFor(dailyRecordClone.realRegistrationDate)
        // A Keto distribution is recalculated as Personalizada. Every other distribution type is
        // passed through unchanged.
        val macrosTargetReacalculated =  CaloriesAndMacrosPreferences.recalculateMacros(
            user,
            if (user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType == "Keto")
                "Personalizada" else user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType,
            targetCalories,
            context,
            calorieCyclingData = dayCycling,
            updatePreferenceGoals = dayCycling == null
        )
        // The destructuring order is proteins, carbs, fats, and the mealProgress copy below
        // depends on that order.
        val (targetProteins, targetCarbs, targetFats) = macrosTargetReacalculated
        // The extra nutrient targets and the daily configuration come from user_ as passed in, not
        // from the copied user.
        val extraMacros = DailyRecordModel.calculateExtraMacros(user_,targetCalories)
        dailyRecord.mealProgress = dailyRecord.mealProgress.copy(
            targetCalories = targetCalories,
            targetProteins = targetProteins,
            targetCarbs = targetCarbs,
            targetFats = targetFats,
            targetFiber = extraMacros.targetFiber,
            targetSugars = extraMacros.targetSugars,
            targetSodium = extraMacros.targetSodium,
            targetSalt = extraMacros.targetSalt,
            targetSaturatedFats = extraMacros.targetSaturatedFats,
            targetTransFat = extraMacros.targetTransFats,
            targetAddedSugars = extraMacros.targetAddedSugars,
            dailyTargetCaloriesConfiguration = user_.preferences?.caloriesAndMacrosPreference?.getDailyTargetCaloriesConfiguration()
        )

        // Recalculate meals
        for (meal in dailyRecord.mealProgress.meals) {
            // This call gets the record after its mealProgress was replaced above. Each existing
            // meal keeps its other fields, and only its four targets are overwritten with those of
            // the newly created meal of the same type.
            val newMeal = Meal.createMeal(dailyRecord, meal.mealTypeModel.id, user_, context)
            meal.targetCalories = newMeal.targetCalories
            meal.targetProteins = newMeal.targetProteins
            meal.targetCarbs = newMeal.targetCarbs
            meal.targetFats = newMeal.targetFats
        }

        return dailyRecord
    }
}
