/*
 * Marks every planned food and recipe ingredient matching a shopping-list item with that item's
 * purchased flag, then saves and reports the change. updatePurchasedItems loads the daily records
 * in a date range and walks the meals' foods, then their recipes' foods, changing matches in
 * place. It passes the changed foods and recipes to the repository together. It then starts
 * background work that calls v_2.g0 for each record and sends the purchase to the shopping-list
 * store. updateShoppingItem only forwards non-null items to it.
 */
package app.shoppinglist

import android.content.Context
import android.util.Log
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.MealRepository
import app.sync3.ObvaBexRepositoryImpl
import app.notifications4.DateUtils
import com.google.common.reflect.v_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.ShoppingListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import java.util.Locale

class ShoppingPurchaseSync(
    val api: MealRepository,
    val dao: DailyRecordRepository2,
    val cache: DailyRecordSync,
    val shoppingListStore: ObvaBexRepositoryImpl,
    context: Context,
) {

    /**
     * Returns once the matched items are saved; the per-record calls and the store update run
     * later on their own IO coroutine, so callers cannot wait on them.
     */
    suspend fun updatePurchasedItems(startDate: Date, endDate: Date, item: ShoppingListItem) {
        try {
            val formattedStartDate = DateUtils.startOfDay(startDate)
            val formattedEndDate = DateUtils.endOfDay(endDate)

            // 1. Obtener registros
            val dailyRecordsResponse = dao.getDailyRecords(true, formattedStartDate, formattedEndDate)
            // Only two Response cases are handled here; an Error is rethrown and then swallowed by
            // the catch at the end, so a failed load changes nothing and reports nothing to the
            // caller.
            when (dailyRecordsResponse) {
                is Response.Success -> {
                    val dailyRecords = dailyRecordsResponse.data
                    val updatableElements = mutableListOf<Any>()
                    
                    // Foods whose purchased state was changed
                    val updatedFoodsList = mutableListOf<Food>()

                    // 2. Procesar FOODS (a través de Meals)
                    val allFoods = dailyRecords.flatMap { record ->
                        record.mealProgress.meals.flatMap {
                            it.getAllFoodsAndPlannerFoodsWithoutRecipeFoods()
                        }
                    }

                    // The filter predicate also writes isPurchased, so the foods are changed in
                    // place while they are being selected, and the same objects are then saved.
                    val foodsUpdated = allFoods.filter {
                        // Names are compared case-insensitively, so item "Milk" matches food
                        // "MILK" because both become "milk". A food whose lowercased name is in
                        // genericEggNames matches whatever the item is called.
                        val shouldUpdate = it.name.lowercase(Locale.ROOT) == item.name.lowercase(Locale.ROOT) ||
                                PlannerFood.genericEggNames.any { eggName -> eggName == it.name.lowercase(Locale.ROOT)}

                        if (shouldUpdate) {
                            it.isPurchased = item.isPurchased
                            updatedFoodsList.add(it)
                        }
                        shouldUpdate
                    }
                    updatableElements.addAll(foodsUpdated)

                    // 3. Procesar RECIPES (a través de Meals)
                    val allRecipes = dailyRecords.flatMap { record ->
                        record.mealProgress.meals.flatMap { it.recipes }
                    }

                    // A recipe is saved only when one of its foods matches the item name exactly
                    val recipesUpdated = allRecipes.filter { recipe ->
                        var shouldUpdate = false
                        // Every food in a recipe is checked, not just the first match, so all
                        // matching ingredients are updated.
                        recipe.foods.forEach { food ->
                            val shouldAny = food.name.lowercase(Locale.ROOT) == item.name.lowercase(Locale.ROOT) ||
                                    PlannerFood.genericEggNames.any { eggName -> eggName == food.name.lowercase(Locale.ROOT) }

                            if (shouldAny) {
                                // Only a name match makes the recipe count as updated.
                                if (food.name.lowercase(Locale.ROOT) == item.name.lowercase(Locale.ROOT)) {
                                    Log.d("isPurcased", item.isPurchased.toString())
                                    food.isPurchased = item.isPurchased
                                    updatedFoodsList.add(food)
                                    shouldUpdate = true
                                } else {
                                    food.isPurchased = item.isPurchased
                                    updatedFoodsList.add(food)
                                }
                            }
                        }
                        shouldUpdate
                    }
                    updatableElements.addAll(recipesUpdated)

                    // 4. Guardar y procesar resultados
                    api.saveMatchedItems(updatableElements)

                    // This scope belongs to no parent, so the work outlives this call, and
                    // exceptions thrown in it are not caught by the try around this method.
                    CoroutineScope(Dispatchers.IO).launch {


                        // Runs once for each loaded record, even records in which nothing matched,
                        // passing the record's registration date through startOfDay along with a
                        // fixed tag.
                        dailyRecords.forEach {
                            v_2.g0(
                                cache,
                                DateUtils.startOfDay(it.registrationDate),
                                "save_purchase_shopping_item"
                            )
                        }


                        // Any generic egg name is sent to the store under the single name "Huevo";
                        // any other item keeps its own name.
                        val itemToSend = if(PlannerFood.genericEggNames.any { eggName -> eggName == item.name.lowercase(Locale.ROOT) }){
                            "Huevo"
                        } else {
                            item.name
                        }

                        // Uses the dates as given, not the startOfDay/endOfDay bounds used for the
                        // record query.
                        val datesChanged: List<Date> = DateUtils.getDatesBetween(startDate, endDate)
                        shoppingListStore.sendObvaBexPurchase(itemToSend, item.isPurchased, datesChanged)
                    }
                }
                is Response.Error -> {
                    throw (dailyRecordsResponse as Response.Error).failure
                }
            }

        } catch (e: Exception) {
            // Load failures and the rethrown Error end here and are only printed.
            e.printStackTrace()
        }
    }


    /**
     * [updatePurchasedItems] in the form the shopping list's toggle runs (ShoppingItemCoroutine): a null
     * [item] changes nothing.
     */
    suspend fun updateShoppingItem(startDate: Date, endDate: Date, item: ShoppingListItem?) {
        if (item != null) updatePurchasedItems(startDate, endDate, item)
    }
}
