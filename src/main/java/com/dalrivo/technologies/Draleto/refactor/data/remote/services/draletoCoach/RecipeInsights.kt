/*
 * Describes a recipe read from JSON: its name, its FoodInsights ingredient list and its serving
 * count from servings_per_recipe.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecipeInsights(
    @SerializedName("name")
    val name: String,
    @SerializedName("ingredients")
    val ingredients: List<FoodInsights>,
    @SerializedName("servings_per_recipe")
    val servingsPerRecipe: Int
) : Serializable
