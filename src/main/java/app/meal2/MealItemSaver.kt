/*
 * Removes an item from a meal on a date and returns the refreshed daily record. The record for the
 * item and date is looked up and, if found, passed to the analytics tracker. A background
 * coroutine then flags the user's shopping list, launches a "delete_meal_item" sync and clears the
 * date from repetitive items. Meanwhile the caller's path logs the removal and refreshes the day.
 */
package app.meal2

import progress.AnalyticsTracker
import app.meals.sync.RepetitiveItemDateCleaner
import app.sync3.AnalyticsLogger
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.MealRepository
import app.sync3.UserRepository2
import com.google.common.reflect.g0
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import app.calories.ui.refreshDailyRecord

class MealItemSaver(
    private val recordRepository: MealRepository,
    private val userRepository: UserRepository2,
    private val mealRepository: DailyRecordRepository2,
    private val database: DailyRecordSync,
    private val mealItemRepository: AnalyticsLogger,
    private val syncUseCase: RepetitiveItemDateCleaner,
    private val planUseCase: AnalyticsTracker
) {

    suspend fun saveMealItem(mealItem: MealItem, date: Date, mealName: String): Response<*> {
        return try {
            // A lookup error is handled like a missing record: the result becomes null, so
            // tracking is skipped.
            val dailyRecord: DailyRecord? = when (val recordResult = recordRepository.findRecord(mealItem, date, true)) {
                is Response.Success<DailyRecord?> -> recordResult.data
                is Response.Error -> null
            }
            if (dailyRecord != null) {
                planUseCase.trackRecord(dailyRecord, null)
            }

            // Runs in the background: flags the shopping list, syncs the date and cleans repetitive items
            CoroutineScope(Dispatchers.IO).launch {
                // The method does not wait for this work, and exceptions thrown here do not reach
                // the outer catch.
                val user = userRepository.getCurrentUser()
                user?.shoppingList?.needsUpdate = true
                userRepository.updateUser(user!!, "DeleteMealItemUseCase")

                database.launchSync(date, "delete_meal_item")

                try {
                    // Only RegularItem items are cleaned. A failure is printed and dropped, and
                    // the sync has already been launched by then.
                    if (mealItem is RegularItem) {
                        syncUseCase.removeDateFromRepetitiveItems(date, listOf(mealItem))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            mealItemRepository.logEliminarAlimento(mealName, listOf(mealItem))
            // This result is what the method returns, so callers receive the refreshed day.
            mealRepository.refreshDailyRecord(date)
        } catch (exception: Exception) {
            Response.Error(exception)
        }
    }


}
