/*
 * Finds one meal of a given day's record for a chat action and returns the action with that meal
 * attached. It follows the same lookup as DailyRecordLoader but also needs a meal key, and it
 * reports failures as a Response built by ResponseFactory.
 */
package app.obrilor

import android.content.Context
import app.chat.items.GeminiAction
import app.migrations.AppPreferences
import app.notifications4.DateUtils
import app.sync3.DailyRecordRepository2
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.util.Date
import app.core.ResponseFactory

class MealRecordLoader(
    private val dailyRepository: DailyRecordRepository2,
    private val userRepository: UserRepository2,
    private val context: Context,
    private val sharedPreferences: AppPreferences
) {
    suspend fun loadMealRecord(action: GeminiAction): Response<GeminiAction> {
        return try {
            val dateStr = action.data?.get("date")?.toString() ?: throw Failure.InconsistentData()
            // Both keys are required and date is checked first; if either is missing, the catch
            // returns InconsistentData.
            val mealType = action.data?.get("meal")?.toString() ?: throw Failure.InconsistentData()
            val date = DateUtils.parseDateOrNull(dateStr) ?: Date()
            
            val user = userRepository.getCurrentUser()!!
            
            when (val result = dailyRepository.getDailyRecord(date)) {
                is Response.Error -> throw result.failure
                is Response.Success -> {
                    // When no record is stored, the search runs over a freshly built default
                    // record.
                    val dailyRecord = result.data
                        ?: DailyRecord.createDailyRecordDefault(
                            user,
                            date,
                            context,
                            currentFoodVersion = sharedPreferences.getCurrentFoodVersion()
                        )
                    
                    // find returns the first meal whose mealTypeSnakeCase equals the meal string
                    // exactly, or null. A null meal is still returned inside a Success.
                    val specificMeal = dailyRecord.mealProgress.meals.find { mealType == it.mealTypeSnakeCase }
                    
                    Response.Success(action.copy(meal = specificMeal))
                }
            }
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }
}
