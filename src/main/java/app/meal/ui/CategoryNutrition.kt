package app.meal.ui

/**
 * The sections of the nutrient picker, in the order they are listed: the main nutrients, the
 * nutrients to limit, vitamins, minerals, then the rest (alcohol).
 */
enum class CategoryNutrition {
    MAIN_NUTRIENTS,
    NUTRIENTS_TO_LIMIT,
    VITAMINS,
    MINERALS,
    OTHER
}
