/*
 * Updates one meal item: it saves the item through the meal repository, reports the resulting
 * daily record to analytics, rereads that record, and returns the save's first value paired with
 * it. Shopping-list flagging and daily-record sync run afterwards in a detached IO coroutine, so
 * execute returns without waiting for them. A failed local save is returned as is, and thrown
 * exceptions become a response through ResponseFactory.
 */
package app.meal2

import progress.AnalyticsTracker
import app.notifications4.DateUtils
import app.sync3.AnalyticsLogger
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.MealRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.core.ResponseFactory

class UpdateMealItemUseCase(
    private val localRepository: MealRepository,
    private val remoteDataSource: AnalyticsLogger,
    private val repository: DailyRecordSync,
    private val userRepository: UserRepository2,
    private val dailyRecordRepository: DailyRecordRepository2,
    private val analytics: AnalyticsTracker
) {
    suspend fun execute(
        mealItem: MealItem,
        meal: Meal?,
        date: Date,
        isMealItemInMeal: Boolean
    ): Response<Pair<Any?, DailyRecord>> {
        return try {
            // A missing current user throws here and ends in the catch below, before anything is
            // saved.
            val user = userRepository.getCurrentUser()!!

            // Update in local database
            val localResult = localRepository.saveMealItem(mealItem, meal, date, for2Meals = false)

            when (localResult) {
                is Response.Success -> {
                    // The save's data is a pair whose second value is the daily record the item
                    // belongs to.
                    val relatedDailyRecordFromSaving = localResult.data.second

                    analytics.trackDailyRecordUpdate(relatedDailyRecordFromSaving, user)
                    // The stored copy is preferred, and an error or null data falls back to the
                    // record returned by the save.
                    val relatedDailyRecord = when (val response = dailyRecordRepository.getDailyRecord(relatedDailyRecordFromSaving.dailyRecordID)) {
                        is Response.Success -> response.data ?: relatedDailyRecordFromSaving
                        is Response.Error -> relatedDailyRecordFromSaving
                    }

                    // Sync in background
                    CoroutineScope(Dispatchers.IO).launch {
                        // SYNC shopping list
                        if (isMealItemInMeal) {
                            // The user is read again inside the coroutine, which can run after
                            // execute returns, and exceptions here are outside the surrounding
                            // try.
                            val user = userRepository.getCurrentUser()!!
                            user.shoppingList.needsUpdate = true
                            userRepository.syncUser(user, "UpdateMealItemInMealUseCase")
                        }

                        // SYNC daily record
                        val emptyMealRef = meal ?: when (val response = localRepository.fetchRelations(mealItem.mealUID)) {
                            is Response.Success -> {
                                val relations = response.data
                                val fetchedMeal = relations?.toMeal()
                                if (relations != null) {
                                    // Copies the related meal's ID into the item, which happens
                                    // only when no meal was passed and the lookup found relations.
                                    mealItem.mealUID = relations.meal.mealID
                                }
                                fetchedMeal
                            }
                            is Response.Error -> null
                        }
                        val mealForSync = emptyMealRef
                        // Without a meal, from the argument or from the lookup, no daily-record
                        // sync is launched.
                        if (mealForSync != null) {
                            // The meal's registration date is converted to the local time zone
                            // before it is used as the sync date.
                            val syncDate = DateUtils.convertToLocalTimeZone(mealForSync.realRegistrationDate)
                            repository.launchSync(syncDate, "update_meal_item_in_meal")
                        }
                    }

                    Response.Success(Pair(localResult.data.first, relatedDailyRecord))
                }

                is Response.Error -> localResult  // Return the error
            }
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }

    /**
     * Updates [mealItem] inside [meal] on the meal's day ([execute] with the meal's
     * realRegistrationDate, as DatabaseViewModel.UpdateMealItemInMeal calls it), for
     * CalendarViewModel.updateMealItem.
     */
    suspend operator fun invoke(mealItem: MealItem, meal: Meal): Response<Pair<Any?, DailyRecord>> =
        execute(mealItem, meal, meal.realRegistrationDate, true)
}
