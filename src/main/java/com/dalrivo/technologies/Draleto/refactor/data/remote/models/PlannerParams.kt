/*
 * Holds the targets and options for a meal-planner request and turns them into a HashMap of named
 * entries. toRequestHashMap copies most constructor values under their own names and nests one map
 * per meal slot taken from meals. The companion picks the suggestion-type string from a user's
 * diet setting, choosing at random when that setting is neither 0 nor 1.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.random.Random

data class PlannerParams(
    val targetCalories: Int,
    val targetProteins: Int,
    val targetCarbs: Int,
    val targetFats: Int,
    val targetFiber: Double?,
    val targetAddedSugars: Double?,
    val targetSaturatedFats: Double?,
    val targetSodium: Double?,
    val dietType: String,
    val measurementSystem: String,
    val plannerSuggestionType: String,
    val excludedRecipeObjectIds: List<String>,
    val varietyLevel: String,
    val daysCount: Int,
    val country: String,
    val language: String,
    val version: String,
    val generationType: String,
    val startAt: Int = 0,
    val size: Int = 100,
    val meals: MealsRequestMusashiParams,
    var timeout: Int,
    var source: String?
) {
    /**
     * Declared in the class body rather than the constructor, so it is left out of the data
     * class's equals, hashCode, toString and copy, and starts at 0.
     */
    var executionTime: Long = 0

    /**
     * The four nullable nutrient targets and source are not written to the map, and the "timeout"
     * entry is always 25 whatever the timeout property holds.
     */
    fun toRequestHashMap(): HashMap<String, Any?> {
        return hashMapOf<String, Any?>(
            "targetCalories" to targetCalories,
            "targetProteins" to targetProteins,
            "targetCarbs" to targetCarbs,
            "targetFats" to targetFats,
            "dietType" to dietType,
            "plannerSuggestionType" to plannerSuggestionType,
            "varietyLevel" to varietyLevel,
            "daysCount" to daysCount,
            "generationType" to generationType,
            "excludedRecipeObjectIds" to excludedRecipeObjectIds,
            "country" to country,
            "language" to language,
            "version" to version,
            "startAt" to startAt,
            "measurementSystem" to measurementSystem,
            "size" to size,
            "meals" to hashMapOf(
                "breakfast" to meals.breakfast?.let {
                    // A present meal becomes a map with the same six keys as every other slot; an
                    // absent meal still gets its key, with a null value, so a request with only
                    // lunch set has five meal keys and four of them map to null.
                    hashMapOf("selectedFoods" to it.selectedFoods, "preparationTime" to it.preparationTime, "targetCalories" to it.targetCalories, "targetProteins" to it.targetProteins, "targetCarbs" to it.targetCarbs, "targetFats" to it.targetFats)
                },
                "midMorning" to meals.midMorning?.let {
                    hashMapOf("selectedFoods" to it.selectedFoods, "preparationTime" to it.preparationTime, "targetCalories" to it.targetCalories, "targetProteins" to it.targetProteins, "targetCarbs" to it.targetCarbs, "targetFats" to it.targetFats)
                },
                "lunch" to meals.lunch?.let {
                    hashMapOf("selectedFoods" to it.selectedFoods, "preparationTime" to it.preparationTime, "targetCalories" to it.targetCalories, "targetProteins" to it.targetProteins, "targetCarbs" to it.targetCarbs, "targetFats" to it.targetFats)
                },
                "midAfternoon" to meals.midAfternoon?.let {
                    hashMapOf("selectedFoods" to it.selectedFoods, "preparationTime" to it.preparationTime, "targetCalories" to it.targetCalories, "targetProteins" to it.targetProteins, "targetCarbs" to it.targetCarbs, "targetFats" to it.targetFats)
                },
                "dinner" to meals.dinner?.let {
                    hashMapOf("selectedFoods" to it.selectedFoods, "preparationTime" to it.preparationTime, "targetCalories" to it.targetCalories, "targetProteins" to it.targetProteins, "targetCarbs" to it.targetCarbs, "targetFats" to it.targetFats)
                }
            ),
            "timeout" to 25,
        )
    }

    companion object {
        fun fetchDietToMusashiRequest(user: User): String {
            // plannerSuggestionType -> Number Required
            // Description : 0 -> Recipes | 1 -> Foods

             return when {
                // A value of 1 maps to SIMPLE_FOODS and 0 maps to RECIPES; the comment above
                // describes these as Foods and Recipes.
                user.diet.plannerSuggestionType == 1 -> {
                    PlannerSuggestionTypeMusashiParams.SIMPLE_FOODS.value
                }
                user.diet.plannerSuggestionType == 0 -> {
                    PlannerSuggestionTypeMusashiParams.RECIPES.value
                }
                else -> {
                    // Any other value, for example 2, gets RECIPES or SIMPLE_FOODS with even odds
                    // on each call, so two calls for the same user can return different strings.
                    if (Random.nextBoolean()) {
                        PlannerSuggestionTypeMusashiParams.RECIPES.value
                    } else {
                        PlannerSuggestionTypeMusashiParams.SIMPLE_FOODS.value
                    }
                }
            }
        }

    }
}
