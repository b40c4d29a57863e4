/*
 * Deletes meal items for a category and date, then returns the day's record with consumed calories
 * and progress recomputed. The steps run in order: mark the user's shopping list for update,
 * remove the items locally, log the deletion, load the record by its per-user, per-day ID, then
 * recompute. Two detached IO coroutines push the removal remotely and, later, sync the day and
 * strip the date from repeating regular items. deleteMeal and invoke only flatten meals into an
 * item list and delegate here.
 */
package app.usecase

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem

import java.util.ArrayList
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import progress.AnalyticsTracker
import app.meals.sync.RepetitiveItemDateCleaner
import app.sync3.AnalyticsLogger
import app.sync3.AuthRepository2
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.MealRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

class DeleteMealItemsFromMealsUseCase(
    private val mealItemRepository: MealRepository,
    private val userRepository: UserRepository2,
    private val mealsRepository: AnalyticsLogger,
    val dailyRecordLocalSource: DailyRecordSync,
    private val dailyRecordRemoteSource: DailyRecordRepository2,
    authRepository: AuthRepository2,
    private val regularItemsRepository: RepetitiveItemDateCleaner,
    private val progressUpdater: AnalyticsTracker
) {
  

  /**
   * Returns Success(null) when no record exists for the day. A null user, a thrown remote lookup
   * error or any other exception becomes Response.Error, even after earlier steps have already
   * run.
   */
  suspend fun deleteMealItemsFromMeals(
      mealItems: ArrayList<MealItem>,
      category: String,
      date: Date
  ): Response<DailyRecord?> {
    return try {
      val user = userRepository.getCurrentUser()!!
      // The flag is saved before removal, so it stays set even if a later step throws.
      user.shoppingList.needsUpdate = true
      userRepository.updateUser( user, "DeleteMealItemsFromMealsUseCase")
      mealItemRepository.removeItems(mealItems)
        // This scope is not tied to the caller, so the remote sync may finish after this function
        // returns and its failure never reaches the response.
        CoroutineScope(Dispatchers.IO).launch {
            mealItemRepository.syncRemovedItems(mealItems)
        }
      // This copy is what the logging and the background cleanup use, rather than the caller's
      // ArrayList.
      val items = mealItems.toList()
      mealsRepository.logEliminarAlimento(category, items)
      // The ID combines date and user ID, so each user has one record per day.
      val id = DailyRecordModel.generateDailyRecordIDModel(date, user.userID)
      val response = dailyRecordRemoteSource.getDailyRecordById(id)
      val dailyRecord = when (response){
          is Response.Error -> {
              // Throwing here turns the lookup error into Response.Error through the outer catch,
              // after the items are already removed.
              throw response.failure
          }
          is Response.Success -> {
              response.data
          }
      }
      // A null record skips both the calorie recount and the progress update.
      dailyRecord?.mealProgress?.updateConsumedCalories()
      dailyRecord?.let { 
        progressUpdater.updateProgress(it, null) 
      }

        // Inside this job, launchSync runs before the regular-item cleanup.
        CoroutineScope(Dispatchers.IO).launch {
            dailyRecordLocalSource.launchSync(date, "delete_meal_items_from_meals")

          try {
            // Only RegularItem entries have the date removed, and any exception here is printed
            // without reaching the caller.
            val regularItems = items.filterIsInstance<RegularItem>() as ArrayList<RegularItem>
            regularItemsRepository.removeDateFromRepetitiveItems(date, regularItems)
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
        Response.Success(dailyRecord)
    } catch (e: Exception) {
        Response.Error(e)
    }
  }

  /**
   * Removes every item of [meal] as PlanViewModel.clearMeal does (category "meal"), on the meal's own
   * day (its realRegistrationDate); the builder's delete meal (DeleteMealCoroutine) calls it.
   */
  suspend fun deleteMeal(meal: Meal): Response<DailyRecord?> =
      deleteMealItemsFromMeals(ArrayList(meal.fetchMealItems()), "meal", meal.realRegistrationDate)

  /**
   * Removes every item of [meals] under [category] on [date] (the no-premium reset,
   * SharedPreferencesWrapper, clears today's meals this way before it creates new ones).
   */
  suspend operator fun invoke(meals: List<Meal>, category: String, date: Date): Response<DailyRecord?> =
      deleteMealItemsFromMeals(ArrayList(meals.flatMap { it.fetchMealItems() }), category, date)
}
