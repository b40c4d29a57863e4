package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import androidx.annotation.Keep
import app.notifications4.RecipeNameFormatter
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealTypeModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealLimitsModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.MealsRelations
import java.io.Serializable
import java.util.Date

/**
 * One meal of a day in the plan's stored form (the entries of mealProgress.meals in a Firestore
 * day document, MealProgressPlanItem.fetchMealProgressPlanItemHashMap). [uid] is the local meal id
 * (MealModel.generateMealModelID) and [typeID] the meal type, 0 breakfast to 4 dinner; [mealItems]
 * are keyed by each item's uniqueID.
 */
@Keep
data class MealPlanItem(
    val uid: String,
    val typeID: Int,
    val targetCalories: Double,
    val targetProteins: Double,
    val targetCarbs: Double,
    val targetFats: Double,
    val dateTime: Date,
    val caloriesAccuracy: Double,
    val repetitiveMeals: RepetitiveMealsPlanItem?,
    val mealItems: MutableMap<String, MealItemPlanItem>,
    val draftItems: List<String>,
    val pictureURL: String?,
    val didDismissCopyView: Boolean,
    val order: Int?
) : Serializable {

    /**
     * Converts the meal and its items into the local rows of daily record [dailyRecordID]. The
     * type's limits and slot come from the type id; the card transform starts neutral, as the
     * stored form keeps none. The repetitive meal, when there is one, takes this meal's items.
     */
    fun toMealsRelationModel(
        dailyRecordID: String,
        language: String,
        refactorText: RecipeNameFormatter
    ): MealsRelations {
        val items = mealItems.values
        // The plan form leaves a food's language empty; the user's database language fills it.
        val foods = items.filterIsInstance<FoodPlanItem>()
            .map { food -> food.toFoodModel(uid).also { it.language = language } }
        val recipes = items.filterIsInstance<RecipePlanItem>().map { it.toRecipeModel(uid) }
        val quickItems = items.filterIsInstance<QuickItemPlanItem>().map { it.toQuickItemModel(uid) }
        val plannerFoods = items.filterIsInstance<FoodPlannerPlanItem>()
            .map { it.toPlannerFoodModel(uid, refactorText) }
        val fenroMex = repetitiveMeals?.toFenroMexModel(
            uid,
            RepetitivesMealItems(
                foods = ArrayList(foods.map { it.toFood() }),
                recipes = ArrayList(recipes.map { it.toRecipe() }),
                plannerFoods = ArrayList(plannerFoods.map { it.toPlannerFood() }),
                quickItems = ArrayList(quickItems.map { it.toQuickItem() })
            )
        )
        val meal = MealModel(
            mealID = uid,
            dailyRecordID = dailyRecordID,
            registrationDate = dateTime,
            targetCalories = targetCalories,
            targetProteins = targetProteins,
            targetCarbs = targetCarbs,
            targetFats = targetFats,
            caloriesAccuracy = caloriesAccuracy,
            mealLimitsModel = MealLimitsModel.mealLimitisFactory(typeID),
            mealTypeModel = MealTypeModel.mealTypeFactory(typeID),
            fenroMex = fenroMex,
            draftItems = draftItems,
            pictureURL = pictureURL,
            cardRotation = 0f,
            cardScale = 1f,
            cardOffsetX = 0f,
            cardOffsetY = 0f,
            pictureUri = null,
            didDismissCopyView = didDismissCopyView,
            orderSelected = order
        )
        return MealsRelations(meal, foods, recipes, quickItems, plannerFoods)
    }
}
