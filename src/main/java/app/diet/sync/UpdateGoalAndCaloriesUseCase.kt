/*
 * Applies a weight-goal change to the current user, recalculates calories and macros, refreshes
 * today's daily record and returns it wrapped in a Response. Control enters through invoke, which
 * reads the new goal from a confirmed chat action and passes it to updateGoal. updateGoal sets the
 * goal, target weight and default calorie values, then hands the user to updateUserPreferences.
 * updateUserPreferences copies the chosen fields onto the stored user, recomputes macros and
 * history, flags the preferences popup, starts a background sync for premium users and re-reads
 * today's record. Each entry point turns any exception into a failure Response.
 */
package app.diet.sync

import android.content.Context
import app.chat.items.GeminiConfirmChange
import com.facebook.appevents.m_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences
import config.ConfigSource
import app.meal.WeightGoal
import app.dailyrecord2.AppHelpers
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.migrations.AppPreferences
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.UserRepository2
import app.core.ResponseFactory
import app.dailyrecord3.DailyRecordRepository
import app.dailyrecord.validation.UserPreferencesUpdater

class UpdateGoalAndCaloriesUseCase(val userRepository: UserRepository2,
                                   private val dailyRecordRepository: DailyRecordRepository2,
                                   val database: DailyRecordSync,
                                   private val context: Context,
                                   val preferencesStore: DailyRecordRepository,
                                   userPreferencesUpdater: UserPreferencesUpdater,
                                   private val sharedPreferences: AppPreferences

) {

    /**
     * Copies fields from modifiedUser onto the stored user in one of two ways. With no
     * target-calories configuration it edits fields in place, including baseCalories. With a
     * configuration it builds a copy that also takes the lifestyle settings and clears
     * previousTargetCaloriesConfiguration.
     */
    suspend fun updateUserPreferences(modifiedUser: User, navigateToPreferences: Boolean): Response<DailyRecord?> = try {
        val today = Date()
        // A missing current user throws here, and the catch below returns it as a failure Response
        // instead of letting it escape.
        var user = userRepository.getCurrentUser()!!
        // Read before any change so that its target calories can be compared with the record
        // re-read after recalculation.
        val dailyRecord = dailyRecordRepository.fetchDailyRecord(today).getDataOrNull()

        user.diet.goal = modifiedUser.diet.goal
        user.diet.targetWeight = modifiedUser.diet.targetWeight

        if (modifiedUser.preferences!!.caloriesAndMacrosPreference.targetCaloriesConfiguration == null) {
            user.preferences!!.caloriesAndMacrosPreference.baseCalories =
                modifiedUser.preferences!!.caloriesAndMacrosPreference.baseCalories
            user.preferences!!.caloriesAndMacrosPreference.caloriesGoal =
                modifiedUser.preferences!!.caloriesAndMacrosPreference.caloriesGoal
            user.preferences!!.caloriesAndMacrosPreference.calorieDeficitPercentage =
                modifiedUser.preferences!!.caloriesAndMacrosPreference.calorieDeficitPercentage
            user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType =
                modifiedUser.preferences!!.caloriesAndMacrosPreference.macrosDistributionType
            user.diet.weightChangeVelocity = modifiedUser.diet.weightChangeVelocity
            user.preferences!!.caloriesAndMacrosPreference.isAutomaticCaloriesAdjustmentEnabled =
                modifiedUser.preferences!!.caloriesAndMacrosPreference.isAutomaticCaloriesAdjustmentEnabled
        } else {
            // The user is reassigned to a new copy, which is why it is a var; every later step
            // works on this copy.
            user = user.copy(
                preferences = user.preferences!!.copy(
                    caloriesAndMacrosPreference = user.preferences!!.caloriesAndMacrosPreference.copy(
                        calorieDeficitPercentage = modifiedUser.preferences!!.caloriesAndMacrosPreference.calorieDeficitPercentage,
                        macrosDistributionType = modifiedUser.preferences!!.caloriesAndMacrosPreference.macrosDistributionType,
                        caloriesGoal = modifiedUser.preferences!!.caloriesAndMacrosPreference.caloriesGoal,
                        isAutomaticCaloriesAdjustmentEnabled = modifiedUser.preferences!!.caloriesAndMacrosPreference.isAutomaticCaloriesAdjustmentEnabled,
                        targetCaloriesConfiguration = modifiedUser.preferences!!.caloriesAndMacrosPreference.targetCaloriesConfiguration,
                        previousTargetCaloriesConfiguration = null
                    ),
                    exercisePreferences = user.preferences!!.exercisePreferences.copy(
                        defaultLifestyleLevel = modifiedUser.preferences!!.exercisePreferences.defaultLifestyleLevel,
                        lifestyleSetting = modifiedUser.preferences!!.exercisePreferences.lifestyleSetting
                    )
                ),
                diet = user.diet.copy(
                    weightChangeVelocity = modifiedUser.diet.weightChangeVelocity
                )
            )
        }

        CaloriesAndMacrosPreferences.recalculateMacros(
            user = user,
            context = context
        )
        // Rebuilds today's daily record from the updated user, so the fetch further down sees the
        // recalculated targets.
        AppHelpers.fetchHistory(dailyRecordRepository, user, today, false, null, false)

        // The popup flag is set only while the stored value is 0 or -1; any other value is left as
        // it is.
        if (sharedPreferences.getShowPopupPreferencesHasChanged() == 0 || sharedPreferences.getShowPopupPreferencesHasChanged() == -1) {
            sharedPreferences.markPopupPreferencesChanged()
        }

        if (user.isPremium) {
            // The sync runs on its own scope and is not awaited, so the response can return before
            // it finishes, and its errors are not caught by this try.
            CoroutineScope(Dispatchers.IO).launch {  database.sync(user) }
        }

        val updatedDailyRecord = dailyRecordRepository.fetchDailyRecord(today).getDataOrNull()
        // Receives the target calories from before and after the update, for example 2000.0 and
        // 1800.0, or null when either record is missing.
        m_2.logCalorieTargetVariation(context, "UpdateGoalAndCaloriesUseCase",
            dailyRecord?.mealProgress?.targetCalories?.toDouble(),
            updatedDailyRecord?.mealProgress?.targetCalories?.toDouble()
        )
        Response.Success(updatedDailyRecord)
    } catch (exception: Exception) {
        ResponseFactory.fromException(exception, exception)
    }

    suspend fun updateGoal(newGoal: WeightGoal): Response<DailyRecord?> = try {
        val date = Date()
        // A response that is not a Success fails the cast, and a Success with null data throws
        // InconsistentData; both are turned into failure Responses.
        val dailyRecord = (dailyRecordRepository.fetchDailyRecord(date) as Response.Success<DailyRecord?>).data
            ?: throw Failure.InconsistentData()

        val user = userRepository.getCurrentUser()!!
        user.diet.goal = newGoal.id
        // The new target weight is worked out from the user's initial weight for the goal just
        // set.
        user.diet.targetWeight = user.fetchNewGoalWeight(user.diet.initialWeight)
        user.preferences!!.caloriesAndMacrosPreference.setDefaultCaloriesPrefencesValues(user, dailyRecord, context)

        // The same user object is passed as modifiedUser, so its new goal, target weight and
        // default calorie values are what get applied.
        updateUserPreferences(user, false)
    } catch (exception: Exception) {
        ResponseFactory.fromException(exception, exception)
    }

    suspend operator fun invoke(action: GeminiConfirmChange): Response<DailyRecord?> {
        return try {
            // Null action data, a missing "newGoal" key or a null value all end in
            // InconsistentData.
            val newGoalString = action.data?.get("newGoal")?.toString()
                ?: throw Failure.InconsistentData()
            val newGoal = ConfigSource.parseGoal(newGoalString)

            // updateGoal catches its own errors, so this outer catch only sees failures from
            // reading or parsing the goal.
            updateGoal(newGoal)

        } catch (exception: Exception) {
            ResponseFactory.fromException(exception, exception)
        }
    }

}
