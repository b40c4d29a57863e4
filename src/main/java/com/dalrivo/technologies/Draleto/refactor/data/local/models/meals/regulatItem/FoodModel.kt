/*
 * Holds one food entry saved locally inside a meal and converts it into three other shapes: the
 * plan tab's FoodPlanItem, its sync variant FoodPlanItemSync, and Food. Each mapper reads only
 * this instance's fields and its optional meal argument, so no call order is needed and the
 * instance itself is never changed. Nested models are converted through their own methods
 * (servings, nutrition label, nutrients, ghost serving). The category, subcategory and processing
 * level objects are reduced to their id for the plan item but passed whole to Food.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import foodcategory.FoodCategory
import foodcategory.FoodSubcategory

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.ServingModel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.FoodPlanItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.serializers.FoodPlanItemSync

import java.io.Serializable
import java.util.Date

/**
 * An open, java.io.Serializable class with four var properties (objectId,
 * selectedNumberOfServingType, energyUnit and language), so the mappers copy whatever those hold
 * at call time rather than their constructor values. The flat nutrition fields of both plan items
 * all come from the non-null nutritionLabel. mOrder defaults to -1 and recipeUID to null; none of
 * the three mappers reads recipeUID, so changing it has no effect on their output. The plan
 * mappers take servings only from servingsCustom, while toFood also carries servings.
 */
open class FoodModel(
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

    val barCodes: List<String>,
    val brand: String,
    val cookingState: String?,
    val isPurchased: Boolean,
    val isVerified: Boolean?,
    val selectedCokkingState: String,
    val shoppingCategory: String,
    val sizeConversionFactor: Double,

    val recipeUID: Int? = null,

    var energyUnit: String,
    var language: String,

    val isGeneratedByAI: Boolean,
    val nutritionTableType: String?,
    val repetitiveRegularItemUID: String?,
    val subcollection: String?,
    val nutritionalScore: Int?,
    val nutrients: NutrientsModel?,
    val foodCategory: FoodCategory?,
    val foodSubcategory: FoodSubcategory?,
    val ingredients: List<String>?,
    val processingLevel: ProcessingLevel?,
    val primaryAllergens: List<String>?,
    val secondaryAllergens: List<String>?,
    val version: Int?,
    val ghostServing: GhostServingModel?
) : Serializable {
    // Convierte una instancia de FoodModel (local) a FoodPlanItem (dataclass)
    fun toFoodPlanItem(meal: MealModel?): FoodPlanItem {
        // type is always the placeholder "0"; the stable identity is uniqueID. When meal is null,
        // registrationDateMeal becomes the moment of the call, so two calls without a meal can give different
        // plan dates for the same food.
        return FoodPlanItem(
            type = "0",
            uniqueID = this.uniqueID,
            repetitiveRegularItemUID = this.repetitiveRegularItemUID,
            name = this.name,
            registrationDate = this.registrationDate,
            registrationDateMeal = meal?.registrationDate ?: Date(),
            isEaten = this.isEaten,
            order = this.mOrder,

            // Información nutricional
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
            barcodes = this.barCodes,
            objectID = this.objectId,

            isCreatedByUser = this.isCreatedByUser,
            isFavorite = this.isFavorite,
            category = this.category,

            servings = this.servingsCustom.map { it.toServingPlanItem() },
            country = this.country,
            firestoreId = this.firestoreId,

            selectedNumberOfServingsRaw = this.selectedNumberOfServingsRaw,
            selectedNumberOfServingType = this.selectedNumberOfServingType,

            brand = this.brand,
            factor = this.sizeConversionFactor,
            cookingState = this.cookingState,
            isVerified = this.isVerified,

            isPurchased = this.isPurchased,
            shoppingCategory = this.shoppingCategory,
            selectedCookingState = this.selectedCokkingState,

            energyUnit = this.energyUnit,
            language = this.language,
            userUID = this.userUID,
            isGeneratedByAI = this.isGeneratedByAI,
            nutritionTableType = this.nutritionTableType,
            subcollection = this.subcollection,
            nutritionalScore = this.nutritionalScore,
            nutrients = this.nutrients?.toNutrients(),
            foodCategory = this.foodCategory?.id,
            foodSubcategory = this.foodSubcategory?.id,
            ingredients = this.ingredients,
            processingLevel = this.processingLevel?.id,
            primaryAllergens = this.primaryAllergens,
            secondaryAllergens = this.secondaryAllergens,
            version = this.version,
            ghostServing = this.ghostServing?.toGhostServing()
        )
    }

    // Mirrors toFoodPlanItem field by field up to nutritionalScore, but converts each custom
    // serving with toServingPlanItemSync and sets nothing after nutritionalScore. Nutrients, food
    // category and subcategory, ingredients, processing level, both allergen lists, version and
    // ghostServing are not passed here. A field added to or renamed in one plan mapper therefore
    // has to be checked separately in the other.
    fun toFoodPlanItemSync(meal: MealModel?): FoodPlanItemSync {
        // type is always "0" and registrationDateMeal falls back to the current time when meal is null, as in
        // toFoodPlanItem, so a missing meal yields an item dated at call time instead of failing.
        return FoodPlanItemSync(
            type = "0",
            uniqueID = this.uniqueID,
            repetitiveRegularItemUID = this.repetitiveRegularItemUID,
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
            barcodes = this.barCodes,
            objectID = this.objectId,
            isCreatedByUser = this.isCreatedByUser,
            isFavorite = this.isFavorite,
            category = this.category,
            servings = this.servingsCustom.map { it.toServingPlanItemSync() },
            country = this.country,
            firestoreId = this.firestoreId,
            selectedNumberOfServingsRaw = this.selectedNumberOfServingsRaw,
            selectedNumberOfServingType = this.selectedNumberOfServingType,
            brand = this.brand,
            factor = this.sizeConversionFactor,
            cookingState = this.cookingState,
            isVerified = this.isVerified,
            isPurchased = this.isPurchased,
            shoppingCategory = this.shoppingCategory,
            selectedCookingState = this.selectedCokkingState,
            energyUnit = this.energyUnit,
            language = this.language,
            userUID = this.userUID,
            isGeneratedByAI = this.isGeneratedByAI,
            nutritionTableType = this.nutritionTableType,
            subcollection = this.subcollection,
            nutritionalScore = this.nutritionalScore
        )
    }

    // Convierte una instancia de FoodModel (local) a Food (global)
    fun toFood(): Food {
        // uid is always 0 and isObvaBexShare is always false, whatever repetitiveRegularItemUID
        // holds. A null objectId becomes an empty string and tropicalizedName is always empty, so the
        // resulting Food cannot tell a missing objectId from an empty one. Unlike the plan item
        // mappers, this one also carries mealUID, servingUnit, totalServingName, totalServingSize
        // and the full servings list, not just servingsCustom.
        return Food(
            uid = 0,
            uniqueID = this.uniqueID,
            userUID = this.userUID,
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

            servingsCustom = this.servingsCustom.map { it.toServing() },
            servings = this.servings.map { it.toServing() },
            nutritionLabel = this.nutritionLabel.toNutritionalLabel(),

            selectedNumberOfServingType = this.selectedNumberOfServingType,
            language = this.language,
            isObvaBexShare = false,
            repetitiveRegularItemUID = this.repetitiveRegularItemUID,
            barCodes = this.barCodes,
            brand = this.brand,
            cookingState = this.cookingState,

            isPurchased = this.isPurchased,
            isVerified = this.isVerified,
            selectedCokkingState = this.selectedCokkingState,
            shoppingCategory = this.shoppingCategory,
            sizeConversionFactor = this.sizeConversionFactor,
            tropicalizedName = "",
            energyUnit = this.energyUnit,

            isGeneratedByAI = this.isGeneratedByAI,
            nutritionTableType = this.nutritionTableType,
            // Items without a subcollection belong to the default one
            subcollection = this.subcollection ?: "default",
            nutritionalScore = this.nutritionalScore,
            nutrients = this.nutrients?.toNutrients(),
            foodCategory = this.foodCategory,
            foodSubcategory = this.foodSubcategory,
            ingredients = this.ingredients,
            processingLevel = this.processingLevel,
            primaryAllergens = this.primaryAllergens,
            secondaryAllergens = this.secondaryAllergens,
            version = this.version,
            ghostServing = this.ghostServing?.toGhostServing()
        )
    }
}
