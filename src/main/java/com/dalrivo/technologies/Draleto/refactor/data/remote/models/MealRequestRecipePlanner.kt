package com.dalrivo.technologies.Draleto.refactor.data.remote.models

/**
 * One meal of a recipe-planner request (RecipePlannerRequest.meals), built per meal of the day by
 * Diet.fetchMealTagToRecipeServiceWithSelectedMealTypes: the meal's tag, the planner foods picked
 * for it and its calorie and macro bands. RecipePlannerRequest sends them as meal_tag,
 * selected_foods, calories, protein, carbs and fat.
 */
data class MealRequestRecipePlanner(
    val mealTag: String,
    val foodIds: List<Int>,
    val calories: MaxAndMinRecipePlanner,
    val fats: MaxAndMinRecipePlanner,
    val carbs: MaxAndMinRecipePlanner,
    val proteins: MaxAndMinRecipePlanner
) {
    val meal_tag: String
        get() = mealTag

    val selectedFood: List<Int>
        get() = foodIds

    val protein: MaxAndMinRecipePlanner
        get() = proteins

    val fat: MaxAndMinRecipePlanner
        get() = fats
}

/**
 * A meal's band for one nutrient: [min]..[max] is the soft band a recipe should fall in, and
 * [absoluteMin]..[absoluteMax] the hard band it may not leave; the request sends the hard band as
 * min_plus and max_plus.
 */
data class MaxAndMinRecipePlanner(
    val max: Double,
    val min: Double,
    val absoluteMax: Double,
    val absoluteMin: Double
) {
    val max_plus: Double
        get() = absoluteMax

    val min_plus: Double
        get() = absoluteMin
}
