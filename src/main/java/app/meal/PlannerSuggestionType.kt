package app.meal

/**
 * What the meal planner suggests, as the diet's plannerSuggestionType code keeps it: recipes (0),
 * simple foods (1) or both (2). [value] is the same code.
 */
enum class PlannerSuggestionType(val id: Int, val label: String) {
    RECIPES(0, "recipes"),
    SIMPLE_FOODS(1, "simpleFoods"),
    BOTH(2, "both");

    val value: Int
        get() = id
}
