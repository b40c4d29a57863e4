/*
 * Turns one stored meal row and its food, recipe, quick-item and planner-food rows into the two
 * shapes the rest of the code reads: a typed Meal picked by meal type id, and a MealPlanItem for
 * the plan tab. Both conversions only read the five constructor properties and never modify them,
 * so the same instance can be converted any number of times. In both paths, foods that carry a
 * recipeUID are dropped, so only foods without a recipe link appear as standalone foods. The two
 * paths differ in where the repetitive meal comes from: toMeal uses the meal's own fenroMex, while
 * toMealPlanItem picks one from a list the caller passes in.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.relations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItemModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.FoodModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.PlannerFoodModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RecipeModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.complementaryMeal.MidAfternoon
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.complementaryMeal.MidMorning
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Breakfast
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Dinner
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Lunch
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.FoodPlanItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.FoodPlannerPlanItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealItemPlanItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealPlanItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.QuickItemPlanItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.RecipePlanItem

/**
 * Holds one MealModel with the child rows already gathered for it; nothing here checks that the
 * child lists really belong to this meal, so the caller must supply matching rows.
 */
data class MealsRelations(
    val meal: MealModel,
    val foods: List<FoodModel>,
    val recipes: List<RecipeModel>,
    val quickItems: List<QuickItemModel>,
    val plannerFoods: List<PlannerFoodModel>
) {
    /**
     * Picks the Meal subclass from meal.mealTypeModel.id and returns null for any other id, for
     * example 5 or -1, so callers must handle a missing meal. Here uid receives the type id,
     * whereas toMealPlanItem puts meal.mealID into its uid, so the two uids are not
     * interchangeable.
     */
    fun toMeal(): Meal? {
        // Meal type ids: 0 breakfast, 1 mid-morning, 2 lunch, 3 mid-afternoon, 4 dinner
        return when (meal.mealTypeModel.id) {
            // All five branches pass the same argument list and differ only in the class they
            // build, so a new or renamed field has to be added in every branch to keep the types
            // consistent.
            0 -> {
                // Each child list is copied into a new ArrayList, giving the Meal its own mutable
                // lists. Foods with a non-null recipeUID are skipped: three foods, two of which
                // carry a recipeUID, give a foods list of one. Nullable columns fall back to
                // defaults: null draftItems becomes an empty list, null didDismissCopyView becomes
                // false, and a null fenroMex leaves repetitiveMeals null.
                Breakfast(
                    uid = meal.mealTypeModel.id,
                    dailyRecordID = meal.dailyRecordID,
                    targetCalories = meal.targetCalories,
                    targetProteins = meal.targetProteins,
                    targetCarbs = meal.targetCarbs,
                    targetFats = meal.targetFats,
                    registrationDateUTC = meal.registrationDate,
                    caloriesAccuracy = meal.caloriesAccuracy,
                    mealLimitsModel = meal.mealLimitsModel.toMealLimits(),
                    mealTypeModel = meal.mealTypeModel.toMealType(),
                    foods = ArrayList(foods.filter { it.recipeUID == null }.map { it.toFood() }),
                    recipes = ArrayList(recipes.map { it.toRecipe() }),
                    quickItems = ArrayList(quickItems.map { it.toQuickItem() }),
                    plannerFoods = ArrayList(plannerFoods.map { it.toPlannerFood() }),
                    repetitiveMeals = meal.fenroMex?.toFenroMex(),
                    draftItems = meal.draftItems ?: emptyList(),
                    pictureURL = meal.pictureURL,
                    cardRotation = meal.cardRotation,
                    cardScale = meal.cardScale,
                    cardOffsetX = meal.cardOffsetX,
                    cardOffsetY = meal.cardOffsetY,
                    pictureUri = meal.pictureUri,
                    didDismissCopyView = meal.didDismissCopyView ?: false,
                    order = meal.orderSelected
                )
            }

            1 -> {
                // Built with the same arguments as Breakfast; only the resulting type differs.
                MidMorning(
                    uid = meal.mealTypeModel.id,
                    dailyRecordID = meal.dailyRecordID,
                    targetCalories = meal.targetCalories,
                    targetProteins = meal.targetProteins,
                    targetCarbs = meal.targetCarbs,
                    targetFats = meal.targetFats,
                    registrationDateUTC = meal.registrationDate,
                    caloriesAccuracy = meal.caloriesAccuracy,
                    mealLimitsModel = meal.mealLimitsModel.toMealLimits(),
                    mealTypeModel = meal.mealTypeModel.toMealType(),
                    foods = ArrayList(foods.filter { it.recipeUID == null }.map { it.toFood() }),
                    recipes = ArrayList(recipes.map { it.toRecipe() }),
                    quickItems = ArrayList(quickItems.map { it.toQuickItem() }),
                    plannerFoods = ArrayList(plannerFoods.map { it.toPlannerFood() }),
                    repetitiveMeals = meal.fenroMex?.toFenroMex(),
                    draftItems = meal.draftItems ?: emptyList(),
                    pictureURL = meal.pictureURL,
                    cardRotation = meal.cardRotation,
                    cardScale = meal.cardScale,
                    cardOffsetX = meal.cardOffsetX,
                    cardOffsetY = meal.cardOffsetY,
                    pictureUri = meal.pictureUri,
                    didDismissCopyView = meal.didDismissCopyView ?: false,
                    order = meal.orderSelected
                )
            }

            2 -> {
                // Same arguments as the other branches, so a Lunch differs from a Breakfast built
                // from equal rows only in its class.
                Lunch(
                    uid = meal.mealTypeModel.id,
                    dailyRecordID = meal.dailyRecordID,
                    targetCalories = meal.targetCalories,
                    targetProteins = meal.targetProteins,
                    targetCarbs = meal.targetCarbs,
                    targetFats = meal.targetFats,
                    registrationDateUTC = meal.registrationDate,
                    caloriesAccuracy = meal.caloriesAccuracy,
                    mealLimitsModel = meal.mealLimitsModel.toMealLimits(),
                    mealTypeModel = meal.mealTypeModel.toMealType(),
                    foods = ArrayList(foods.filter { it.recipeUID == null }.map { it.toFood() }),
                    recipes = ArrayList(recipes.map { it.toRecipe() }),
                    quickItems = ArrayList(quickItems.map { it.toQuickItem() }),
                    plannerFoods = ArrayList(plannerFoods.map { it.toPlannerFood() }),
                    repetitiveMeals = meal.fenroMex?.toFenroMex(),
                    draftItems = meal.draftItems ?: emptyList(),
                    pictureURL = meal.pictureURL,
                    cardRotation = meal.cardRotation,
                    cardScale = meal.cardScale,
                    cardOffsetX = meal.cardOffsetX,
                    cardOffsetY = meal.cardOffsetY,
                    pictureUri = meal.pictureUri,
                    didDismissCopyView = meal.didDismissCopyView ?: false,
                    order = meal.orderSelected
                )
            }

            3 -> {
                // Same mapping again; the recipe-food filter and the null fallbacks apply here
                // exactly as in branch 0.
                MidAfternoon(
                    uid = meal.mealTypeModel.id,
                    dailyRecordID = meal.dailyRecordID,
                    targetCalories = meal.targetCalories,
                    targetProteins = meal.targetProteins,
                    targetCarbs = meal.targetCarbs,
                    targetFats = meal.targetFats,
                    registrationDateUTC = meal.registrationDate,
                    caloriesAccuracy = meal.caloriesAccuracy,
                    mealLimitsModel = meal.mealLimitsModel.toMealLimits(),
                    mealTypeModel = meal.mealTypeModel.toMealType(),
                    foods = ArrayList(foods.filter { it.recipeUID == null }.map { it.toFood() }),
                    recipes = ArrayList(recipes.map { it.toRecipe() }),
                    quickItems = ArrayList(quickItems.map { it.toQuickItem() }),
                    plannerFoods = ArrayList(plannerFoods.map { it.toPlannerFood() }),
                    repetitiveMeals = meal.fenroMex?.toFenroMex(),
                    draftItems = meal.draftItems ?: emptyList(),
                    pictureURL = meal.pictureURL,
                    cardRotation = meal.cardRotation,
                    cardScale = meal.cardScale,
                    cardOffsetX = meal.cardOffsetX,
                    cardOffsetY = meal.cardOffsetY,
                    pictureUri = meal.pictureUri,
                    didDismissCopyView = meal.didDismissCopyView ?: false,
                    order = meal.orderSelected
                )
            }

            4 -> {
                // Last recognised type id; any id above this falls through to the null branch
                // below.
                Dinner(
                    uid = meal.mealTypeModel.id,
                    dailyRecordID = meal.dailyRecordID,
                    targetCalories = meal.targetCalories,
                    targetProteins = meal.targetProteins,
                    targetCarbs = meal.targetCarbs,
                    targetFats = meal.targetFats,
                    registrationDateUTC = meal.registrationDate,
                    caloriesAccuracy = meal.caloriesAccuracy,
                    mealLimitsModel = meal.mealLimitsModel.toMealLimits(),
                    mealTypeModel = meal.mealTypeModel.toMealType(),
                    foods = ArrayList(foods.filter { it.recipeUID == null }.map { it.toFood() }),
                    recipes = ArrayList(recipes.map { it.toRecipe() }),
                    quickItems = ArrayList(quickItems.map { it.toQuickItem() }),
                    plannerFoods = ArrayList(plannerFoods.map { it.toPlannerFood() }),
                    repetitiveMeals = meal.fenroMex?.toFenroMex(),
                    draftItems = meal.draftItems ?: emptyList(),
                    pictureURL = meal.pictureURL,
                    cardRotation = meal.cardRotation,
                    cardScale = meal.cardScale,
                    cardOffsetX = meal.cardOffsetX,
                    cardOffsetY = meal.cardOffsetY,
                    pictureUri = meal.pictureUri,
                    didDismissCopyView = meal.didDismissCopyView ?: false,
                    order = meal.orderSelected
                )
            }

            else -> { null }
        }
    }

    /**
     * Builds the plan-tab view of this meal. The repetitive meal comes from the given list, not
     * from meal.fenroMex as in toMeal, so the caller's list decides which one is attached.
     */
    fun toMealPlanItem(listFenroMex: List<FenroMexModel>): MealPlanItem {
        // Collects every plan item in a fixed order: standalone foods, then recipes, then quick
        // items, then planner foods. That order becomes the iteration order of the map built
        // below.
        val items = mutableListOf<MealItemPlanItem>()

        // Uses the same filter as toMeal, so a food that belongs to a recipe shows up only through
        // its recipe. Each conversion receives meal so the resulting items can refer back to the
        // meal they belong to.
        val foodPlanItems = foods.filter { it.recipeUID == null }
            .map { it.toFoodPlanItem(meal) }
        val recipePlanItems = recipes.map { it.toRecipePlanItem(meal) }
        val quickItemPlanItems = quickItems.map { it.toQuickItemPlanItem(meal) }
        val foodPlannerPlanItems = plannerFoods.map { it.toPlannerFoodPlanItem(meal) }

        items.addAll(foodPlanItems)
        items.addAll(recipePlanItems)
        items.addAll(quickItemPlanItems)
        items.addAll(foodPlannerPlanItems)

        // A LinkedHashMap keyed by uniqueID keeps the insertion order from items. If two items
        // share a uniqueID, the later one replaces the earlier value but keeps the first key's
        // position. For example, food A then recipe A yields one entry holding the recipe in the
        // food's slot.
        val mapMealItemPlanItems = linkedMapOf<String, MealItemPlanItem>()
        for (item in items) {
            // Only these four subtypes are stored. An item matching none of them is silently left
            // out of mealItems, because this when is a statement with no else branch.
            when (item) {
                is FoodPlannerPlanItem -> mapMealItemPlanItems[item.uniqueID] = item
                is FoodPlanItem -> mapMealItemPlanItems[item.uniqueID] = item
                is RecipePlanItem -> mapMealItemPlanItems[item.uniqueID] = item
                is QuickItemPlanItem -> mapMealItemPlanItems[item.uniqueID] = item
            }
        }
        // The last repetitive meal whose first item belongs to this meal
        val listRM = listFenroMex.lastOrNull {
            // Only the first item of each list is checked, so a repetitive meal counts as this
            // meal's only when a leading item carries this mealID. For example, one whose
            // foodItems start with another meal's item but include this meal's second is not
            // matched unless another list's first item matches. With several matches the last one
            // in the list wins, and with none fenroMex is null.
            it.foodItems.firstOrNull()?.mealUID == this.meal.mealID ||
                    it.recipeItems.firstOrNull()?.mealUID == this.meal.mealID ||
                    it.quickItems.firstOrNull()?.mealUID == this.meal.mealID ||
                    it.plannerFoodItems.firstOrNull()?.mealUID == this.meal.mealID
        }?.toFenroMexPlanItem()

        return MealPlanItem(
            uid = meal.mealID,
            typeID = meal.mealTypeModel.id,
            targetCalories = meal.targetCalories,
            targetProteins = meal.targetProteins,
            targetCarbs = meal.targetCarbs,
            targetFats = meal.targetFats,
            dateTime = meal.realRegistrationDate,
            caloriesAccuracy = meal.caloriesAccuracy,
            repetitiveMeals = listRM,
            mealItems = mapMealItemPlanItems,
            draftItems = this@MealsRelations.meal.draftItems ?: emptyList(),
            pictureURL = this@MealsRelations.meal.pictureURL,
            didDismissCopyView = this@MealsRelations.meal.didDismissCopyView ?: false,
            order = this@MealsRelations.meal.orderSelected
        )
    }
}
