/*
 * Applies a confirmed new calorie target to the current user's stored preferences, and derives a
 * matching deficit percentage from today's daily record. Missing data or a failed lookup ends the
 * call with nothing saved.
 */
package app.obrilor

import app.chat.items.GeminiConfirmChange
import app.diet.sync.UpdateGoalAndCaloriesUseCase
import app.sync3.DailyRecordRepository2
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import java.util.Date

class CaloriesUpdater(
    private val userRepository: UserRepository2,
    private val dailyRepository: DailyRecordRepository2,
    private val userSaver: UpdateGoalAndCaloriesUseCase
) {
    suspend fun updateCalories(confirmChange: GeminiConfirmChange) {
        try {
            val data = confirmChange.data ?: return
            val newCaloriesObj = data["newCalories"] ?: return
            val newCalories = newCaloriesObj.toString().toDouble()
            val dailyRecord = when (val resp = dailyRepository.getDailyRecord(Date())) {
                is Response.Success -> resp.data ?: return
                else -> return
            }
            val user = userRepository.getCurrentUser() ?: return
            val prefs = user.preferences ?: return
            val caloriesAndMacros = prefs.caloriesAndMacrosPreference
            // For example, base calories plus fetchEat totalling 2000 and newCalories of 1600 give
            // a percentage of 0.2, while a target above the total gives a negative value.
            val calOriginal = (caloriesAndMacros.baseCalories + user.fetchEat(dailyRecord))
            // Fraction of today's original calories that the new target leaves out
            val percentage = if (calOriginal > 0) (1.0 - (newCalories / calOriginal)) else 0.0
            val newCaloriesAndMacros = caloriesAndMacros.copy(
                calorieDeficitPercentage = percentage,
                caloriesGoal = newCalories
            )
            val updatedPreferences = user.preferences?.copy(
                caloriesAndMacrosPreference = newCaloriesAndMacros
            )
            val updatedUser = user.copy(preferences = updatedPreferences)
            userSaver.updateUserPreferences(updatedUser, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
