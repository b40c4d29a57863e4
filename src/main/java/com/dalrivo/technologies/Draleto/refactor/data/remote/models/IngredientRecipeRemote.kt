package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import app.meal.CookingState as AppServices

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel

import java.util.Date

/**
 * Mirrors the remote ingredient payload, so field names keep their snake_case keys. Nutrient
 * totals are carried as given and copied into the label unchanged.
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
     * Builds a local ingredient Food. Throws NoSuchElementException when servings is empty,
     * because the unit and primary serving are read from the first serving.
     */
    fun toFood(): Food {
        // The remote food_id wins when present, otherwise object_id is used. A null language falls
        // back to "ES" and a null energy_unit falls back to "kcal". A null selected_cooking_state
        // is passed on as an empty string. Meal, recipe and user fields start blank, and
        // is_ingredient is always true. The amount is the serving count as text, so 1.5 becomes
        // "1.5".
        return Food(
            object_id = food_id ?: object_id,
            name = name,
            consumed_at = Date(),
            category_uid = category_uid,
            barcode = "",
            amount = selected_number_of_servings.toString(),
            unit = servings.map { it.toServing() }.first().unit,
            verified = false,
            servings = servings.map { it.toServing() },
            base_servings = servings.map { it.toServing() },
            nutritional_label = NutritionLabel(
                calories = calories,
                protein = protein,
                total_fat = fat,
                sat_fat = sat_fat,
                trans_fat = trans_fat,
                carbohydrate = carbs,
                sugars = sugars,
                fiber = fiber,
                sodium = sodium,
                salt = salt
            ),
            primary_serving = servings.map { it.toServing() }.first().type,
            language = language ?: "ES",
            nutritionTableType = nutritionTableType,
            nutri_score = nutri_score,
            cooking_state = cooking_state,
            conversion_factor = conversion_factor,
            selected_number_of_servings = selected_number_of_servings,
            energy_unit = energy_unit ?: "kcal",
            uid = 0,
            meal_uid = "",
            order = 0,
            brand = null,
            is_favorite = false,
            is_created_by_user = false,
            creator_uid = "",
            dragged_amount = 0.0,
            is_planned = false,
            recipe_uid = null,
            recipe_name = null,
            tags = emptyList(),
            note = "",
            is_eaten = false,
            is_ingredient = true,
            selected_cooking_state = AppServices.normalizeCookingState(
                selected_cooking_state ?: ""
            ),
            image_url = "",
            serving_size = null,
            country = "",
            is_custom_energy = false,
            nutrition_source = "default",
            micronutrients = null,
            allergens = null,
            ingredients_text = null,
            image = null,
            source_url = null,
            last_update = null,
            created_at = null,
            updated_at = null,
            deleted_at = null,
        )
    }
}
