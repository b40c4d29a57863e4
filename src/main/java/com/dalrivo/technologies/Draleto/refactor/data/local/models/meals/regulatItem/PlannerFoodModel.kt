/*
 * Holds one planner food as a locally stored record and turns it into three other shapes: the
 * PlannerFood view model, the plan-tab FoodPlannerPlanItem and its sync counterpart. Each
 * conversion copies fields one by one and hands nested parts (servings, nutrition label,
 * nutrients, ghost serving) to their own converters. Only the PlannerFood conversion carries both
 * serving lists, the full nutrition label and the extra nutrient, category and allergen data.
 * uniqueID and tropicalizedName are the only mutable state, and only toPlannerFood writes them. So
 * if it runs first, the other two conversions see the values it repaired.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import foodcategory.FoodCategory
import foodcategory.FoodSubcategory

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.ServingModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.FoodPlannerPlanItem

import unnamed.FoodPlannerPlanItemSync

import java.io.Serializable
import java.util.Date
import java.util.UUID

/**
 * As a data class, equals and hashCode compare every constructor field, including all the lists
 * and the nested models. Changing uniqueID or tropicalizedName after an instance is put in a hash
 * set or used as a map key can leave it unfindable there. mOrder falls back to -1 and recipeUID to
 * null when callers omit them, and none of the three conversions below reads recipeUID. Because
 * the class is Serializable, Java serialization of an instance succeeds only if every non-null
 * field value is serializable too, nested model types included. Property names with odd spellings
 * such as selectedCokkingState and includeInMidAftertoon are matched by name in the conversions,
 * so renaming one means renaming the target argument with it.
 */
data class PlannerFoodModel(
    var uniqueID: String, // UUID
    val mealUID: String,
    val name: String,
    val registrationDate: Date,
    val isEaten: Boolean,
    val category: String,
    val mOrder: Int = -1,
    val country: String,
    val firestoreId: String?,
    val isCreatedByUser: Boolean,
    val isFavorite: Boolean,
    val objectId: String?,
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
    val imgUrl: String,
    val recomendations: List<String>,
    val plannerCategoryRaw: String,
    val macroType: String,
    val includeInBreakfast: Boolean,
    val includeInMidMorning: Boolean,
    val includeInLunch: Boolean,
    val includeInMidAftertoon: Boolean,
    val includeInDinner: Boolean,
    val minSize: Double,
    val maxSize: Double,
    val sizeIntervals: Double,
    val neverWith: List<String>,
    val onlyWith: List<String>,
    val energyUnit: String,
    val language: String,
    var tropicalizedName: String,
    val repetitiveRegularItemUID: String?,
    val nutrients: NutrientsModel?,
    val foodCategory: FoodCategory?, val foodSubcategory: FoodSubcategory?,
    val ingredients: List<String>?,
    val processingLevel: ProcessingLevel?,
    val primaryAllergens: List<String>?,
    val secondaryAllergens: List<String>?,
    val version : Int?,
    val ghostServing: GhostServingModel?
) : Serializable {

    // Repairs two fields in place, then builds the PlannerFood in one constructor call. Both
    // serving lists are converted element by element, so an empty list gives an empty list and
    // order is kept. nutritionLabel is always converted because it cannot be null, while nutrients
    // and ghostServing are converted only when present and otherwise passed as null. foodCategory,
    // foodSubcategory and processingLevel go through as whole objects here, not reduced to ids as
    // in toPlannerFoodPlanItem. Calling this mutates the instance, so it is not a pure read like
    // the two plan-item conversions.
    fun toPlannerFood(): PlannerFood {
        // Both checks assign to this instance's own var fields, not to a copy. A repaired value
        // therefore stays on the model and changes its equals and hashCode from then on. The
        // declared types are non-null, so these branches run only if a null reached the field past
        // Kotlin's null checks, for example through reflection.
        if (tropicalizedName == null) {tropicalizedName = ""}
        // A repaired id is a fresh random UUID that is stored on the model. Later conversions
        // reuse it. Suppose uniqueID held null: calling toPlannerFood first gives it a generated
        // id, and toPlannerFoodPlanItem afterwards passes that same id. Called the other way
        // round, the plan item would get the null, and the next toPlannerFood would create a new
        // id that matches nothing already built.
        if (uniqueID == null) {uniqueID = UUID.randomUUID().toString()}
        // The leading 0 is passed by position, so it must stay first. nutritionalScore is always null here
        // and recipeUID is not passed. A null objectId becomes an empty string, while firestoreId
        // passes through as it is, possibly null.
        return PlannerFood(
            0,
            uniqueID              = uniqueID,
            mealUID               = mealUID,
            name                  = name,
            registrationDate      = registrationDate,
            isEaten               = isEaten,
            category              = category,
            order                = mOrder,
            country               = country,
            firestoreId           = firestoreId,
            isCreatedByUser       = isCreatedByUser,
            isFavorite            = isFavorite,
            objectId              = objectId ?: "",
            selectedNumberOfServingsRaw = selectedNumberOfServingsRaw,
            servingUnit           = servingUnit,
            totalServingName      = totalServingName,
            totalServingSize      = totalServingSize,
            servingsCustom        = servingsCustom.map { it.toServing() },
            servings              = servings.map { it.toServing() },
            nutritionLabel        = nutritionLabel.toNutritionalLabel(),
            barCodes              = barCodes,
            brand                 = brand,
            cookingState          = cookingState,
            isPurchased           = isPurchased,
            isVerified            = isVerified,
            selectedCokkingState  = selectedCokkingState,
            shoppingCategory      = shoppingCategory,
            sizeConversionFactor  = sizeConversionFactor,
            nutritionalScore              = null,
            selectedNumberOfServingType           = selectedNumberOfServingType,
            repetitiveRegularItemUID = repetitiveRegularItemUID,
            imgURL                = imgUrl,
            recomendations = recomendations,
            plannerCategoryRaw = plannerCategoryRaw,
            macroType = macroType,
            includeInBreakfast = includeInBreakfast,
            includeInMidMorning = includeInMidMorning,
            includeInLunch = includeInLunch,
            includeInMidAftertoon = includeInMidAftertoon,
            includeInDinner = includeInDinner,
            minSize = minSize,
            maxSize = maxSize,
            sizeIntervals = sizeIntervals,
            neverWith = neverWith,
            onlyWith = onlyWith,
            energyUnit = energyUnit,
            language = language,
            tropicalizedName = tropicalizedName,
            nutrients = nutrients?.toNutrients(),
            foodCategory = foodCategory ,
            foodSubcategory = foodSubcategory ,
            ingredients = ingredients,
            processingLevel = processingLevel ,
            primaryAllergens = primaryAllergens ,
            secondaryAllergens = secondaryAllergens,
            version = version,
            ghostServing = ghostServing?.toGhostServing()
        )
    }

    // Builds the plan-tab view of this food. type is always the literal "3", so it cannot tell items
    // apart; use uniqueID for identity. The meal is read only for its registration date. Without a
    // meal, registrationDateMeal is the current time, so two calls can return different values. Only
    // the nutrition label's headline figures are copied. servings is dropped and only
    // servingsCustom is carried over. firestoreId null becomes "", while objectId may stay null,
    // the reverse of toPlannerFood. foodCategory and foodSubcategory are reduced to their value,
    // and processingLevel to its id. isGeneratedByAI is always false.
    fun toPlannerFoodPlanItem(meal: MealModel?=null): FoodPlannerPlanItem =
        FoodPlannerPlanItem(  type       = "3",
            uniqueID              = uniqueID,
            repetitiveRegularItemUID = repetitiveRegularItemUID,
            name                  = name,
            registrationDate      = registrationDate,
            registrationDateMeal       = meal?.registrationDate ?: Date(),
            isEaten               = isEaten,
            order             = mOrder,
            calories              = nutritionLabel.calories,
            proteins              = nutritionLabel.proteins,
            carbs                 = nutritionLabel.carbs,
            fats                  = nutritionLabel.fats,
            fatTrans             = nutritionLabel.transFats,
            fatSat               = nutritionLabel.satFats,
            sodium                = nutritionLabel.sodium,
            salt                  = nutritionLabel.salt,
            fiber                 = nutritionLabel.fiber,
            sugar                = nutritionLabel.sugars,
            objectID              = objectId,
            isCreatedByUser       = isCreatedByUser,
            isFavorite            = isFavorite,
            category              = category,
            servings        = servingsCustom.map { it.toServingPlanItem() },
            country               = country,
            firestoreId           = firestoreId ?: "",
            selectedNumberOfServingsRaw = selectedNumberOfServingsRaw,
            selectedNumberOfServingType          = selectedNumberOfServingType,
            brand                 = brand,
            factor  = sizeConversionFactor,
            cookingState          = cookingState,
            barcodes              = barCodes,
            isVerified            = isVerified,
            isPurchased           = isPurchased,
            shoppingCategory      = shoppingCategory,
            selectedCookingState  = selectedCokkingState,
            imgURL                = imgUrl,
            recommendations        = recomendations,
            plannerCategoryRaw    = plannerCategoryRaw,
            macroType             = macroType,
            includeInBreakfast    = includeInBreakfast,
            includeInMidmorning   = includeInMidMorning,
            includeInLunch        = includeInLunch,
            includeInMidAfternoon = includeInMidAftertoon,
            includeInDinner       = includeInDinner,
            minSize               = minSize,
            maxSize               = maxSize,
            sizeIntervals         = sizeIntervals,
            neverWith             = neverWith,
            onlyWith              = onlyWith,
            language              = language,
            energyUnit            = energyUnit,
            isGeneratedByAI       = false,
            nutrients              = nutrients?.toNutrients(),
            foodCategory = foodCategory?.id,
            foodSubcategory = foodSubcategory?.id,
            ingredients = ingredients,
            processingLevel = processingLevel?.id,
            primaryAllergens = primaryAllergens,
            secondaryAllergens = secondaryAllergens,
            version = version,
            ghostServing = ghostServing?.toGhostServing() )

    // Mirrors toPlannerFoodPlanItem field by field for the sync type, with the same fixed type "3",
    // the same current-time fallback for registrationDateMeal, the same empty-string firestoreId and
    // isGeneratedByAI always false. It does not pass nutrients, foodCategory, foodSubcategory,
    // ingredients, processingLevel, allergens, version or ghostServing. Any of these the sync type
    // needs must be added here separately, or they are lost on sync. Custom servings go through
    // toServingPlanItemSync rather than toServingPlanItem.
    fun toPlannerFoodPlanItemSync(meal: MealModel?=null): FoodPlannerPlanItemSync =
        FoodPlannerPlanItemSync( type                = "3",
            uniqueID              = uniqueID,
            repetitiveRegularItemUID = repetitiveRegularItemUID,
            name                  = name,
            registrationDate      = registrationDate,
            registrationDateMeal       = meal?.registrationDate ?: Date(),
            isEaten               = isEaten,
            order             = mOrder,
            calories              = nutritionLabel.calories,
            proteins              = nutritionLabel.proteins,
            carbs                 = nutritionLabel.carbs,
            fats                  = nutritionLabel.fats,
            fatTrans             = nutritionLabel.transFats,
            fatSat               = nutritionLabel.satFats,
            sodium                = nutritionLabel.sodium,
            salt                  = nutritionLabel.salt,
            fiber                 = nutritionLabel.fiber,
            sugar                = nutritionLabel.sugars,
            objectID              = objectId,
            isCreatedByUser       = isCreatedByUser,
            isFavorite            = isFavorite,
            category              = category,
            servings        = servingsCustom.map { it.toServingPlanItemSync() },
            country               = country,
            firestoreId           = firestoreId ?: "",
            selectedNumberOfServingsRaw = selectedNumberOfServingsRaw,
            selectedNumberOfServingType          = selectedNumberOfServingType,
            brand                 = brand,
            factor  = sizeConversionFactor,
            cookingState          = cookingState,
            barcodes              = barCodes,
            isVerified            = isVerified,
            isPurchased           = isPurchased,
            shoppingCategory      = shoppingCategory,
            selectedCookingState  = selectedCokkingState,
            imgURL                = imgUrl,
            recommendations        = recomendations,
            plannerCategoryRaw    = plannerCategoryRaw,
            macroType             = macroType,
            includeInBreakfast    = includeInBreakfast,
            includeInMidmorning   = includeInMidMorning,
            includeInLunch        = includeInLunch,
            includeInMidAfternoon = includeInMidAftertoon,
            includeInDinner       = includeInDinner,
            minSize               = minSize,
            maxSize               = maxSize,
            sizeIntervals         = sizeIntervals,
            neverWith             = neverWith,
            onlyWith              = onlyWith,
            language              = language,
            energyUnit            = energyUnit,
            isGeneratedByAI       = false )
}
