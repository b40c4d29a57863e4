/*
 * Holds the parameters of a recipe planner query and turns them into nested HashMaps keyed by
 * snake_case names. The two builders produce different shapes. fetchHashMapToRecipePlanner sends
 * one list of meals with a shared selected_foods. fetchHashMapToRecipeMultiPlanner keys five fixed
 * meal slots, each with its own selected foods, and adds a version value. Both take the language
 * as an argument, and neither depends on the other or on any state beyond the constructor values.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

/**
 * start_at defaults to 0 and size to 25. dietType is written under the key diet_type, and the
 * stored language field is not read by either builder.
 */
data class RecipePlannerRequest(
    val selected_foods: List<Int>,
    val country: String,
    val language: String,
    val start_at: Int = 0,
    val size: Int = 25,
    val dietType: String,
    val meals: List<MealRequestRecipePlanner>
){
    /**
     * Arguments are passed by position, so page lands in start_at, limit in size and
     * macrosDistribution in dietType. Reordering constructor parameters of the same type would
     * silently swap them here.
     */
    companion object {
        /** The request in the names RecipePlannerUseCase builds it with. */
        operator fun invoke(
            userFoodIDs: List<Int>,
            countryID: String,
            dbLang: String,
            page: Int,
            limit: Int,
            macrosDistribution: String,
            mealTypes: List<MealRequestRecipePlanner>
        ): RecipePlannerRequest = RecipePlannerRequest(userFoodIDs, countryID, dbLang, page, limit, macrosDistribution, mealTypes)
    }

    /**
     * Builds the single-list shape: selected_foods once at the top, then one map per meal in list
     * order, each with meal_tag and min, max, min_plus and max_plus for calories, protein, carbs
     * and fat. An empty meals list yields an empty list under meals, not a missing key.
     */
    fun fetchHashMapToRecipePlanner(databaseLanguage: String): HashMap<String, Any> {
        return hashMapOf(
            "selected_foods" to this.selected_foods,
            "size" to this.size,
            "country" to this.country,
            "language" to databaseLanguage,
            "start_at" to this.start_at,
            "meals" to meals.map { meal ->
                hashMapOf(
                    "meal_tag" to meal.meal_tag,
                    "calories" to hashMapOf(
                        "min" to meal.calories.min,
                        "max" to meal.calories.max,
                        "min_plus" to meal.calories.min_plus,
                        "max_plus" to meal.calories.max_plus
                    ),
                    "protein" to hashMapOf(
                        "min" to meal.protein.min,
                        "max" to meal.protein.max,
                        "min_plus" to meal.protein.min_plus,
                        "max_plus" to meal.protein.max_plus
                    ),
                    "carbs" to hashMapOf(
                        "min" to meal.carbs.min,
                        "max" to meal.carbs.max,
                        "min_plus" to meal.carbs.min_plus,
                        "max_plus" to meal.carbs.max_plus
                    ),
                    "fat" to hashMapOf(
                        "min" to meal.fat.min,
                        "max" to meal.fat.max,
                        "min_plus" to meal.fat.min_plus,
                        "max_plus" to meal.fat.max_plus
                    )
                )
            },
            "diet_type" to this.dietType
        )
    }

    /**
     * Builds the slot-keyed shape: meals maps each slot name to that slot's selectedFood and macro
     * ranges, and there is no top-level selected_foods. Meals whose tag is not one of the five
     * slots are dropped.
     */
    fun fetchHashMapToRecipeMultiPlanner(databaseLanguage: String): HashMap<String, Any> {
        // Meal slots without a matching request are sent as null
        val meals = linkedMapOf<String, Any?>()
        // find takes the first match, so later meals with the same tag are ignored. For example,
        // tags lunch, lunch, dinner fill lunch from the first entry and fill dinner. linkedMapOf
        // keeps the slots in this listed order.
        listOf("breakfast", "midMorning", "lunch", "midAfternoon", "dinner").forEach { meal ->
            meals[meal] = this.meals.find { it.meal_tag == meal }?.let { recipe ->
                hashMapOf(
                    "selected_foods" to recipe.selectedFood,
                    "calories" to hashMapOf(
                        "min" to recipe.calories.min,
                        "max" to recipe.calories.max,
                        "min_plus" to recipe.calories.min_plus,
                        "max_plus" to recipe.calories.max_plus
                    ),
                    "protein" to hashMapOf(
                        "min" to recipe.protein.min,
                        "max" to recipe.protein.max,
                        "min_plus" to recipe.protein.min_plus,
                        "max_plus" to recipe.protein.max_plus
                    ),
                    "carbs" to hashMapOf(
                        "min" to recipe.carbs.min,
                        "max" to recipe.carbs.max,
                        "min_plus" to recipe.carbs.min_plus,
                        "max_plus" to recipe.carbs.max_plus
                    ),
                    "fat" to hashMapOf(
                        "min" to recipe.fat.min,
                        "max" to recipe.fat.max,
                        "min_plus" to recipe.fat.min_plus,
                        "max_plus" to recipe.fat.max_plus
                    )
                )
            }
        }
        // The outer map is a HashMap, so its keys have no set order; only the nested meals map
        // keeps slot order.
        return hashMapOf(
            "size" to this.size,
            "country" to this.country,
            "language" to databaseLanguage,
            "start_at" to this.start_at,
            "meals" to meals,
            "diet_type" to this.dietType,
            "version" to "blue"
        )
    }
}
