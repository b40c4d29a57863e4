/*
 * Recalculates a user's goal calories and macros against today's daily record, reloads that
 * record, logs how its target calories changed, and then saves the user's preferences through
 * UserPreferencesUpdater. If today's record cannot be loaded, the recalculation and the logging
 * are skipped, but the preferences are still saved.
 */
package app.dailyrecord.validation

import android.content.Context
import app.dailyrecord2.AppHelpers
import app.sync3.DailyRecordRepository2
import app.sync3.UserRepository2
import com.facebook.appevents.m_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences
import java.util.Date

class WeightUpdater(
    val context: Context,
    val dailyRecordRepository: DailyRecordRepository2,
    userRepository: UserRepository2,
    val preferencesUpdater: UserPreferencesUpdater
) {
    suspend fun updateWeight(user: User): Response<Boolean> {
        return try {
            val date = Date()
            val response = dailyRecordRepository.getDailyRecord(date = date)
            var record: DailyRecord? = when (response) {
                is Response.Success -> response.data
                is Response.Error -> null
            }
            if (record != null) {
                // The old target is kept before any recalculation so that the log below can
                // compare it with the new value.
                val targetCalories = record.mealProgress.targetCalories
                val preference = user.preferences?.caloriesAndMacrosPreference
                // The safe call skips the goal calculation when the user has no calorie and macro
                // preferences.
                preference?.calculateGoalCalories(user, record)

                CaloriesAndMacrosPreferences.recalculateMacros(user, context = context)

                AppHelpers.fetchHistory(dailyRecordRepository, user, date, true)
                val updatedResponse = dailyRecordRepository.getDailyRecord(date = date)
                val updatedRecord = when (updatedResponse) {
                    is Response.Success -> updatedResponse.data
                    is Response.Error -> null
                }
                // The new target is null when the reload fails, and it is passed on as null.
                m_2.logCalorieTargetVariation(
                    context,
                    "UpdateWeightForCalculationUseCase",
                    targetCalories,
                    updatedRecord?.mealProgress?.targetCalories
                )
            }

            // This runs in both branches and takes a fresh Date, not the date read above.
            preferencesUpdater.updateUserPreferences(user, Date())

            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
