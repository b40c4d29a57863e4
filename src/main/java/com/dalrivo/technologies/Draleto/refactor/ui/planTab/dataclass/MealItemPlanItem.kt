/*
 * Turns stored plan data into typed plan items and meal items. fetchMealItemEntryPlanItem picks a
 * parser by the entry's "type" field and pairs the result with its uniqueID. toMealItem later
 * converts such an item into a MealItem through the matching model.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem

open class MealItemPlanItem() {

    /**
     * Each branch builds the matching model and converts it; any other instance, such as the bare
     * item returned for an unknown type, throws.
     */
    @Throws(Failure.InconsistentData::class)
    fun toMealItem(): MealItem{
        return when(this){
            is QuickItemPlanItem -> this.toQuickItemModel("").toQuickItem()
            is FoodPlannerPlanItem ->this.toPlannerFoodModel("", null).toPlannerFood()
            is FoodPlanItem ->this.toFoodModel("").toFood()
            is RecipePlanItem ->this.toRecipeModel("").toRecipe()
            else -> throw Failure.InconsistentData()
        }
    }
    companion object {
        fun fetchMealItemEntryPlanItem(map: Map.Entry<String, *>): Pair<String, MealItemPlanItem> {
            // The unchecked cast throws ClassCastException if the value is not a HashMap.
            val mealItemEntryHashMap = map.value as HashMap<String, Any?>
            // Stays empty for an unknown or missing type; a null type becomes the string "null"
            // and falls to else.
            var key = ""
            // "type" codes: 0 food, 1 recipe, 2 quick item, 3 planner food
            val mealItemPlanItem: MealItemPlanItem = when (mealItemEntryHashMap["type"].toString()) {
                "0" -> {
                    val foodPlanItem = FoodPlanItem.fetchFoodPlanItemHashMap(mealItemEntryHashMap)
                    key = foodPlanItem.uniqueID
                    foodPlanItem
                }
                "1" -> {
                    val recipePlanItem = RecipePlanItem.fetchRecipePlanItemHashMap(mealItemEntryHashMap)
                    key = recipePlanItem.uniqueID
                    recipePlanItem
                }
                "2" -> {
                    val quickItemPlanItem = QuickItemPlanItem.fetchQuickItemPlanItemHashMap(mealItemEntryHashMap)
                    key = quickItemPlanItem.uniqueID
                    quickItemPlanItem
                }
                "3" -> {
                    val foodPlannerPlanItem = FoodPlannerPlanItem.fetchFoodPlannerPlanItemHashMap(mealItemEntryHashMap)
                    key = foodPlannerPlanItem.uniqueID
                    foodPlannerPlanItem
                }
                else -> MealItemPlanItem()
            }
            // The key is the item's uniqueID, not map.key; type "1" yields
            // (recipePlanItem.uniqueID, recipePlanItem).
            return Pair(key,mealItemPlanItem)
        }
    }
}
