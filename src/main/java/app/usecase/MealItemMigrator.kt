/*
 * Copies meal items onto the given meals for a date. Each item first goes through nutrient
 * migration, then the items are either appended to or replace the meals' current contents. Items
 * are marked not eaten and given order values through the meals before updateMealItems writes
 * them. In replace mode the stored meals are cleared first, and after a successful write the date
 * is removed from the meals' repetitive regular items in a background coroutine. The result is the
 * reloaded daily record for the date, or the first error met.
 */
package app.usecase

import android.util.Log
import app.meals.sync.RepetitiveItemDateCleaner
import app.notifications4.toArrayList
import app.sync3.DailyRecordRepository2
import app.sync3.MealRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import javax.inject.Inject
import app.format.GlobalLoadingManager

class MealItemMigrator @Inject constructor(
    private val mealRepository: MealRepository,
    private val dailyRecordRepository: DailyRecordRepository2,
    private val mealItemRepository: RepetitiveItemDateCleaner,
    private val foodNutrientsMigrationUseCase: FoodNutrientsMigrationUseCase,
    globalLocalUseCase: GlobalLoadingManager,
) {

    suspend fun migrateMealItems(
        meals: ArrayList<Meal>,
        mealItems: ArrayList<MealItem>,
        dateClicked: Date,
        haveToReplace: Boolean,
    ): Response<*> {


        return try {

            // A failed migration keeps the original item
            val migratedItems = mealItems.map { item ->
                when (val migrationResult = foodNutrientsMigrationUseCase.migrateItem(item)) {
                    is Response.Error -> {
                        item
                    }

                    is Response.Success -> {
                        migrationResult.data
                    }
                }as MealItem
            }.toArrayList()

            Log.d("FoodNutrientsMigrationUseCase", " ARE EQUAL ${ { migratedItems == mealItems } } ")

            // Clearing runs before the write, so if updateMealItems later returns an error, the
            // meals have already been cleared.
            if (haveToReplace) mealRepository.clearMeals(meals)
            migratedItems.forEach { it.eaten = false }
            val mealsToUse = if (haveToReplace) {
                // In replace mode, addOrderToNewItems sees copies whose four item lists are empty,
                // not the items still held on the meal objects.
                meals.map { it.copy(plannerFoods = emptyList(), foods = emptyList(), recipes = emptyList(), quickItems = emptyList()) }
            } else meals
            mealsToUse.forEach {
                it.addOrderToNewItems(migratedItems)
            }
            val targetMeal = meals.firstOrNull()?.mealTypeModel?.id
            val assignedOrders = migratedItems.map { "${it.name}:${it.order}" }
            Log.d(
                "MealOrder",
                "pastMealOrReplace haveToReplace=$haveToReplace targetMeal=$targetMeal assignedOrders=$assignedOrders",
            )
            // The items are written against the last meal of the original list.
            when (val response = mealRepository.updateMealItems(migratedItems, meals.lastOrNull(), false, false)) {
                is Response.Success -> {
                    val insertedMI = response.data
                   if (haveToReplace){
                       // The removal is launched without waiting for it. This try only guards the
                       // launch call, not errors thrown inside the coroutine.
                       try { CoroutineScope(Dispatchers.IO).launch {
                           mealItemRepository.removeDateFromRepetitiveItems(dateClicked, meals.flatMap { it.fetchMealItems() }.filterIsInstance<RegularItem>()) } } catch (e: Exception){e.printStackTrace()}
                   }
                    // On success the method returns the daily record re-read for dateClicked, not
                    // the inserted items.
                    dailyRecordRepository.fetchDailyRecord(dateClicked)
                }

                is Response.Error -> {
                    response
                }
            }
        } catch (e: Exception) {
            // Any exception from migration, clearing or the write ends up here as an error
            // response.
            Response.Error(e)
        }


    }
}
