/*
 * Holds one recipe as stored locally and turns it into three other shapes: a Recipe, a
 * RecipePlanItem and a RecipePlanItemSync. The recipe carries its nutrition label, servings, tags,
 * ingredient foods and picture. Each conversion first gives a random UUID to every ingredient
 * without a uniqueID, writing it into the Food objects this model holds, so later conversions
 * reuse those IDs. Both plan-item conversions take an optional meal, copy its registration date
 * and key the converted ingredients by uniqueID. Equality is overridden to compare a chosen subset
 * of fields, with the picture bytes compared by content.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.ServingModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.AuthorMealItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.FoodPlanItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.RecipePlanItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.RecipePlanItemSync
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.serializers.FoodPlanItemSync
import java.io.Serializable
import java.util.Date
import java.util.UUID

/**
 * The var fields can be reassigned after construction, and equals reads objectId, pictureUrl and
 * picture, so changing those changes which models compare equal. mOrder defaults to -1 when the
 * caller leaves it out.
 */
data class RecipeModel(
    val uniqueID: String,
    val mealUID: String,
    val userUID: String?,
    val name: String,
    val registrationDate: Date,
    val isEaten: Boolean,
    val mOrder: Int = -1,
    val category: String,
    val country: String,
    val firestoreId: String?,
    val isCreatedByUser: Boolean,
    val isFavorite: Boolean,
    var objectId: String?,
    val selectedNumberOfServingsRaw: String,
    var selectedNumberOfServingType: String,
    val servingUnit: String,
    val totalServingName: String,
    val totalServingSize: Double,
    val servingsCustom: List<ServingModel>,
    val servings: List<ServingModel>,
    val nutritionLabel: NutritionLabelModel,
    val recipeTags: RecipeTagsModel,
    val servingsPerRecipe: Int,
    val cookingSteps: List<String>,
    val difficultyLevel: Int,
    val preparationTime: Int,
    var pictureUrl: String?,
    var picture: ByteArray?,
    val iconName: String,
    val isModifiedByPlanner: Boolean,
    var defaultServings: Double,
    val author: AuthorMealItem,
    val listFood: List<Food>,
    val isGeneratedByAI: Boolean,
    val nutritionTableType: String?,
    val repetitiveRegularItemUID: String?,
    val subcollection: String?,
    val nutritionalScore: Int?,
    val brand: String?,
    val nutrients: NutrientsModel?,  // ✅ Nullable
    val selectedBoiledSizeInGrams: Double?// ✅ Nullable

) : Serializable {

    /**
     * Builds a Recipe mostly by copying fields one to one, converting the nutrition label, both
     * serving lists, tags and nutrients through their own mapping methods, and fixing language to
     * "ES".
     */
    fun toRecipe(): Recipe {
        // Runs before the copy so every Food handed to Recipe already has an ID; the ID is set on
        // the Food object itself, so this model's list keeps it afterwards.
        listFood.forEach { if (it.uniqueID == null) it.uniqueID = UUID.randomUUID().toString() }
        // A null objectId becomes an empty string here, while both plan-item conversions pass it
        // on as it is. The foods argument is this model's own list cast in place, so the Recipe
        // and this model share the same Food instances.
        return Recipe(
            0,
            uniqueID = this.uniqueID,
            mealUID = this.mealUID,
            name = this.name,
            registrationDate = this.registrationDate,
            isEaten = this.isEaten,
            order = this.mOrder,
            category = this.category,
            country = this.country,
            firestoreId = this.firestoreId,
            isCreatedByUser = this.isCreatedByUser,
            isFavorite = this.isFavorite,
            objectId = this.objectId ?: "",
            selectedNumberOfServingsRaw = this.selectedNumberOfServingsRaw,
            servingUnit = this.servingUnit,
            totalServingName = this.totalServingName,
            totalServingSize = this.totalServingSize,
            nutritionLabel = this.nutritionLabel.toNutritionalLabel(),
            servingsCustom = this.servingsCustom.map { it.toServing() },
            servings = this.servings.map { it.toServing() },
            selectedNumberOfServingType = this.selectedNumberOfServingType,
            language = "ES",
            false,
            repetitiveRegularItemUID = this.repetitiveRegularItemUID,
            nutritionalScore = this.nutritionalScore,
            userUID = this.userUID,
            servingsPerRecipe = this.servingsPerRecipe,
            cookingSteps = this.cookingSteps,
            difficultyLevel = this.difficultyLevel,
            preparationTime = this.preparationTime,
            pictureUrl = this.pictureUrl,
            picture = this.picture,
            iconName = this.iconName,
            isModifiedByPlanner = this.isModifiedByPlanner,
            recipeTags = this.recipeTags.toRecipeTag(),
            foods = this.listFood as ArrayList<Food>,
            defaultServings = this.defaultServings,
            author = this.author,
            null,
            null,
            null,
            isGeneratedByAI = this.isGeneratedByAI,
            nutritionTableType = this.nutritionTableType,
            subcollection = this.subcollection,
            brand = this.brand,
            nutrients = this.nutrients?.toNutrients(),  // ✅ Mapea a la data class de Views
            selectedBoiledSizeInGrams = this.selectedBoiledSizeInGrams,


        )
    }

    /**
     * Builds the plan-tab item. Nutrition totals are read from nutritionLabel into flat fields,
     * and each Food goes through toFoodModel and then toFoodPlanItem for the given meal. Servings
     * come only from servingsCustom, never from servings. When meal is null, registrationDateMeal
     * falls back to the current time.
     */
    fun toRecipePlanItem(meal: MealModel?): RecipePlanItem {
        // Map from each plan item's uniqueID to the item. Items sharing an ID collapse into one
        // entry, with the later one in list order replacing the earlier. For example, items with
        // IDs a, b, a give two entries, and a holds the third item.
        val listFoodPlanItem = mutableMapOf<String, FoodPlanItem>()
        // Must run before the mapping on the next line, so that every Food reaching toFoodModel
        // already carries an ID.
        this.listFood.forEach { if (it.uniqueID == null) it.uniqueID = UUID.randomUUID().toString() }
        val newListFoodPlanItem = this.listFood.map { it.toFoodModel().toFoodPlanItem(meal) }
        // Filling the map in list order is what makes the last item with a repeated ID win.
        newListFoodPlanItem.forEach { listFoodPlanItem[it.uniqueID] = it }
        // The recipe's own ID travels in uniqueID, and type is fixed to
        // "Receta".
        return RecipePlanItem(
            iconName = this.iconName,
            uniqueID = this.uniqueID,
            repetitiveRegularItemUID = this.repetitiveRegularItemUID,
            userUID = this.userUID,
            name = this.name,
            registrationDate = this.registrationDate,
            registrationDateMeal = meal?.registrationDate ?: Date(),
            isEaten = this.isEaten,
            order = this.mOrder,
            calories = this.nutritionLabel.calories,
            proteins = this.nutritionLabel.proteins,
            carbs = this.nutritionLabel.carbs,
            fats = this.nutritionLabel.fats,
            fatTrans = this.nutritionLabel.transFats,
            fatSat = this.nutritionLabel.satFats,
            sodium = this.nutritionLabel.sodium,
            salt = this.nutritionLabel.salt,
            fiber = this.nutritionLabel.fiber,
            sugar = this.nutritionLabel.sugars,
            objectID = this.objectId,
            isCreatedByUser = this.isCreatedByUser,
            isFavorite = this.isFavorite,
            type = "Receta",
            servings = this.servingsCustom.map { it.toServingPlanItem() },
            country = this.country,
            firestoreId = this.firestoreId,
            selectedNumberOfServingsRaw = this.selectedNumberOfServingsRaw,
            selectedNumberOfServingType = this.selectedNumberOfServingType,
            authorID = this.author.authorUid,
            preparationTime = this.preparationTime,
            difficultyLevel = this.difficultyLevel,
            servingsPerRecipe = this.servingsPerRecipe,
            cookingSteps = this.cookingSteps,
            foods = listFoodPlanItem,
            tags = this.recipeTags.toRecipeTagsPlanItem(),
            isModifiedByPlanner = this.isModifiedByPlanner,
            category = this.category,
            pictureURL = this.pictureUrl,
            isGeneratedByAI = this.isGeneratedByAI,
            nutritionTableType = this.nutritionTableType,
            subcollection = this.subcollection,
            nutritionalScore = this.nutritionalScore,
            brand = this.brand,
            nutrients = this.nutrients?.toNutrients(),  // ✅ Mapea a la data class de Views
            selectedBoiledSizeInGrams = this.selectedBoiledSizeInGrams,

        )
    }

    /**
     * Same mapping as toRecipePlanItem but into the Sync types: ingredients become
     * FoodPlanItemSync, and servingsCustom entries become ServingPlanItemSync. Unlike the other
     * two conversions, it passes no nutrients or selectedBoiledSizeInGrams, so those values are
     * not carried by this method.
     */
    fun toRecipePlanItemSync(meal: MealModel?): RecipePlanItemSync {
        val listFoodPlanItemSync = mutableMapOf<String, FoodPlanItemSync>()
        // Same in-place ID assignment as the other conversions; it has to happen before the
        // conversion on the next line.
        this.listFood.forEach { if (it.uniqueID == null) it.uniqueID = UUID.randomUUID().toString() }
        val newListFoodPlanItemSync = this.listFood.map { it.toFoodModel().toFoodPlanItemSync(meal) }
        // Same keying rule as the plan-item map: a later item whose uniqueID is already present
        // replaces the earlier one.
        newListFoodPlanItemSync.forEach { listFoodPlanItemSync[it.uniqueID] = it }
        // Tags reuse toRecipeTagsPlanItem, the same mapping as the non-sync item. type is again
        // fixed to "Receta", and registrationDateMeal again falls back to the current time when
        // meal is null.
        return RecipePlanItemSync(
            iconName = this.iconName,
            uniqueID = this.uniqueID,
            repetitiveRegularItemUID = this.repetitiveRegularItemUID,
            userUID = this.userUID,
            name = this.name,
            registrationDate = this.registrationDate,
            registrationDateMeal = meal?.registrationDate ?: Date(),
            isEaten = this.isEaten,
            order = this.mOrder,
            calories = this.nutritionLabel.calories,
            proteins = this.nutritionLabel.proteins,
            carbs = this.nutritionLabel.carbs,
            fats = this.nutritionLabel.fats,
            fatTrans = this.nutritionLabel.transFats,
            fatSat = this.nutritionLabel.satFats,
            sodium = this.nutritionLabel.sodium,
            salt = this.nutritionLabel.salt,
            fiber = this.nutritionLabel.fiber,
            sugar = this.nutritionLabel.sugars,
            objectID = this.objectId,
            isCreatedByUser = this.isCreatedByUser,
            isFavorite = this.isFavorite,
            type = "Receta",
            servings = this.servingsCustom.map { it.toServingPlanItemSync() },
            country = this.country,
            firestoreId = this.firestoreId,
            selectedNumberOfServingsRaw = this.selectedNumberOfServingsRaw,
            selectedNumberOfServingType = this.selectedNumberOfServingType,
            authorID = this.author.authorUid,
            preparationTime = this.preparationTime,
            difficultyLevel = this.difficultyLevel,
            servingsPerRecipe = this.servingsPerRecipe,
            cookingSteps = this.cookingSteps,
            foods = listFoodPlanItemSync,
            tags = this.recipeTags.toRecipeTagsPlanItem(),
            isModifiedByPlanner = this.isModifiedByPlanner,
            category = this.category,
            pictureURL = this.pictureUrl,
            isGeneratedByAI = this.isGeneratedByAI,
            nutritionTableType = this.nutritionTableType,
            subcollection = this.subcollection,
            nutritionalScore = this.nutritionalScore,
            brand = this.brand
        )
    }

    /**
     * Replaces the data-class equality with a check over 24 fields. mealUID, userUID, mOrder,
     * selectedNumberOfServingType, both serving lists, defaultServings, author, listFood and the
     * fields from isGeneratedByAI onward are not compared, so two models that differ only in those
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass returns false for null or any other type before the cast below, so
        // that cast cannot fail.
        if (javaClass != other?.javaClass) return false

        other as RecipeModel

        // Each check returns false at the first field that differs; later fields are then not
        // read.
        if (uniqueID != other.uniqueID) return false
        if (name != other.name) return false
        // Date equality compares the instants to the millisecond.
        if (registrationDate != other.registrationDate) return false
        if (isEaten != other.isEaten) return false
        if (category != other.category) return false
        if (country != other.country) return false
        if (firestoreId != other.firestoreId) return false
        if (isCreatedByUser != other.isCreatedByUser) return false
        if (isFavorite != other.isFavorite) return false
        if (objectId != other.objectId) return false
        if (selectedNumberOfServingsRaw != other.selectedNumberOfServingsRaw) return false
        if (servingUnit != other.servingUnit) return false
        if (totalServingName != other.totalServingName) return false
        // Both sides are non-null Doubles, so this is a primitive comparison: NaN never equals
        // itself and makes models unequal, while 0.0 and -0.0 count as equal.
        if (totalServingSize != other.totalServingSize) return false
        if (servingsPerRecipe != other.servingsPerRecipe) return false
        // List equality needs the same steps in the same order; the same steps reordered make the
        // models unequal.
        if (cookingSteps != other.cookingSteps) return false
        if (difficultyLevel != other.difficultyLevel) return false
        if (preparationTime != other.preparationTime) return false
        if (pictureUrl != other.pictureUrl) return false
        // Plain != on arrays would compare references, so contentEquals compares the bytes
        // instead. Its nullable form treats two null pictures as equal and a null against a
        // non-null picture as different.
        if (!picture.contentEquals(other.picture)) return false
        if (iconName != other.iconName) return false
        if (isModifiedByPlanner != other.isModifiedByPlanner) return false
        if (recipeTags != other.recipeTags) return false
        if (nutritionLabel != other.nutritionLabel) return false

        // Reached only when all 24 compared fields match.
        return true
    }
}
