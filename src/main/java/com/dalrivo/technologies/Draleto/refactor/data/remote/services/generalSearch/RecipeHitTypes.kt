package com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch

import com.google.gson.annotations.SerializedName

/**
 * A recipe hit's macros per serving ([RecipeElasticV2.macrosPerServing], macros_per_serving).
 * Guess: an object of the index whose fields nothing in the app reads; the hit's own calories,
 * protein, carbs and fat are the values the converters use.
 */
class RecipeMacros

/**
 * The kind of nutrition table of a recipe hit (nutrition_table_type, a string in the index as on
 * foods); [value] is the string the app's Recipe keeps in its nutritionTableType. Guess: "owned"
 * (the value the app's readers fall back to) is the only kind the app names; Gson reads any other
 * string as null.
 */
enum class NutritionTableType(val value: String) {
    @SerializedName("owned")
    OWNED("owned")
}

/**
 * A recipe hit's complexity ([RecipeElasticV2.complexity]). Guess: an object of the index whose
 * fields nothing in the app reads; the hit's difficulty_level and total_time carry what the app shows.
 */
class Complexity
