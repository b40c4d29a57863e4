/*
 * Holds one recipe ingredient as a remote record with snake_case fields and turns it into the
 * local Food model through toFood. Each ProductItemServing is converted with toServing, and the
 * first converted serving supplies the Food's serving unit and serving type. Nutrient values are
 * copied unchanged into a NutritionLabel. The selected cooking state goes through
 * normalizeCookingState on the class imported under the alias AppServices.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import app.meal.CookingState as AppServices

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel

import java.util.Date

/**
 * Nutrient fields are plain Doubles and are not converted between units here. energy_unit,
 * language and both cooking state fields may be null and are only resolved inside toFood. The
 * servings list is mutable, so whatever it holds at the time of the call decides the serving
 * fields of the result.
 */
data class IngredientRecipeRemote(
    val calories: Double,
    val carbs: Double,
    val category_uid: String,
    val category: String,
    val food_id: String?,
    val conversion_factor: Double,
    val cooking_state: String?,
    val fat: Double,
    val fiber: Double,
    val name: String,
    val object_id: String,
    val protein: Double,
    val salt: Double,
    val sat_fat: Double,
    val selected_cooking_state: String?,
    val selected_number_of_servings: Double,
    val servings: MutableList<ProductItemServing>,
    val sodium: Double,
    val sugars: Double,
    val trans_fat: Double,
    val energy_unit: String?,
    val language: String?,
    val nutritionTableType: String?,
    val nutri_score: Int?,
) {
    /**
     * Each call stamps registrationDate with the current time and maps servings four separate
     * times, once each for servingUnit, servings, servingsCustom and selectedNumberOfServingType.
     * If servings is empty, first() throws NoSuchElementException. Food.category is filled from
     * category_uid, not from category. selected_number_of_servings feeds both the raw amount text
     * and portionsInRecipe, so 2.0 becomes "2.0" and 2.0.
     */
    fun toFood(): Food {
        // The remote food_id wins when present, otherwise object_id is used. A null language falls
        // back to "ES" and a null energy_unit falls back to "kcal". A null selected_cooking_state
        // is passed on as an empty string. Meal, recipe and user fields start blank.
        // The amount is the serving count as text, so 1.5 becomes
        // "1.5".
        return Food(
            objectId = food_id ?: object_id,
            name = name,
            registrationDate = Date(),
            category = category_uid,
            shoppingCategory = "",
            selectedNumberOfServingsRaw = selected_number_of_servings.toString(),
            servingUnit = servings.map { it.toServing() }.first().unit,
            isVerified = false,
            servings = servings.map { it.toServing() },
            servingsCustom = servings.map { it.toServing() },
            nutritionLabel = NutritionLabel(
                calories = calories,
                proteins = protein,
                fats = fat,
                satFats = sat_fat,
                transFats = trans_fat,
                carbs = carbs,
                sugars = sugars,
                fiber = fiber,
                sodium = sodium,
                salt = salt
            ),
            selectedNumberOfServingType = servings.map { it.toServing() }.first().type,
            language = language ?: "ES",
            nutritionTableType = nutritionTableType,
            nutritionalScore = nutri_score,
            cookingState = cooking_state,
            sizeConversionFactor = conversion_factor,
            portionsInRecipe = selected_number_of_servings,
            energyUnit = energy_unit ?: "kcal",
            uid = 0,
            mealUID = "",
            order = 0,
            brand = "",
            isFavorite = false,
            isCreatedByUser = false,
            userUID = "",
            totalServingSize = 0.0,
            isPurchased = false,
            recipeUID = null,
            tropicalizedName = null,
            barCodes = emptyList(),
            totalServingName = "",
            isEaten = false,
            isObvaBexShare = false,
            selectedCokkingState = AppServices.normalizeCookingState(
                selected_cooking_state ?: ""
            ),
            uniqueID = "",
            firestoreId = null,
            country = "",
            isGeneratedByAI = false,
            subcollection = "default",
            nutrients = null,
            primaryAllergens = null,
            ingredients = null,
            repetitiveRegularItemUID = null,
            foodCategory = null,
            foodSubcategory = null,
            processingLevel = null,
            secondaryAllergens = null,
            version = null,
            ghostServing = null,
        )
    }
}
